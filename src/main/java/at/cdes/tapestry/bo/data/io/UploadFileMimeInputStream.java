/*
 * Adapts an uploaded file to both the DataSource and IMimeInputStream interfaces, forwarding
 * metadata calls straight to the upload. readBlock opens the upload's stream on first use and
 * keeps it in is until close; getInputStream calls getStream separately and never touches is. The
 * timestamp is fixed once, when the object is built.
 */
package at.cdes.tapestry.bo.data.io;

import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

import org.apache.tapestry.request.IUploadFile;

public class UploadFileMimeInputStream implements DataSource, IMimeInputStream {

	private IUploadFile uploadFile;
	private InputStream is;
	
	private double timestamp;

	public UploadFileMimeInputStream(IUploadFile uploadFile) {
		this.uploadFile = uploadFile;
		// Milliseconds scaled to seconds, so 1500 ms becomes 1.5.
		timestamp = System.currentTimeMillis() * 0.001;
	}

	@Override
	public void close() throws IOError {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				throw new IOError("Caught IOException upon closing stream.", e);
			}
			is = null;
		}
	}

	@Override
	public String getMimeType() throws IOError {
		return uploadFile.getContentType();
	}

	@Override
	public String getPrettyName() throws IOError {
		return uploadFile.getFileName();
	}

	@Override
	public long getStreamSize() throws IOError {
		return uploadFile.getSize();
	}

	public double getTimestamp() throws IOError {
		return timestamp;
	}

	public String getUniqueName() throws IOError {
		return "IUploadMimeInputStream:" + uploadFile.getFilePath();
	}

	@Override
	public byte[] readBlock(int nmax) throws IOError {
		if (is == null)
			is = uploadFile.getStream();
		
		// fill with data
		byte[] buf = new byte[nmax];
		try {
			// One read may return fewer than nmax bytes even before the end, so a short block does
			// not by itself signal end of data. For example, nmax 4096 and n 1000 gives a
			// 1000-byte array, and end of stream (n = -1) gives a 0-byte array.
			int n = is.read(buf);
			if (n == nmax)
				return buf;
			
			// end of stream yields an empty block
			if (n < 0)
				n = 0;
			
			// return shrinked buffer with remaining data if we got less than nmax
			byte[] ret = new byte[n];
			System.arraycopy(buf, 0, ret, 0, n);
			return ret;
			
		} catch (IOException e) {
			throw new IOError("Read error: ", e);
		}
	}

	@Override
	public String getContentType() {
		return uploadFile.getContentType();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return uploadFile.getStream();
	}

	@Override
	public String getName() {
		return uploadFile.getFileName();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return null; // not implemented
	}

}
