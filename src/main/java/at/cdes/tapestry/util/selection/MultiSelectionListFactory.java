/*
 * Turns collections of domain objects into flat lists of selection entries for a multi-select UI,
 * picking a builder by an integer type code. Each builder walks the input values in order (person
 * lists are sorted first) and wraps each one in an option of a matching type. An option starts
 * selected when an object with an equal id appears in the optional collection of existing choices.
 * Hierarchical inputs (document types, review cycle cells, projects, and persons grouped by
 * organisation) put DefaultMultiSelectionOptionGroup headers before their children, so a consumer
 * must read the list in order and tell headers from options. The class holds no state and every
 * method is static.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.OrganisationPersonComparator;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MultiSelectionListFactory implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Type codes for getList, 0 to 8, each mapped to one private builder; a code the called
     * overload does not test makes it return null.
     */
    public static final int PPTYPE                      = 0;

    public static final int DOCTTYPE                      = 1;

    public static final int CELLTYPE                      = 2;

    public static final int ORGTYPE                     = 3;

    public static final int SUBPRTYPE                   = 4;

    public static final int ORGPERSONTYPE               = 5;

    public static final int REVIEWCYCLETYPE               = 6;

    public static final int OBJECTPLANNERDEFTEMPLTYPE   = 7;

    public static final int PPTYPEALPHABETICAL          = 8;

    /**
     * Handles only codes 0 to 4 and 8, with no existing selection, so every entry comes back
     * unselected; codes 5, 6, 7 and any unknown code return null.
     */
    public static List getList(Collection values, int type, Locale locale)
    {
        if (type == PPTYPE)
            return getProjectParticipants(values, null, type, locale, false);
        else if (type == PPTYPEALPHABETICAL)
            return getProjectParticipants(values, null, type, locale, true);
        else if (type == DOCTTYPE)
            return getDocumentTypes(values, null, type);
        else if (type == CELLTYPE)
            return getReviewCycleCells(values, null, type);
        else if (type == ORGTYPE)
            return getOrganisations(values, null, type);
        else if (type == SUBPRTYPE)
            return getSubProjects(values, null, type);

        return null;
    }

    /**
     * Same dispatch plus codes 5 to 7, and passes the existing collection so matching entries
     * start selected. Its element type must fit the code: ProjectParticipant for 0 and 8,
     * NetworkPerson for 5, ReviewCycleNode for 2, SubProject for 4, otherwise the same class as
     * the values; any other element type fails with a ClassCastException.
     */
    public static List getList(Collection values, Collection exisiting, int type, Locale locale)
    {
        if (type == PPTYPE)
            return getProjectParticipants(values, exisiting, type, locale, false);
        else if (type == PPTYPEALPHABETICAL)
            return getProjectParticipants(values, exisiting, type, locale, true);
        else if (type == DOCTTYPE)
            return getDocumentTypes(values, exisiting, type);
        else if (type == CELLTYPE)
            return getReviewCycleCells(values, exisiting, type);
        else if (type == ORGTYPE)
            return getOrganisations(values, exisiting, type);
        else if (type == SUBPRTYPE)
            return getSubProjects(values, exisiting, type);
        else if (type == ORGPERSONTYPE)
            return getOrganisationPersons(values, exisiting, type, locale);
        else if (type == REVIEWCYCLETYPE)
            return getReviewCycles(values, exisiting, type);
        else if (type == OBJECTPLANNERDEFTEMPLTYPE)
            return getObjectPlannerDefinitionTemplates(values, exisiting, type);


        return null;
    }

    /**
     * Flat list with one option per template, in input order, selected when any existing template
     * has an equal id. A null or empty existing collection leaves every option unselected, and a
     * null values collection throws NullPointerException. Each value rescans the whole existing
     * collection, so the cost grows as values times existing.
     */
    private static List getObjectPlannerDefinitionTemplates(
            Collection values, Collection existing, int type)
    {
        List selectionCollection = new ArrayList();
        Iterator it = values.iterator();

        while (it.hasNext())
        {
            ObjectPlannerDefinitionTemplate template = (ObjectPlannerDefinitionTemplate) it.next();
            ObjectPlannerDefinitionTemplateSelectionOption opdtOp = null;
            if (existing != null && !existing.isEmpty())
            {
                Iterator existingTemplates = existing.iterator();
                ObjectPlannerDefinitionTemplate existingTemplate;
                while (existingTemplates.hasNext())
                {
                    existingTemplate = (ObjectPlannerDefinitionTemplate) existingTemplates.next();
                    if (existingTemplate.getId().equals(template.getId()))
                    {
                        // The first id match ends the scan, so duplicates in existing never add
                        // extra options.
                        opdtOp = new ObjectPlannerDefinitionTemplateSelectionOption(template, true);
                        break;
                    }
                }

            }
            if (opdtOp == null)
                opdtOp = new ObjectPlannerDefinitionTemplateSelectionOption(template, false);

            selectionCollection.add(opdtOp);
        }
        return selectionCollection;
    }

    /**
     * Same flat pattern as the template builder: review cycles in input order, each marked
     * selected when an existing cycle shares its id.
     */
    private static List getReviewCycles(Collection values, Collection existing,
            int type)
    {
        List selectionCollection = new ArrayList();
        Iterator it = values.iterator();

        while (it.hasNext())
        {
            ReviewCycle cycle = (ReviewCycle) it.next();
            ReviewCycleSelectionOption rcop = null;
            if (existing != null && !existing.isEmpty())
            {
                Iterator existingCycles = existing.iterator();
                ReviewCycle existingCycle;
                while (existingCycles.hasNext())
                {
                    existingCycle = (ReviewCycle) existingCycles.next();

                    if (existingCycle.getId().equals(cycle.getId()))
                    {
                        rcop = new ReviewCycleSelectionOption(cycle, true);
                        break;
                    }
                }
            }
            if (rcop == null)
                rcop = new ReviewCycleSelectionOption(cycle, false);

            selectionCollection.add(rcop);
        }
        return selectionCollection;
    }

    /**
     * Values are top-level document types. A childless type becomes a plain option, while a type
     * with children becomes a group header labelled with its code and name, followed by its
     * children as options; the parent itself is never selectable. Example: values [A without
     * children, B with children] give [option A, group B, then an option for each child of B in
     * the order getDocumentTypesSortedByCode returns].
     */
    private static List getDocumentTypes(Collection values, Collection exisiting, int type)
    {
        List ids = new ArrayList();
        List selectionCollection = new ArrayList();


        if (exisiting != null)
        {
            Iterator it = exisiting.iterator();
            while (it.hasNext())
            {
                DocumentType dt = (DocumentType) it.next();

                ids.add(dt.getId());
            }
        }


        Integer currentId = null;
        Iterator it = values.iterator();
        boolean openGroup = false;
        while (it.hasNext())
        {
            DocumentType dt = (DocumentType) it.next();

            // types without children are added directly, without a group
            if (dt.getDocumentTypes() == null || dt.getDocumentTypes().isEmpty())
            {
                // Childless types are matched against existing in the same way as children, so
                // existing may hold top-level types as well as children.
                addDocumentTypeChild(dt, exisiting, selectionCollection);
                continue;
            }

            if (dt.getDocumentTypes() != null && !dt.getDocumentTypes().isEmpty() &&
                    dt.getId() != currentId)
            {
                // The header reuses the parent's id and shows its code and name separated by a
                // single space.
                DefaultMultiSelectionOptionGroup group = new DefaultMultiSelectionOptionGroup(dt.getId(),
                        dt.getCode() + " " + dt.getName());
                if (openGroup == true)
                    group.isEnd();

                selectionCollection.add(group);

                // Remembers which parent last got a header so that its children follow it
                // directly.
                currentId = dt.getId();

            }

            if (dt.getDocumentTypes() == null)
                continue;

            Iterator childIt = dt.getDocumentTypesSortedByCode().iterator();
            while (childIt.hasNext())
            {
                DocumentType childType = (DocumentType) childIt.next();
                addDocumentTypeChild(childType, exisiting, selectionCollection);

            }

        }

        return selectionCollection;

    }

    /**
     * Appends one DocumentTypeSelectionOption, selected when any existing document type shares the
     * child's id. Existing must be non-empty for a match, and it ends at the first one.
     */
    private static void addDocumentTypeChild(DocumentType childType, Collection exisiting,
            Collection selectionCollection)
    {
        DocumentTypeSelectionOption ppo = null;
        if (exisiting != null && !exisiting.isEmpty())
        {
            Iterator existingParticipant = exisiting.iterator();
            DocumentType part;
            while (existingParticipant.hasNext())
            {
                part = (DocumentType) existingParticipant.next();
                if (part.getId().equals(childType.getId()))
                {
                    ppo = new DocumentTypeSelectionOption(childType, true);
                    break;
                }

            }

        }

        if (ppo == null)
            ppo = new DocumentTypeSelectionOption(childType, false);

        selectionCollection.add(ppo);
    }

    /**
     * Builds person options grouped under an organisation header. The values are copied into a new
     * list before sorting, so the caller's collection keeps its order. isAlphabetical goes to the
     * comparator as its third argument; PPTYPEALPHABETICAL passes true and PPTYPE passes false.
     */
    private static List getProjectParticipants(Collection values, Collection exisiting, int type,
            Locale locale, boolean isAlphabetical)
    {
        List ids = new ArrayList();
        List selectionCollection = new ArrayList();


        if (exisiting != null)
        {
            Iterator it = exisiting.iterator();
            while (it.hasNext())
            {
                ProjectParticipant pp = (ProjectParticipant) it.next();

                ids.add(pp.getOrganisationPerson().getId());
            }
        }


        // Starts as null, so the first person always gets a header: equals(null) is false for any
        // non-null organisation id.
        Integer currentOrganisationId = null;
        boolean openGroup = false;

        // sortiert Organisationspersonen nach Organisation und alphabetisch

        List sorted = new ArrayList();
        sorted.addAll(values);

        Collections.sort(sorted, new OrganisationPersonComparator(locale, true, isAlphabetical));

        Iterator it = sorted.listIterator();
        while (it.hasNext())
        {
            OrganisationPerson op = (OrganisationPerson) it.next();

            // A header is emitted whenever the organisation id differs from the previous person's,
            // so the grouping holds only if the sort puts persons of one organisation next to each
            // other. For example, organisations 7, 7, 9 give two headers, but 7, 9, 7 would give
            // three. Every person needs an organisation with a non-null id.
            if (!op.getOrganisation().getId().equals(currentOrganisationId))
            {
                DefaultMultiSelectionOptionGroup group = new DefaultMultiSelectionOptionGroup(op.getOrganisation().getId(),
                        op.getOrganisation().getName());
                if (openGroup == true)
                    group.isEnd();
                selectionCollection.add(group);
                currentOrganisationId = op.getOrganisation().getId();

            }

            ProjectParticipantOption ppo = null;
            if (exisiting != null && !exisiting.isEmpty())
            {
                Iterator existingParticipant = exisiting.iterator();
                ProjectParticipant part;
                while (existingParticipant.hasNext())
                {
                    part = (ProjectParticipant) existingParticipant.next();
                    // A match needs the same organisation person id and a person that is not
                    // invalidated; otherwise the person falls through to an unselected option with
                    // no participant id.
                    if (part.getOrganisationPerson().getId().equals(op.getId()) && !part.getOrganisationPerson().getPerson().isInvalidated())
                    {
                        // Carries the participant id into the option. Selection is the inverse of
                        // isMainParticipant, so a main participant shows unselected and any other
                        // participant shows selected.
                        ppo = new ProjectParticipantOption(part.getId(), op, !part.isMainParticipant(), locale);
                        break;
                    }

                }

            }

            // Unmatched persons get an option with a null id, so getProjectParticipant on it
            // yields a participant without an id.
            if (ppo == null)
                ppo = new ProjectParticipantOption(op, locale);

            if (!selectionCollection.contains(ppo))
                selectionCollection.add(ppo);
        }


        return selectionCollection;
    }

    /**
     * Uses the same organisation grouping as getProjectParticipants, but always with false as the
     * comparator's third argument. Existing entries are NetworkPersons, matched by their
     * organisation person id; null means no person is preselected.
     */
    private static List getOrganisationPersons(Collection values, Collection existingNetworkPersons,
            int type, Locale locale)
    {
        List selectionCollection = new ArrayList();

        Integer currentOrganisationId = null;
        boolean openGroup = false;

        // sortiert Organisationspersonen nach Organisation

        List sorted = new ArrayList();
        sorted.addAll(values);

        Collections.sort(sorted, new OrganisationPersonComparator(locale, true, false));

        Iterator it = sorted.listIterator();
        while (it.hasNext())
        {
            OrganisationPerson op = (OrganisationPerson) it.next();

            if (!op.getOrganisation().getId().equals(currentOrganisationId))
            {
                DefaultMultiSelectionOptionGroup group = new DefaultMultiSelectionOptionGroup(op.getOrganisation().getId(),
                        op.getOrganisation().getName());
                if (openGroup == true)
                    group.isEnd();
                selectionCollection.add(group);
                currentOrganisationId = op.getOrganisation().getId();

            }

            // The option is built unselected first and preselected afterwards through setSelected.
            // wasSelected therefore stays false, and isSelectionChanged already reports true for
            // every preselected network person.
            ProjectParticipantOption ppo = new ProjectParticipantOption(op, locale);

            if (existingNetworkPersons != null)
            {
                Iterator iterator = existingNetworkPersons.iterator();
                while (iterator.hasNext())
                {
                    NetworkPerson existing = (NetworkPerson) iterator.next();
                    if (existing.getOrganisationPerson().getId().equals(op.getId()))
                    {
                        ppo.setSelected(true);
                        break;
                    }
                }
            }

            selectionCollection.add(ppo);
        }

        return selectionCollection;
    }

    /**
     * Values are ReviewCycleCells and existing entries are ReviewCycleNodes. A cell with nodes
     * gets a header labelled with its code and name, followed by its nodes in the order
     * getReviewCycleNodesSortedByPosition returns, each selected on an id match. The cell itself
     * is never selectable.
     */
    private static List getReviewCycleCells(Collection values, Collection exisiting, int type)
    {
        List<Integer> ids = new ArrayList<Integer>();
        List selectionCollection = new ArrayList();


        if (exisiting != null)
        {
            Iterator it = exisiting.iterator();
            while (it.hasNext())
            {
                ReviewCycleNode dt = (ReviewCycleNode) it.next();

                ids.add(dt.getId());
            }
        }


        Integer currentId = null;
        Iterator it = values.iterator();
        boolean openGroup = false;
        while (it.hasNext())
        {
            ReviewCycleCell dt = (ReviewCycleCell) it.next();

            if (dt.getReviewCycleNodes() != null && !dt.getReviewCycleNodes().isEmpty() &&
                    dt.getId() != currentId)
            {
                DefaultMultiSelectionOptionGroup group = new DefaultMultiSelectionOptionGroup(dt.getId(),
                        dt.getCode() + " " + dt.getName());
                if (openGroup == true)
                    group.isEnd();

                selectionCollection.add(group);

                currentId = dt.getId();

            }

            // A cell whose node collection is null adds nothing; a cell with an empty one gets no
            // header.
            if (dt.getReviewCycleNodes() == null)
                continue;

            Iterator childIt = dt.getReviewCycleNodesSortedByPosition().iterator();
            while (childIt.hasNext())
            {
                ReviewCycleNode childType = (ReviewCycleNode) childIt.next();

                ReviewCycleNodeSelectionOption ppo = null;
                if (exisiting != null && !exisiting.isEmpty())
                {
                    Iterator existingParticipant = exisiting.iterator();
                    ReviewCycleNode part;
                    while (existingParticipant.hasNext())
                    {
                        part = (ReviewCycleNode) existingParticipant.next();
                        // Only node ids are compared, so a node from another cell with the same id
                        // would also select this one.
                        if (part.getId().equals(childType.getId()))
                        {
                            ppo = new ReviewCycleNodeSelectionOption(childType, true);
                            break;
                        }

                    }

                }

                if (ppo == null)
                    ppo = new ReviewCycleNodeSelectionOption(childType, false);

                selectionCollection.add(ppo);

            }

        }

        return selectionCollection;
    }

    /**
     * Flat list of OrganisationOption in input order. Matches use the two-argument constructor
     * with true, and the rest use the one-argument constructor.
     */
    private static List getOrganisations(Collection values, Collection exisiting, int type)
    {
        List ids = new ArrayList();
        List selectionCollection = new ArrayList();


        if (exisiting != null)
        {
            Iterator it = exisiting.iterator();
            while (it.hasNext())
            {
                Organisation pp = (Organisation) it.next();

                ids.add(pp.getId());
            }
        }


        Iterator it = values.iterator();
        while (it.hasNext())
        {
            Organisation op = (Organisation) it.next();

            OrganisationOption ppo = null;
            if (exisiting != null && !exisiting.isEmpty())
            {
                Iterator existingParticipant = exisiting.iterator();
                Organisation part;
                while (existingParticipant.hasNext())
                {
                    part = (Organisation) existingParticipant.next();
                    if (part.getId().equals(op.getId()))
                    {
                        ppo = new OrganisationOption(op, true);
                        break;
                    }

                }

            }

            if (ppo == null)
                ppo = new OrganisationOption(op);

            selectionCollection.add(ppo);
        }


        return selectionCollection;
    }

    /**
     * Values are Projects and existing entries are SubProjects. Each project with subprojects gets
     * a header labelled with its code and name, followed by its subprojects in the order
     * getSubProjectsSortedByCodeName returns, each selected when an existing subproject shares its
     * id. Projects themselves are never selectable, and a null subproject collection adds nothing.
     */
    private static List getSubProjects(Collection values, Collection exisiting, int type)
    {
        List<Integer> ids = new ArrayList<Integer>();
        List selectionCollection = new ArrayList();


        if (exisiting != null)
        {
            Iterator it = exisiting.iterator();
            while (it.hasNext())
            {
                SubProject dt = (SubProject) it.next();

                ids.add(dt.getId());
            }
        }


        Integer currentId = null;
        Iterator it = values.iterator();
        boolean openGroup = false;
        while (it.hasNext())
        {
            Project dt = (Project) it.next();

            if (dt.getSubProjects() != null && !dt.getSubProjects().isEmpty() &&
                    dt.getId() != currentId)
            {
                DefaultMultiSelectionOptionGroup group = new DefaultMultiSelectionOptionGroup(dt.getId(),
                        dt.getCode() + " " + dt.getName());
                if (openGroup == true)
                    group.isEnd();

                selectionCollection.add(group);

                currentId = dt.getId();

            }

            if (dt.getSubProjects() == null)
                continue;

            Iterator childIt = dt.getSubProjectsSortedByCodeName().iterator();
            while (childIt.hasNext())
            {
                SubProject childType = (SubProject) childIt.next();

                SubProjectSelectionOption ppo = null;
                if (exisiting != null && !exisiting.isEmpty())
                {
                    Iterator existingParticipant = exisiting.iterator();
                    SubProject part;
                    while (existingParticipant.hasNext())
                    {
                        part = (SubProject) existingParticipant.next();
                        if (part.getId().equals(childType.getId()))
                        {
                            ppo = new SubProjectSelectionOption(childType, true);
                            break;
                        }

                    }

                }

                if (ppo == null)
                    ppo = new SubProjectSelectionOption(childType, false);

                selectionCollection.add(ppo);

            }

        }

        return selectionCollection;
    }
}
