/*
 * Prepares and signs the release of the sub-project's unreleased plan-deliver catalogue.
 * pageBeginRender checks the context and, when not rewinding, that the user has a signer
 * certificate; it then builds a releaseable list from the unreleased one to show its version, and
 * collects the active object list's objects that have planners. On submit, sign either releases
 * the list with certificate, signer and password and opens the overview of the active list, or
 * discards the signing state and returns to the unreleased overview.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReleasePlanDeliverCatalogue extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(ReleasePlanDeliverCatalogue.class);

    abstract public void setDocumentList(DocumentList documentList);

    abstract public DocumentList getDocumentList();

    abstract public String getSaveMode();

    abstract public String getPassword();

    abstract public void setVersionString(String object);

    abstract public String getVersionString();

    abstract public List getObjects();

    abstract public void setObjects(List object);

    @Override
    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

        super.pageBeginRender(ev);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // Both the document list and the object list are read by sub-project id, so rendering
        // stops with NoIdException(2) when it is missing.
        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }

        validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

        // The certificate check runs only on a normal render; during a form rewind it is skipped
        // and no NoCertificateException is thrown.
        if (!getRequestCycle().isRewinding()) {
            CDESCertificate cert = getCertificateOperations().getSignerCertificate(
            	ImplContextHelper.getContextOrganisationPersonId(), false);
            if (cert == null) {
                throw new NoCertificateException();
            }
        }

        DocumentListImpl docList = getPlanDeliverCatalogueOperations().getUnreleasedDocumentList(ImplContextHelper.getContextSubProjectId());

        setDocumentList(getPlanDeliverCatalogueOperations().createReleaseable(docList));
        // The version of the releaseable list is zero-padded to two digits, e.g. version 7 becomes
        // "07".
        setVersionString(String.format("%02d", getDocumentList().getVersion()));

        List items = new ArrayList();
        ObjectList list = getObjectOperations().getActiveObjectList(ImplContextHelper.getContextSubProjectId());
        // Objects are kept in code order, and only those with at least one object planner are
        // listed.
        Collection<CDESObject> objects = ObjectListHelper.getObjectsSortedByCode(list);
        for (CDESObject object : objects) {
            if (object.getObjectPlanners() != null && object.getObjectPlanners().size() > 0) {
                items.add(object);
            }
        }
        setObjects(items);
    }

    public void sign(IRequestCycle cycle) {
        // Only the "sign" save mode releases; any other mode falls through to the cancel branch.
        if (getSaveMode().equals("sign")) {
            PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
            // The releaseable list is built again from the current unreleased list instead of
            // reusing the one from the render.
            DocumentListImpl unrelDocList = getPlanDeliverCatalogueOperations().getUnreleasedDocumentList(ImplContextHelper.getContextSubProjectId());
            ReleasedDocumentList docList = getPlanDeliverCatalogueOperations().createReleaseable(unrelDocList);
            CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);

            try {
                // The signer is looked up for the project and the "releasePlanDeliverCatalogue"
                // action; without one, the page stays open with an error message.
                ProjectParticipant signer = getProjectOperations().getSigner(getDocumentList().getSubProject().getProject(), "releasePlanDeliverCatalogue");

                if (signer != null) {
                    po.releaseDocumentList(docList, cert, signer, getPassword());
                    ImplContextHelper.resetSignObject();

                    PlanDeliverCatalogueOverview page = (PlanDeliverCatalogueOverview) cycle.getPage("PlanDeliverCatalogueOverview");
                    // Clearing the id makes the overview resolve the sub-project's active list
                    // instead of a previously chosen one.
                    page.setDocumentListId(null);
                    cycle.activate(page);
                } else {
                    setError(getI18n().tr("Der Planlieferkatalog konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!)"));
                }
            } catch (WrongPasswordException e) {
                // A wrong password keeps the user on this page with the error shown, so signing
                // can be tried again.
                log.error("Caught WrongPasswordException", e);
                setError(e);
            } catch (FrontendException e) {
                // Frontend errors are rethrown in their unchecked form, while action errors are
                // wrapped in DefaultException.
                throw e.getUnchecked();
            } catch (ActionException e) {
                throw new DefaultException(e);
            }
        } else {
            // Leaving without signing clears the sign object before returning to the unreleased
            // overview.
            ImplContextHelper.resetSignObject();
            cycle.activate("UnreleasedPlanDeliverCatalogueOverview");
        }
    }

}
