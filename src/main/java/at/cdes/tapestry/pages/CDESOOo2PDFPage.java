package at.cdes.tapestry.pages;

/**
 * Provides some common behavior for all pages that deliver OOo format and
 * want to be available as PDF.
 */
public abstract class CDESOOo2PDFPage extends CDESBasePage implements IOOoPage {
	/**
	 * Per-request flag telling the page to render OOo output instead of HTML.
	 */
	protected boolean ooo_rendering;

	@Override
	public boolean isOOoRendering() {
		return ooo_rendering;
	}

	@Override
	public void setOOoRendering(boolean rendering) {
		this.ooo_rendering = rendering;
	}

	@Override
	public void detach() {
		// never save its value to session!
		ooo_rendering = false;
		super.detach();
	}
}
