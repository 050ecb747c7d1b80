package at.cdes.batik;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;

public class BatikSvgRendererOperations {

    public void renderPng(ByteArrayInputStream byteArrayInputStream, OutputStream outputStream, double d2, double d3, double d4) {
        throw new UnsupportedOperationException("TODO renderPng");
    }
}
