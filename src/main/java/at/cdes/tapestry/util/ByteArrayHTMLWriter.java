/*
 * Renders Tapestry HTML output into an in-memory buffer encoded as UTF-8 instead of a response
 * stream, so callers can collect the rendered bytes with getBytes.
 */
package at.cdes.tapestry.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.tapestry.html.HTMLWriter;

public class ByteArrayHTMLWriter extends HTMLWriter {

	private ByteArrayOutputStream _internalBuffer = new ByteArrayOutputStream();

	public ByteArrayHTMLWriter(String contentType) throws IOException {
		super(contentType);
		setOutputStream(_internalBuffer, "UTF-8");
	}

	public ByteArrayHTMLWriter() throws IOException {
		super("text/html");
		setOutputStream(_internalBuffer, "UTF-8");
	}

	public byte[] getBytes() {
		// toByteArray returns a new array holding the bytes currently in the buffer, so later
		// writes do not alter an earlier result.
		return _internalBuffer.toByteArray();
	}

}
