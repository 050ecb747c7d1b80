/*
 * Extends the in-memory HTML writer with a separate, lazily created StringBuffer for popup markup
 * plus a popup text field, both exposed through the PopupEnabledWriter methods.
 */
package at.cdes.tapestry.util;

import java.io.IOException;

public class PopupByteArrayHTMLWriter extends ByteArrayHTMLWriter implements PopupEnabledWriter  {
	
	private StringBuffer	popupWriter;
	private String popupText;
	
	
	public String getPopupText() {
		return popupText;
	}
	
	@Override
	public void setPopupText(String popupText) {
		this.popupText = popupText;
	}
	


	public PopupByteArrayHTMLWriter() throws IOException {
		super();
	}

	public PopupByteArrayHTMLWriter(String contentType) throws IOException {
		super(contentType);
	}

	@Override
	public StringBuffer getPopupBuffer()	{
		if (popupWriter == null)
			popupWriter = new StringBuffer();
		return popupWriter;
	}

	/**
	 * Returns null until getPopupBuffer has been called at least once, because only that call
	 * creates the buffer.
	 */
	public String getPopupBytes() {
		if (popupWriter == null)
			return null;
		return popupWriter.toString();
	}

}
