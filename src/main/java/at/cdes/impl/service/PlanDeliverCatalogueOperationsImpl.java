package at.cdes.impl.service;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.document.Document;
import java.util.ArrayList;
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
import at.cdes.bo.data.object.ObjectPlannerImpl;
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
        // as Calendars, the way LightDatePicker marks them
        List<java.util.Calendar> holidays = new java.util.ArrayList<java.util.Calendar>();
        for (at.cdes.bo.data.project.ProjectHoliday holiday : store.findAll(at.cdes.bo.data.project.ProjectHoliday.class)) {
            if (holiday.getProject() != null && holiday.getProject().getId().equals(id) && holiday.getDate() != null) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTime(holiday.getDate());
                holidays.add(day);
            }
        }
        return holidays;
    }

    /**
     * The release takes the version of the edited list. It is not saved here; releaseDocumentList
     * saves it.
     */
    public ReleasedDocumentList createReleaseable(DocumentListImpl documentListImpl) {
        ReleasedDocumentList release = new ReleasedDocumentList();
        release.setSubProject(documentListImpl.getSubProject());
        release.setVersion(documentListImpl.getVersion());
        return release;
    }

    public void deleteDocument(DocumentImpl documentImpl) {
        // a document with versions is invalidated instead (the page calls invalidateDocument when this refuses)
        if (documentImpl.isVersionSet() || documentImpl.getLastReleasedDocument() != null) {
            throw new IllegalStateException("document " + documentImpl.getId() + " has versions or releases");
        }
        // The document leaves its planner's map before deletion, so the planner must be set.
        documentImpl.getObjectPlanner().getDocuments().remove(documentImpl.getId());
        store.delete(documentImpl);
    }

    /**
     * Every master data set and group drops the type before anything is deleted. Its direct
     * sub-types are deleted before the type itself, which must exist.
     */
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
        SubProject subProject = store.get(SubProject.class, id);
        return subProject == null ? null : subProject.getActiveDocumentList();
    }

    public List<DocumentVersion> getAllDocumentsOfSubproject(List<SubProject> subProjects) {
        List<DocumentVersion> versions = new java.util.ArrayList<DocumentVersion>();
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            if (version.getDocument() != null && version.getDocument().getDocumentList() != null
                    && subProjects.contains(version.getDocument().getDocumentList().getSubProject())) {
                versions.add(version);
            }
        }
        return versions;
    }

    public DocumentImpl getDocument(Integer id) {
        return store.get(DocumentImpl.class, id);
    }

    public DocumentType getDocumentType(Integer id) {
        return store.get(DocumentType.class, id);
    }

    public List<DocumentType> getDocumentTypes(Integer networkId, int depth, Integer masterDataSetId) {
        // the type groups of the master data set, from the second level on with their types
        List<DocumentType> types = new ArrayList<DocumentType>();
        at.cdes.bo.data.network.MasterDataSet set = store.get(at.cdes.bo.data.network.MasterDataSet.class, masterDataSetId);
        // An unknown master data set gives an empty list. Any depth above 1 adds only the direct
        // sub-types of each group.
        for (DocumentType group : set == null ? new ArrayList<DocumentType>() : set.getDocumentTypes().values()) {
            types.add(group);
            if (depth > 1) {
                types.addAll(group.getDocumentTypes().values());
            }
        }
        return types;
    }

    public PDCDocumentTO getFullPlanDeliverCatalogueDocument(Integer documentId, boolean releasedCatalogue, Locale locale, Integer organisationPersonId) {
        Document document = store.get(Document.class, documentId);
        return document == null ? null : transfer(document);
    }

    public List<PDCObjectTO> getPlanDeliverCatalogueDTOs(Integer subProjectId, Integer documentListId, Set<Integer> selectedItems, Integer organisationPersonId, Locale locale, String filter, boolean oooRendering, boolean releasedCatalogue, PlanDeliverSearchModel planDeliverSearchModel, String sortColumn, boolean ascending) {
        // the objects and planners of the active object list with the documents of the list (null: the edited one)
        SubProject subProject = store.get(SubProject.class, subProjectId);
        List<PDCObjectTO> objects = new java.util.ArrayList<PDCObjectTO>();
        if (subProject == null || subProject.getActiveObjectList() == null) {
            return objects;
        }
        List<at.cdes.bo.data.object.CDESObject> released = new java.util.ArrayList<at.cdes.bo.data.object.CDESObject>(
                subProject.getActiveObjectList().getObjects().values());
        // Codes compare as text, so "10" sorts before "9". A null code compares as the text
        // "null".
        java.util.Collections.sort(released, (a, b) -> String.valueOf(a.getCode()).compareTo(String.valueOf(b.getCode())));
        for (at.cdes.bo.data.object.CDESObject object : released) {
            PDCObjectTO objectTO = new PDCObjectTO();
            objectTO.setId(object.getId());
            objectTO.setCode(object.getCode());
            objectTO.setName(object.getName());
            List<at.cdes.bo.data.object.ReleasedObjectPlanner> planners = new java.util.ArrayList<at.cdes.bo.data.object.ReleasedObjectPlanner>((java.util.Collection) object.getObjectPlanners().values());
            java.util.Collections.sort(planners, (a, b) -> String.valueOf(a.getCode()).compareTo(String.valueOf(b.getCode())));
            for (at.cdes.bo.data.object.ReleasedObjectPlanner planner : planners) {
                ObjectPlannerImpl impl = planner.getObjectPlanner();
                at.cdes.bo.data.object.PDCObjectPlannerTO plannerTO = new at.cdes.bo.data.object.PDCObjectPlannerTO();
                plannerTO.setId(impl.getId());
                plannerTO.setCode(planner.getCode());
                List<Document> documents = new java.util.ArrayList<Document>();
                if (documentListId == null) {
                    // The edited list leaves out invalidated documents.
                    for (Object value : impl.getDocuments().values()) {
                        if (!((DocumentImpl) value).isInvalidated()) {
                            documents.add((Document) value);
                        }
                    }
                } else {
                    // For a released list, documents match by list id and by planner identity.
                    for (ReleasedDocument document : store.findAll(ReleasedDocument.class)) {
                        if (document.getDocumentList().getId().equals(documentListId) && document.getObjectPlanner() == impl) {
                            documents.add(document);
                        }
                    }
                }
                java.util.Collections.sort(documents, (a, b) -> String.valueOf(a.getName()).compareTo(String.valueOf(b.getName())));
                for (Document document : documents) {
                    plannerTO.getDocuments().add(transfer(document));
                }
                objectTO.getObjectPlanners().add(plannerTO);
            }
            objects.add(objectTO);
        }
        return objects;
    }

    public ReleasedDocument getReleasedDocumentFromList(Integer documentId, Integer documentListId) {
        for (ReleasedDocument document : store.findAll(ReleasedDocument.class)) {
            if (document.getDocument() != null && document.getDocument().getId().equals(documentId) && document.getDocumentList().getId().equals(documentListId)) {
                return document;
            }
        }
        return null;
    }

    public ReleasedDocumentList getReleasedDocumentList(Integer id) {
        return store.get(ReleasedDocumentList.class, id);
    }

    public List<ReleasedDocumentList> getReleasedDocumentListBySubprojectId(Integer id) {
        // The sub-project must exist. The caller gets a new list.
        return new java.util.ArrayList<ReleasedDocumentList>(store.get(SubProject.class, id).getReleasedDocumentLists());
    }

    public DocumentListImpl getUnreleasedDocumentList(Integer id) {
        SubProject subProject = store.get(SubProject.class, id);
        if (subProject == null) {
            return null;
        }
        if (subProject.getEditDocumentList() == null) {
            // the first edit of the catalogue opens the version after the released ones
            DocumentListImpl list = new DocumentListImpl();
            list.setSubProject(subProject);
            // With two released lists, the first edit list gets version 3. The list is saved
            // before the sub-project refers to it.
            list.setVersion(subProject.getReleasedDocumentLists().size() + 1);
            store.save(list);
            subProject.setEditDocumentList(list);
            store.save(subProject);
        }
        return subProject.getEditDocumentList();
    }

    public Collection<DocumentImpl> insertPlanDeliverCatalogueEntries(List entries, Integer objectPlannerId, Integer projectId, ProjectParticipant projectParticipant) {
        // the entries with a title (content) become documents of the planner, named by the project's number pattern
        ObjectPlannerImpl planner = store.get(ObjectPlannerImpl.class, objectPlannerId);
        at.cdes.bo.data.project.Project project = store.get(at.cdes.bo.data.project.Project.class, projectId);
        DocumentListImpl documentList = getUnreleasedDocumentList(planner.getObject().getObjectList().getSubProject().getId());
        List<DocumentImpl> inserted = new java.util.ArrayList<DocumentImpl>();
        for (Object value : entries) {
            DocumentImpl document = (DocumentImpl) value;
            // Entries without content or a number are skipped silently. The rest have their ids
            // cleared, so each one is stored as a new document.
            if (document.getContent() == null || document.getContent().trim().isEmpty() || document.getNumber() == null) {
                continue;
            }
            document.setId(null);
            document.setObjectPlanner(planner);
            document.setDocumentList(documentList);
            document.setName(documentName(document, project));
            // The name must be unique within the planner, invalidated documents included. Entries
            // inserted earlier in this call count too, because each goes into the map straight
            // after its save.
            for (Object other : planner.getDocuments().values()) {
                if (document.getName().equals(((Document) other).getName())) {
                    throw new at.cdes.service.exception.DocumentNameNotUniqueException(document);
                }
            }
            recordDates(document, projectParticipant);
            store.save(document);
            planner.getDocuments().put(document.getId(), document);
            inserted.add(document);
        }
        store.save(planner);
        return inserted;
    }

    public void invalidateDocument(DocumentImpl documentImpl) {
        documentImpl.setInvalidated(true);
        store.save(documentImpl);
    }

    /**
     * Only the type itself and its direct sub-types are checked against the documents.
     */
    public boolean isDocumentTypeDeletable(DocumentType documentType) {
        for (Document document : store.findAll(Document.class)) {
            if (document.getDocumentType() != null && (document.getDocumentType() == documentType
                    || documentType.getDocumentTypes().containsKey(document.getDocumentType().getId()))) {
                return false;
            }
        }
        return true;
    }

    public void releaseDocumentList(ReleasedDocumentList releasedDocumentList, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException {
        // Signing needs a certificate allowed to sign and a participant.
        if (certificate == null || !certificate.isMaySign() || projectParticipant == null) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        // The key is decrypted only to prove the password, and the result is not used.
        CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        SubProject subProject = releasedDocumentList.getSubProject();
        at.cdes.bo.data.certificate.Signature signature = new at.cdes.bo.data.certificate.Signature();
        signature.setProjectParticipant(projectParticipant);
        signature.setTime(new java.util.Date());
        // The signature is saved before the release list refers to it, and that list is saved
        // before the released documents refer to it.
        store.save(signature);
        releasedDocumentList.setSignature(signature);
        store.save(releasedDocumentList);
        DocumentListImpl edited = subProject.getEditDocumentList();
        for (DocumentImpl document : store.findAll(DocumentImpl.class)) {
            // Only valid documents of the edited list get a released copy. Because each then
            // points to its release, deleteDocument later refuses them.
            if (document.getDocumentList() != edited || document.isInvalidated()) {
                continue;
            }
            ReleasedDocument released = new ReleasedDocument();
            released.setDocument(document);
            released.setName(document.getName());
            released.setNumber(document.getNumber());
            released.setDocumentType(document.getDocumentType());
            released.setObjectPlanner(document.getObjectPlanner());
            released.setStartDate(document.getStartDate());
            released.setEndDate(document.getEndDate());
            released.setDocumentList(releasedDocumentList);
            store.save(released);
            document.setLastReleasedDocument(released);
            store.save(document);
        }
        subProject.getReleasedDocumentLists().add(releasedDocumentList);
        subProject.setActiveDocumentList(releasedDocumentList);
        // the edited catalogue goes on as the next version
        edited.setVersion(releasedDocumentList.getVersion() + 1);
        store.save(edited);
        store.save(subProject);
    }

    public void updatePlanDeliverCatalogue(List updates, List deletes, Integer projectId, ProjectParticipant projectParticipant) {
        at.cdes.bo.data.project.Project project = store.get(at.cdes.bo.data.project.Project.class, projectId);
        // Deletes run before updates. A document with versions or a release is invalidated instead
        // of deleted, and unknown ids are ignored.
        for (Object key : deletes) {
            DocumentImpl document = store.get(DocumentImpl.class, (Integer) key);
            if (document != null) {
                if (document.isVersionSet() || document.getLastReleasedDocument() != null) {
                    invalidateDocument(document);
                } else {
                    deleteDocument(document);
                }
            }
        }
        for (Object value : updates) {
            DocumentImpl document = (DocumentImpl) value;
            // An update for a document that is not stored, for example one deleted just above, is
            // dropped.
            if (store.get(DocumentImpl.class, document.getId()) == null) {
                continue;
            }
            // The name is recomputed on each update, so a changed number or type carries through
            // into it.
            document.setName(documentName(document, project));
            recordDates(document, projectParticipant);
            store.save(document);
        }
    }

    /** A new part of the document's date history when its start or end date differ from the last recorded ones. */
    private void recordDates(DocumentImpl document, ProjectParticipant participant) {
        // The first entry is taken as the most recently recorded dates.
        List<at.cdes.bo.data.document.DocumentDateHistoryPart> history = document.getDateHistorySortedByDate(false);
        at.cdes.bo.data.document.DocumentDateHistoryPart last = history.isEmpty() ? null : history.get(0);
        // A document without history records a part only once it has a date. Objects.equals lets a
        // null date equal a null date.
        if (last == null ? document.getStartDate() == null && document.getEndDate() == null
                : java.util.Objects.equals(last.getStartDate(), document.getStartDate()) && java.util.Objects.equals(last.getEndDate(), document.getEndDate())) {
            return;
        }
        at.cdes.bo.data.document.DocumentDateHistoryPart part = new at.cdes.bo.data.document.DocumentDateHistoryPart();
        part.setModified(new java.util.Date());
        part.setModifiedBy(participant);
        part.setStartDate(document.getStartDate());
        part.setEndDate(document.getEndDate());
        store.save(part);
        document.getDateHistory().add(part);
    }

    public DocumentType updateNetworkDocumentTypes(Integer networkId, DocumentType documentType, List<DocumentType> subTypes, Integer masterDataSetId) {
        NetworkOperationsImpl.requireName(documentType.getName());
        boolean isNew = documentType.getId() == null;
        store.save(documentType);
        // The type is added to the master data set only on its first save, once it has an id.
        if (isNew) {
            MasterDataSet set = store.get(MasterDataSet.class, masterDataSetId);
            set.getDocumentTypes().put(documentType.getId(), documentType);
            store.save(set);
        }
        for (DocumentType type : subTypes) {
            if (NetworkOperationsImpl.isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            // Blank rows are skipped. Each sub-type is keyed by its saved id, replacing any entry
            // already under that id.
            documentType.getDocumentTypes().put(store.save(type).getId(), type);
        }
        return documentType;
    }

    /** The catalogue entry as the overviews show it. */
    private static PDCDocumentTO transfer(Document document) {
        PDCDocumentTO to = new PDCDocumentTO();
        to.setId(document.getId());
        to.setName(document.getName());
        to.setStartDate(document.getStartDate());
        to.setEndDate(document.getEndDate());
        return to;
    }

    /**
     * The document number of the entry by the project's number pattern: each part's rule (an OGNL expression
     * over document, project and objectPlanner) in its format, followed by its separator.
     */
    static String documentName(Document document, at.cdes.bo.data.project.Project project) {
        if (project.getDocumentNumberPartGroup() == null) {
            // Without a pattern, the name is the number as text: 17 gives "17".
            return String.valueOf(document.getNumber());
        }
        java.util.Map<String, Object> context = new java.util.HashMap<String, Object>();
        context.put("document", document);
        context.put("project", project);
        context.put("objectPlanner", document.getObjectPlanner());
        StringBuilder name = new StringBuilder();
        List<at.cdes.bo.data.number.DocumentNumberPart> parts = project.getDocumentNumberPartGroup().getPartsSortedByPosition();
        for (int i = 0; i < parts.size(); i++) {
            at.cdes.bo.data.number.DocumentNumberPart part = parts.get(i);
            // A part without a rule adds neither a value nor its separator.
            if (part.getRule() == null) {
                continue;
            }
            Object value;
            try {
                value = ognl.Ognl.getValue(part.getRule(), context, context);
            } catch (ognl.OgnlException e) {
                throw new IllegalStateException("rule " + part.getRule(), e);
            }
            if (value != null) {
                try {
                    // Format "%03d" with the value 7 gives "007". If the format does not fit the
                    // value, for example "%03d" with a text value, the plain value is used
                    // instead.
                    name.append(part.getFormat() == null || part.getFormat().isEmpty() ? String.valueOf(value) : String.format(part.getFormat(), value));
                } catch (java.util.IllegalFormatException e) {
                    name.append(value);
                }
            }
            // A null value still adds its separator. The last part never does, so "%03d" with 7
            // and separator "-", followed by a part giving "X", yields "007-X".
            if (i < parts.size() - 1 && part.getSeperator() != null) {
                name.append(part.getSeperator());
            }
        }
        return name.toString();
    }
}
