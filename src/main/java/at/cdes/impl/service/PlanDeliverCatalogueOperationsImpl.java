package at.cdes.impl.service;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.document.Document;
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
import at.cdes.impl.store.DataStore;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The PlanDeliverCatalogueOperations of the business layer, over the data store.
 */
public class PlanDeliverCatalogueOperationsImpl implements PlanDeliverCatalogueOperations {

    private final DataStore store;

    public PlanDeliverCatalogueOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Collection calculateHolidays(Integer id) {
        throw new UnsupportedOperationException("calculateHolidays");
    }

    public ReleasedDocumentList createReleaseable(DocumentListImpl documentListImpl) {
        throw new UnsupportedOperationException("createReleaseable");
    }

    public void deleteDocument(DocumentImpl documentImpl) {
        throw new UnsupportedOperationException("deleteDocument");
    }

    public void deleteDocumentType(Integer id) {
        DocumentType type = store.get(DocumentType.class, id);
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getDocumentTypes().remove(id);
        }
        for (DocumentType group : store.findAll(DocumentType.class)) {
            group.getDocumentTypes().remove(id);
        }
        for (DocumentType subType : type.getDocumentTypes().values()) {
            store.delete(subType);
        }
        store.delete(type);
    }

    public ReleasedDocumentList getActiveDocumentList(Integer id) {
        throw new UnsupportedOperationException("getActiveDocumentList");
    }

    public List<DocumentVersion> getAllDocumentsOfSubproject(List<SubProject> list) {
        throw new UnsupportedOperationException("getAllDocumentsOfSubproject");
    }

    public DocumentImpl getDocument(Integer id) {
        throw new UnsupportedOperationException("getDocument");
    }

    public DocumentType getDocumentType(Integer id) {
        return store.get(DocumentType.class, id);
    }

    public List<DocumentType> getDocumentTypes(Integer id0, int i, Integer id2) {
        throw new UnsupportedOperationException("getDocumentTypes");
    }

    public PDCDocumentTO getFullPlanDeliverCatalogueDocument(Integer id0, boolean flag, Locale locale, Integer id3) {
        throw new UnsupportedOperationException("getFullPlanDeliverCatalogueDocument");
    }

    public List<PDCObjectTO> getPlanDeliverCatalogueDTOs(Integer id0, Integer id1, Set<Integer> set, Integer id3, Locale locale, String s5, boolean flag6, boolean flag7, PlanDeliverSearchModel planDeliverSearchModel, String s9, boolean flag10) {
        throw new UnsupportedOperationException("getPlanDeliverCatalogueDTOs");
    }

    public ReleasedDocument getReleasedDocumentFromList(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getReleasedDocumentFromList");
    }

    public ReleasedDocumentList getReleasedDocumentList(Integer id) {
        throw new UnsupportedOperationException("getReleasedDocumentList");
    }

    public List<ReleasedDocumentList> getReleasedDocumentListBySubprojectId(Integer id) {
        throw new UnsupportedOperationException("getReleasedDocumentListBySubprojectId");
    }

    public DocumentListImpl getUnreleasedDocumentList(Integer id) {
        throw new UnsupportedOperationException("getUnreleasedDocumentList");
    }

    public Collection<DocumentImpl> insertPlanDeliverCatalogueEntries(List list, Integer id1, Integer id2, ProjectParticipant projectParticipant) {
        throw new UnsupportedOperationException("insertPlanDeliverCatalogueEntries");
    }

    public void invalidateDocument(DocumentImpl documentImpl) {
        throw new UnsupportedOperationException("invalidateDocument");
    }

    public boolean isDocumentTypeDeletable(DocumentType documentType) {
        for (Document document : store.findAll(Document.class)) {
            if (document.getDocumentType() != null && (document.getDocumentType() == documentType
                    || documentType.getDocumentTypes().containsKey(document.getDocumentType().getId()))) {
                return false;
            }
        }
        return true;
    }

    public void releaseDocumentList(ReleasedDocumentList releasedDocumentList, CDESCertificate cDESCertificate, ProjectParticipant projectParticipant, String s) throws WrongPasswordException, FrontendException {
        throw new UnsupportedOperationException("releaseDocumentList");
    }

    public void updatePlanDeliverCatalogue(List list0, List list1, Integer id, ProjectParticipant projectParticipant) {
        throw new UnsupportedOperationException("updatePlanDeliverCatalogue");
    }

    public DocumentType updateNetworkDocumentTypes(Integer networkId, DocumentType documentType, List<DocumentType> list, Integer masterDataSetId) {
        NetworkOperationsImpl.requireName(documentType.getName());
        boolean isNew = documentType.getId() == null;
        store.save(documentType);
        if (isNew) {
            MasterDataSet set = store.get(MasterDataSet.class, masterDataSetId);
            set.getDocumentTypes().put(documentType.getId(), documentType);
            store.save(set);
        }
        for (DocumentType type : list) {
            if (NetworkOperationsImpl.isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            documentType.getDocumentTypes().put(store.save(type).getId(), type);
        }
        return documentType;
    }
}
