/*
 * Adapts an incoming servlet request body to the IMimeInputStream interface: MIME type and size
 * come from the request headers, blocks are read straight from the request's input stream, and a
 * creation timestamp in seconds forms the unique name.
 */
package at.cdes.tapestry.util;

import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;

import java.io.IOException;

import javax.servlet.ServletRequest;

public class ServletMimeInputStream implements IMimeInputStream {

	private ServletRequest request;
	private double timestamp;

	public ServletMimeInputStream( ServletRequest request )
			throws IOException {
		this.request = request;
		// Milliseconds times 0.001 gives seconds with a fractional part, e.g. 1500 ms becomes 1.5.
		timestamp = System.currentTimeMillis() * 0.001;
	}

	/**
	 * Simple close method. Just attempts to get the ServletInputStream and
	 * close that.
	 */
	@Override
	public void close() throws IOError {
		try {
			request.getInputStream().close();
		} catch ( IOException e ) {
			throw new IOError( "Error closing servlet input stream." );
		}
	}

	@Override
	public String getMimeType() throws IOError {
		return request.getContentType();
	}

	@Override
	public String getPrettyName() throws IOError {
		return "servlet-input";
	}

	@Override
	public long getStreamSize() throws IOError {
		int ret = request.getContentLength();
		if ( ret < 0 ) {
			// getContentLength returns -1 when the length is unknown, so any negative value is
			// reported as an error instead of being returned as a size.
			throw new IOError( "client did not send a Content-Length header." );
		}
		return ret;
	}

	public double getTimestamp() throws IOError {
		return timestamp;
	}

	public String getUniqueName() throws IOError {
		return "servlet-input-" + timestamp;
	}

	@Override
	public byte[] readBlock( int nmax ) throws IOError {
		byte[] buf = new byte[nmax];
		try {
			int n = request.getInputStream().read( buf );
			// Example: nmax 4096 and a read of 1000 bytes returns a 1000-byte array; at end of
			// stream read returns -1, which Math.max turns into an empty array.
			if ( n == nmax ) {
				return buf;
			}
			// a single read may return fewer bytes than requested, so only
			// the bytes actually read are returned
			byte[] ret = new byte[Math.max( n, 0 )];
			System.arraycopy( buf, 0, ret, 0, ret.length );
			return ret;
		} catch ( IOException e ) {
			throw new IOError( "Read error: ", e );
		}
	}
}
