/*
 * Prepares and performs the release of a subproject's object list. pageBeginRender loads the
 * working list by the page-state id and builds a releasable preview with a two-digit version and
 * code-sorted objects. It also requires the user to hold a signer certificate. releaseObjectList
 * checks signing rights, then releases a freshly built releasable together with the subproject's
 * review-cycle data, the certificate and the entered password. The get*Modified methods compare
 * each preview row with its unreleased counterpart to yield the overview's status codes.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ObjectListException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReleaseObjectList extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(ReleaseObjectList.class);

	/**
	 * Same values and precedence as in ObjectListOverview: new, then review-cycle change, then
	 * modified.
	 */
	public static final int  OBJECT_NOCHANGE = 0; //default
	public static final int  OBJECT_MODIFIED = 1;
	public static final int  OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE = 2;
	public static final int  OBJECT_NEW = 3;

    public abstract Integer getObjectListId();
    public abstract void setObjectListId(Integer objectListId);

    public abstract CDESObject getCDESObject();
    public abstract void setCDESObject(CDESObject cdesObject);

    public abstract String getMessage();
    public abstract void setMessage(String message);

    @Override
    public void pageBeginRender(PageEvent event)
    {
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+this.getUserLogin()+"]."+getActiveContextString());
        ObjectOperations oo = super.getObjectOperations();
        super.getReviewCycleOperations();

        if(ImplContextHelper.getContextSubProjectId()==null)
            throw new NoIdException(2);

        validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

        registerPage();

        // On a normal render the list id is required and must resolve to a list, otherwise
        // ObjectListException(3) is thrown. The preview is rebuilt from that list each time, e.g.
        // version 7 shows as "07".
        if(!event.getRequestCycle().isRewinding()){
            if(getObjectListId()==null){
                throw new ObjectListException(3);
            }
            ObjectListImpl oList = oo.getObjectList(getObjectListId());
            if(oList==null){
                throw new ObjectListException(3);
            }
            setReleaseable(oo.createReleaseable(oList));

            ImplContextHelper.initSignObject();
            setVersion(String.format("%02d", getReleaseable().getVersion()));
            Collection objects = null;

            objects = ObjectListHelper.getObjectsSortedByCode(getReleaseable());
            this.setObjectList(objects);
        }
        // The current organisation person's signer certificate is required on every normal render;
        // without one the page stops with NoCertificateException before the form can be submitted.
        if(!getRequestCycle().isRewinding()){
            CDESCertificate cert=this.getCertificateOperations()
                    .getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(),
                            false);
            if(cert==null)
                throw new NoCertificateException();
        }

        // If no releasable is present, as on a rewind where the block above is skipped, an empty
        // one with an empty object map is put in place so later getReleaseable reads are not null.
        if(getReleaseable()==null)
        {
            setReleaseable(new ReleasedObjectList());
            getReleaseable().setObjects(new HashMap<>());
        }
    }

    /**
     * Any save mode other than cancel attempts the release; cancel only goes back.
     */
    public void releaseObjectList(IRequestCycle rcycle){
        ObjectOperations oo = super.getObjectOperations();
        CDESValidationDelegate delegate = (CDESValidationDelegate) this.getBeans().getBean("delegate");

        if(!(getSaveMode().equals("cancel"))){
            CDESCertificate cert = this.getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);

            try {
            	// Signing rights are checked before anything is released. Without a signer for
            	// releaseObjectList, the error is shown and nothing is released.
            	ProjectParticipant signer = getProjectOperations().getSigner(getActiveProject(), "releaseObjectList");
                if(signer==null){
                	setError(getI18n().tr("Die Objektliste konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!"));
                	return;
                }

            	ImplContextHelper.initSignObject();

            	// The releasable is built again from the stored list id rather than taken from
            	// page state, so the release uses the list as it stands at submit time. The signer
            	// is looked up a second time for this call.
            	oo.releaseObjectList(
                        oo.createReleaseable(
                                oo.getObjectList(
                                        ReleaseObjectList.this.getObjectListId())),
                        getReviewCycleOperations().createReleasable(ImplContextHelper.getContextSubProjectId()),
                        cert,
                        getProjectOperations().getSigner(getActiveProject(), "releaseObjectList"),
                        getPassword()
                );
            	goBack(rcycle);
            }
            catch (WrongPasswordException e) {
                log.error("Caught Exception", e);
                setError(e);
            }
            catch(FrontendException e){
                throw e.getUnchecked();
            }
            // If the validation delegate holds errors, no further page is activated.
            if(delegate.getHasErrors())
                return;

            // After a release, the overview is activated with its list id cleared, so it does not
            // look up a previously chosen released version.
            if(getSaveMode().equals("release")){
                ObjectListOverview nextPage = (ObjectListOverview) rcycle.getPage("ObjectListOverview");
                nextPage.setObjectListId(null);
                rcycle.activate(nextPage);
            }else if(getSaveMode().equals("cancel")){
                EditObjectList nextPage= (EditObjectList) rcycle.getPage("EditObjectList");
                rcycle.activate(nextPage);
            }

            log.info("releaseObjectList finished without errors");
        }else{
        	goBack(rcycle);
        }
    }

    /**
     * Status of the current preview row, computed on the unreleased object behind the released
     * one, with each cell re-read through review-cycle operations for its changed flag. Precedence
     * matches the overview: modified 2 gives new, a review-cycle or cell change gives 2, then
     * planner changed 1 or object modified 1 gives modified. The object's planner map must not be
     * null here.
     */
    public int getObjectModified(){
    	CDESObjectImpl object =   getObjectOperations().getUnreleasedObject(((ReleasedCDESObject)getCDESObject()).getObject().getId());
        if(object.getModified()==2)
            return OBJECT_NEW;
        else {
            List<ObjectPlannerImpl> planners = new ArrayList<ObjectPlannerImpl>(object.getObjectPlanners().values());
            for ( ObjectPlannerImpl planner : planners)
            {
                if(planner.getReviewCycleInstance()==null)
                    continue;
                if(planner.getReviewCycleInstance().getChanged()>0){
                    return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
                }
                else {
                    List<ReviewCycleCellInstance> cells = new ArrayList<ReviewCycleCellInstance>(planner.getReviewCycleInstance().getReviewCycleCellInstances().values());
                    for(ReviewCycleCellInstance cell : cells){
                    	ReviewCycleCellInstanceImpl cellImpl = getReviewCycleOperations().getReviewCycleCellInstance(cell.getId());
                        if(cellImpl.getChanged()>0){
                            return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
                        }
                    }
                }
            }
            for (ObjectPlannerImpl planner : planners )
            {
                if(planner.getChanged()==1)
                    return OBJECT_MODIFIED;
            }
            if (object.getModified()==1)
                return OBJECT_MODIFIED;
        }
        return OBJECT_NOCHANGE;
    }

	/**
	 * Resolves the row's released planner to its unreleased planner by id and applies the
	 * planner-level rules. Changed or object modified 2 gives new, then a review-cycle or re-read
	 * cell change, then changed 1 gives modified.
	 */
	public int getObjectPlannerModified()
	{
		Integer id = ((ReleasedObjectPlanner) getObjectPlanner()).getObjectPlanner().getId();
		ObjectPlannerImpl planner = getObjectOperations().getUnreleasedObjectPlanner(id);
		if(planner.getChanged()==2 || planner.getObject().getModified()==2 )
			return OBJECT_NEW;
		else {
			if(planner.getReviewCycleInstance()!=null){
				if(planner.getReviewCycleInstance().getChanged()>0){
					return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
				}
				else {
					List<ReviewCycleCellInstance> cells = new ArrayList<ReviewCycleCellInstance>(planner.getReviewCycleInstance().getReviewCycleCellInstances().values());
					for(ReviewCycleCellInstance cell : cells){
						ReviewCycleCellInstanceImpl cellImpl = getReviewCycleOperations().getReviewCycleCellInstance(cell.getId());
						if(cellImpl.getChanged()>0){
							return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
						}
					}
				}
			}
			if (planner.getChanged()==1)
				return OBJECT_MODIFIED;
			return OBJECT_NOCHANGE;}
	}


    // ----------------pagestate init-----------------------------
    public abstract void setReleaseable(ReleasedObjectList releaseable);
    /**
     * Filled by pageBeginRender; releaseObjectList does not reuse it and builds its own
     * releasable.
     */
    public abstract ReleasedObjectList getReleaseable();
    public abstract String getPassword();
    public abstract String getSaveMode();
    public abstract void setVersion(String version);

	public abstract ObjectPlanner getObjectPlanner();
    public abstract void setObjectList(Collection objects);


}
