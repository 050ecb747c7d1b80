/*
 * Serves a byte array held in memory as a mime stream read block by block from a position that
 * each readBlock moves forward. close moves the position to the end, so later reads give empty
 * blocks. The unique name joins the pretty name, the length and the content's array hash, and the
 * timestamp is the current time in seconds.
 */
package at.cdes.impl.mime;

import at.cdes.preview.api.IMimeInputStream;

import java.util.Arrays;

/**
 * Content held in memory (a file read whole, a rendered preview) as a mime stream.
 */
public class BytesMimeInputStream implements IMimeInputStream {

    private final byte[] bytes;
    private final String mimeType;
    private final String prettyName;
    private int position;

    public BytesMimeInputStream(byte[] bytes, String mimeType, String prettyName) {
        this.bytes = bytes;
        this.mimeType = mimeType;
        this.prettyName = prettyName;
    }

    public void close() {
        position = bytes.length;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPrettyName() {
        return prettyName;
    }

    public long getStreamSize() {
        return bytes.length;
    }

    public double getTimestamp() {
        return System.currentTimeMillis() / 1000.0;
    }

    public String getUniqueName() {
        return prettyName + "-" + bytes.length + "-" + Integer.toHexString(Arrays.hashCode(bytes));
    }

    /**
     * The block ends at the array's end at the latest: with 10 bytes, position 8 and maxBytes 4,
     * end is 10 and a 2-byte block comes back; at the end an empty block comes back.
     */
    public byte[] readBlock(int maxBytes) {
        int end = Math.min(bytes.length, position + maxBytes);
        byte[] block = Arrays.copyOfRange(bytes, position, end);
        position = end;
        return block;
    }
}
