/*
 * Serves a stored data file for download: the first parameter is the id of the data file record in
 * the store, and the record's path is resolved against the store's directory and opened for
 * reading. The returned stream reads the file in blocks and takes its name and MIME type from the
 * record, but its size and timestamp from the file on disk. The caller must close the stream,
 * which closes the file.
 */
package at.cdes.impl.mime;

import at.cdes.api.mime.VisitlessMimeSource;
import at.cdes.bo.data.file.CDESDataFile;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A stored data file (e.g. the archive of a queued job) for download; the parameter is the file's id, its
 * path is relative to the data directory.
 */
public class DataFileMimeSource implements VisitlessMimeSource {

    private final DataStore store;

    public DataFileMimeSource(DataStore store) {
        this.store = store;
    }

    public String getActionName() {
        return null;
    }

    public Object getDestinationObject(Object[] parameters) {
        return null;
    }

    public String getDocumentVersionFileName(Object[] parameters, String mimeType, boolean longName) {
        // Unlike getMimeStream, this does not check for a missing record, so an unknown id throws
        // a NullPointerException.
        return store.get(CDESDataFile.class, (Integer) parameters[0]).getFileName();
    }

    public IMimeInputStream getMimeStream(Object[] parameters) throws IOError {
        final CDESDataFile dataFile = store.get(CDESDataFile.class, (Integer) parameters[0]);
        if (dataFile == null) {
            throw new IOError("no data file " + parameters[0]);
        }
        final File file = new File(store.getDirectory(), dataFile.getPath());
        // The file stays open until close() is called on the returned stream.
        final RandomAccessFile in;
        try {
            in = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            throw new IOError("cannot read " + file, e);
        }
        return new IMimeInputStream() {
            public void close() throws IOError {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new IOError("cannot close " + file, e);
                }
            }

            public String getMimeType() {
                return dataFile.getMimeType();
            }

            public String getPrettyName() {
                return dataFile.getFileName();
            }

            public long getStreamSize() {
                // Read from the file on disk, not from the record, so it reflects the file as it
                // is now.
                return file.length();
            }

            public double getTimestamp() {
                // Converts milliseconds to seconds, e.g. 1500 ms gives 1.5.
                return file.lastModified() / 1000.0;
            }

            public String getUniqueName() {
                // Unique per record id, e.g. id 5 gives dataFile5.
                return "dataFile" + dataFile.getId();
            }

            public byte[] readBlock(int maxBytes) throws IOError {
                try {
                    // Reads at most the bytes that are left: with 10 bytes left and maxBytes 4096,
                    // the block holds 10 bytes; at the end of the file, an empty block is
                    // returned.
                    byte[] block = new byte[(int) Math.min(maxBytes, in.length() - in.getFilePointer())];
                    in.readFully(block);
                    return block;
                } catch (IOException e) {
                    throw new IOError("cannot read " + file, e);
                }
            }
        };
    }

    public boolean isEditable() {
        return false;
    }
}
