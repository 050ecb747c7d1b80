package at.cdes.preview.api;

public interface IMimeInputStream {

    void close();

    String getMimeType();

    String getPrettyName();

    long getStreamSize();

    byte[] readBlock(int i);
}
