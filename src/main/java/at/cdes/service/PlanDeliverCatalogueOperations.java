/*
 * Declares the service contract for the plan deliver catalogue of a sub-project: its document
 * entries, document types per network and master data set, unreleased document lists, and the
 * ReleasedDocumentList objects made from them. Callers read catalogue rows as PDCObjectTO and
 * PDCDocumentTO transfer objects and insert or update entries in batches of raw lists. A list is
 * released with a participant's certificate and password.
 */
package at.cdes.service;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import at.cdes.api.dto.PlanDeliverSearchModel;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.PDCDocumentTO;
import at.cdes.bo.data.document.ReleasedDocument;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.PDCObjectTO;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.service.exception.FrontendException;

public interface PlanDeliverCatalogueOperations {

    /**
     * Returns a raw Collection, so the signature states no element type.
     */
    Collection calculateHolidays(Integer id);

    /**
     * Turns a DocumentListImpl into a ReleasedDocumentList, the type that releaseDocumentList
     * accepts together with a certificate and password.
     */
    ReleasedDocumentList createReleaseable(DocumentListImpl documentListImpl);

    void deleteDocument(DocumentImpl documentImpl);

    void deleteDocumentType(Integer id);

    ReleasedDocumentList getActiveDocumentList(Integer id);

    List<DocumentVersion> getAllDocumentsOfSubproject(List<SubProject> subProjects);

    DocumentImpl getDocument(Integer id);

    DocumentType getDocumentType(Integer id);

    List<DocumentType> getDocumentTypes(Integer networkId, int depth, Integer masterDataSetId);

    PDCDocumentTO getFullPlanDeliverCatalogueDocument(Integer documentId, boolean releasedCatalogue, Locale locale, Integer organisationPersonId);

    /**
     * Has eleven parameters, three of them booleans in different positions (oooRendering,
     * releasedCatalogue, ascending). A swapped argument still compiles, so check the order at each
     * call site. sortColumn is a String paired with ascending.
     */
    List<PDCObjectTO> getPlanDeliverCatalogueDTOs(Integer subProjectId, Integer documentListId, Set<Integer> selectedItems, Integer organisationPersonId, Locale locale, String filter, boolean oooRendering, boolean releasedCatalogue, PlanDeliverSearchModel planDeliverSearchModel, String sortColumn, boolean ascending);

    ReleasedDocument getReleasedDocumentFromList(Integer documentId, Integer documentListId);

    ReleasedDocumentList getReleasedDocumentList(Integer id);

    List<ReleasedDocumentList> getReleasedDocumentListBySubprojectId(Integer id);

    DocumentListImpl getUnreleasedDocumentList(Integer id);

    /**
     * entries is a raw List. Returns a Collection of DocumentImpl for the given objectPlannerId
     * and project.
     */
    Collection<DocumentImpl> insertPlanDeliverCatalogueEntries(List entries, Integer objectPlannerId, Integer projectId, ProjectParticipant projectParticipant);

    void invalidateDocument(DocumentImpl documentImpl);

    boolean isDocumentTypeDeletable(DocumentType documentType);

    /**
     * The only method in this interface with a throws clause; it declares both
     * WrongPasswordException and FrontendException.
     */
    void releaseDocumentList(ReleasedDocumentList releasedDocumentList, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException;

    /**
     * updates and deletes are raw Lists handed over in one call for the project.
     */
    void updatePlanDeliverCatalogue(List updates, List deletes, Integer projectId, ProjectParticipant projectParticipant);

    /**
     * Saves a document type of the given master data set of the network with the document types assigned to
     * it: the document type is inserted if it has no id yet; rows without code and name are left out.
     */
    DocumentType updateNetworkDocumentTypes(Integer networkId, DocumentType documentType, List<DocumentType> subTypes,
            Integer masterDataSetId);
}
