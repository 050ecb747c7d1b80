/*
 * Lets a page report and switch whether it is rendering in OOo format.
 */
package at.cdes.tapestry.pages;

public interface IOOoPage {
	public boolean isOOoRendering();
	public void setOOoRendering(boolean rendering);
}
