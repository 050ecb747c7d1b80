package at.cdes.preview.api;

/**
 * Content with a MIME type, read block by block.
 */
public interface IMimeInputStream {

    void close() throws IOError;

    String getMimeType() throws IOError;

    /** The file name to show to the user. */
    String getPrettyName() throws IOError;

    /** The number of bytes of the content. */
    long getStreamSize() throws IOError;

    /** The creation time in seconds since 1970. */
    double getTimestamp() throws IOError;

    /** A name that identifies the content, e.g. for caching. */
    String getUniqueName() throws IOError;

    /** The next block of at most {@code maxBytes} bytes; empty at the end of the content. */
    byte[] readBlock(int maxBytes) throws IOError;
}
