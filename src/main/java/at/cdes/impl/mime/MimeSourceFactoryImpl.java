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
        throw new UnsupportedOperationException("getMimeSource " + name);
    }
}
