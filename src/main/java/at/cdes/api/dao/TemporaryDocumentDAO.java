package at.cdes.api.dao;

import at.cdes.api.document.compositeDto.TemporaryDocumentVersion;

import java.util.UUID;

/**
 * Access to the document versions uploaded through the newer upload front end.
 */
public interface TemporaryDocumentDAO {

    TemporaryDocumentVersion get(UUID id);
}
