/*
 * Looks up a temporary document version by its UUID, scanning all such versions in the data store
 * one by one.
 */
package at.cdes.impl.dao;

import java.util.UUID;

import at.cdes.api.dao.TemporaryDocumentDAO;
import at.cdes.api.document.compositeDto.TemporaryDocumentVersion;
import at.cdes.impl.store.DataStore;

/**
 * The document versions uploaded through the newer upload front end, in the data store.
 */
public class TemporaryDocumentDAOImpl implements TemporaryDocumentDAO {

    private final DataStore store;

    public TemporaryDocumentDAOImpl(DataStore store) {
        this.store = store;
    }

    public TemporaryDocumentVersion get(UUID id) {
        for (TemporaryDocumentVersion version : store.findAll(TemporaryDocumentVersion.class)) {
            // A null id matches nothing and gives null; if several versions share the id, the
            // first one found wins.
            if (id != null && id.equals(version.getId())) {
                return version;
            }
        }
        return null;
    }
}
