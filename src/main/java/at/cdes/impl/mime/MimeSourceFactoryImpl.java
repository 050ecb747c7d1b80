/*
 * Maps the name the web layer asks for to a new mime source over the data store: the data file
 * name gives a DataFileMimeSource, and the other known names give a StoreMimeSource of the
 * matching kind. Each call builds a new source.
 */
package at.cdes.impl.mime;

import at.cdes.api.mime.VisitlessMimeSource;
import at.cdes.bo.mime.MimeSourceFactory;
import at.cdes.impl.store.DataStore;

/**
 * The sources of the files the web layer delivers, by action name.
 */
public class MimeSourceFactoryImpl implements MimeSourceFactory {

    private final DataStore store;

    public MimeSourceFactoryImpl(DataStore store) {
        this.store = store;
    }

    public VisitlessMimeSource getMimeSource(String name) {
        if ("dataFile".equals(name)) {
            return new DataFileMimeSource(store);
        }
        // The plain name and the PDF name share the VERSION kind, so both get the same kind of
        // source.
        if ("documentVersionMimeSource".equals(name) || "documentVersionPdfMimeSource".equals(name)) {
            return new StoreMimeSource(store, StoreMimeSource.Kind.VERSION);
        }
        if ("documentVersionPngMimeSource".equals(name)) {
            return new StoreMimeSource(store, StoreMimeSource.Kind.VERSION_PNG);
        }
        if ("temporaryDocumentVersionPngMimeSource".equals(name)) {
            return new StoreMimeSource(store, StoreMimeSource.Kind.TEMPORARY_PNG);
        }
        if ("labelContentPngMimeSource".equals(name)) {
            return new StoreMimeSource(store, StoreMimeSource.Kind.LABEL_PNG);
        }
        if ("attachmentMimeSource".equals(name)) {
            return new StoreMimeSource(store, StoreMimeSource.Kind.ATTACHMENT);
        }
        // Names are matched exactly and with case; a null name or any other name ends here with an
        // exception rather than a null source.
        throw new IllegalArgumentException("unknown mime source " + name);
    }
}
