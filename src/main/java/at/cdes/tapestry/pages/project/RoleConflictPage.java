/*
 * Completes a pending change of a project participant's role, after the user has seen the open
 * review cycle positions it affects. On every render readData turns the id properties into loaded
 * objects, applies the project, new role and organisation to the participation, and builds a new
 * main participant for it. saveRoleChange then stores these through updateProjectParticipation,
 * deletes the listed review cycle positions and returns to the previous page, or only returns on
 * cancel. The page state lives only in the abstract properties that Tapestry implements, so
 * readData must run before saveRoleChange can see any objects.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.Role;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Seite mit Möglichkeit zur Wahl zwischen den einzelnen noch nicht abgeschlossenen Prüfzyklen des zu löschenden Projektteilnehmers
 * 
 */


public abstract class RoleConflictPage extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(RoleConflictPage.class);

	@Override
	public void pageBeginRender(PageEvent ev) {

		log.info("Page [" + getClass().getSimpleName()
				+ "] loaded by User [" + getUserLogin() + "]."+getActiveContextString());

		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		readData();
	} 

	
	/**
	 * Each id property that is set is loaded through its operations service into the matching
	 * object property; ids that are null leave that property as it is. List ids are loaded one at
	 * a time in order, so element i of an object list belongs to id i, and every id element must
	 * be an Integer because of the casts.
	 */
	public void readData(){
		ReviewCycleOperations rco = getReviewCycleOperations();
		RoleOperations ro = getRoleOperations();
		ProjectOperations po = getProjectOperations();
		OrganisationOperations oo = getOrganisationOperations();
		PersonOperations peop = getPersonOperations();
		
		
		List rcpl;
		List insert;
		List del;
		
		Role tempRole;
		
		if(this.getOriginalRoleId()!=null){
			tempRole = ro.get(this.getOriginalRoleId());
			this.setOriginalRole(tempRole);
		}
		
		if(this.getProjectParticipationId()!=null){
			ProjectParticipation participation = po.getProjectParticipation(this.getProjectParticipationId());
			this.setProjectParticipation(participation);
		}
		
		if(getInsertProxyParticipantsId()!=null){
			
			insert = new ArrayList();
			for (int i=0;i<this.getInsertProxyParticipantsId().size();i++){
				ProjectParticipant participant = po.getProjectParticipant((Integer) this.getInsertProxyParticipantsId().get(i));
				insert.add(participant);
			}
			this.setInsertProxyParticipants(insert);
		}
		
		if(this.getRcpIdList()!=null){
			
			rcpl = new ArrayList();
			for (int i=0;i<this.getRcpIdList().size();i++){
				rcpl.add(rco.getReviewCyclePosition((Integer) this.getRcpIdList().get(i)));
			}
			this.setRcpList(rcpl);
		}
		
		if(this.getDeleteProxyParticipantsId()!=null){
			
			del = new ArrayList();
			for (int i=0;i<this.getDeleteProxyParticipantsId().size();i++){
				ProjectParticipant participant = po.getProjectParticipant((Integer) this.getDeleteProxyParticipantsId().get(i));
				del.add(participant);
			}
			this.setDeleteProxyParticipants(del);
		}
		
		if(this.getProjectParticipantId()!=null){
			ProjectParticipant participant = po.getProjectParticipant(this.getProjectParticipantId());
			this.setProjectParticipant(participant);
		}
		
		if(this.getProjectId()!=null){
			 Project project = po.getProject(this.getProjectId());
			 this.setProject(project);
		}
		
		if(this.getNewRoleId()!=null){
			
			Role newRole = ro.get(this.getNewRoleId());
			this.setNewRole(newRole);
		}
		
		if(this.getPPOrganisationId()!=null){
			
			Organisation org = oo.getOrganisation(this.getPPOrganisationId());
			this.setPPOrganisation(org);
		}
		
		if(this.getPPMainParticipantId()!=null){
			OrganisationPerson orgPerson = peop.getOrganisationPerson(this.getPPMainParticipantId());
			this.setPPMainParticipant(orgPerson);
		}
		
		// Without a participation nothing more is built. Otherwise the loaded participation is
		// changed only in memory: project, new role and organisation are set here and saved only
		// by saveRoleChange.
		ProjectParticipation participation = this.getProjectParticipation();
		if (participation == null) return;
		participation.setProject(this.getProject());
		participation.setRole(this.getNewRole());
		participation.setOrganisation(this.getPPOrganisation());

		this.setProjectParticipation(participation);
		

		// This newly built main participant replaces whatever was loaded from projectParticipantId
		// above, whenever a participation exists.
		ProjectParticipant participant = new ProjectParticipant();
		participant.setMainParticipant(true);
		participant.setOrganisationPerson(this.getPPMainParticipant());
		participant.setParticipation(participation);
		this.setProjectParticipant(participant);
	}
	
	public void saveRoleChange(final IRequestCycle cycle){
		
		ProjectOperations po = super.getProjectOperations();
		ReviewCycleOperations rco = super.getReviewCycleOperations();
		
		// Any missing participation, participant or position list ends the call without saving and
		// without navigating.
		if (this.getProjectParticipation()==null) return;

		if (this.getProjectParticipant()==null) return;
		
		if (this.getRcpList()==null) return;
		
		
		// "save" is matched as a substring, while "cancel" must match exactly; any other mode does
		// nothing and the page stays.
		if (this.getSaveMode()!=null && this.getSaveMode().contains("save")){
			
			
			
			List insert = this.getInsertProxyParticipants();
			List delete = this.getDeleteProxyParticipants();
			
			
			if (insert==null){
				insert = new ArrayList();
			}
			
			if (delete==null){
				delete = new ArrayList();
			}
			
			// The participation is updated before the review cycle positions are deleted, and
			// navigation happens only after both calls return. The three nulls and the locale and
			// context person id are passed exactly as shown.
			po.updateProjectParticipation(this.getProjectParticipation(), this.getProjectParticipant(), this.getInsertProxyParticipants(), this.getDeleteProxyParticipants(), null, null, null, getLocale(),ImplContextHelper.getContextOrganisationPersonId());

			rco.deleteReviewCyclePosition(this.getRcpList());
			
			
			goBack(cycle);
		}
		else if (this.getSaveMode() != null && this.getSaveMode().equals("cancel")) {
			goBack(cycle);
		}
	}
	
	
	/**
	 * Abstract properties that Tapestry implements. The Id variants hold the Integer keys that
	 * readData resolves into the matching object properties on each render.
	 */
	public abstract void setRcpList(List rcpList);
	
	public abstract List getRcpList();
	
	public abstract void setRcpIdList(List rcpIdList);
	
	public abstract List getRcpIdList();

	public abstract void setOriginalRoleId(Integer originalRoleId);
	
	public abstract Integer getOriginalRoleId();

	public abstract void setOriginalRole(Role originalRole);
	
	public abstract Role getOriginalRole();
	
	public abstract void setProjectParticipationId(Integer projectParticipationId);
	
	public abstract Integer getProjectParticipationId();
	
	public abstract void setProjectParticipation(ProjectParticipation projectParticipation);
	
	public abstract ProjectParticipation getProjectParticipation();
	
	public abstract void setReviewCyclePosition(ReviewCyclePositionImpl reviewCyclePosition);
	
	public abstract ReviewCyclePositionImpl getReviewCyclePosition();
	
	public abstract void setInsertProxyParticipantsId(List proxyParticipantsId);
	
	public abstract List getInsertProxyParticipantsId();
	
	public abstract void setInsertProxyParticipants(List proxyParticipants);
	
	public abstract List getInsertProxyParticipants();

	public abstract void setDeleteProxyParticipantsId(List proxyParticipantsId);
	
	public abstract List getDeleteProxyParticipantsId();
	
	public abstract void setDeleteProxyParticipants(List proxyParticipants);
	
	public abstract List getDeleteProxyParticipants();
	
	public abstract void setProjectParticipantId(Integer projectParticipantId);
	
	public abstract Integer getProjectParticipantId();
	
	public abstract void setProjectParticipant(ProjectParticipant projectParticipant);
	
	public abstract ProjectParticipant getProjectParticipant();
	
	public abstract void setProjectId(Integer projectId);
	
	public abstract Integer getProjectId();
	
	public abstract Project getProject();
	
	public abstract void setProject(Project project);
	
	public abstract void setNewRoleId(Integer newRoleId);
	
	public abstract Integer getNewRoleId();
	
	public abstract void setNewRole(Role newRole);
	
	public abstract Role getNewRole();

	public abstract void setPPOrganisationId(Integer organisationId);
	
	public abstract Integer getPPOrganisationId();
	
	public abstract void setPPOrganisation(Organisation organisation);
	
	public abstract Organisation getPPOrganisation();

	public abstract void setPPMailReceiver(boolean mailReceiver);
	
	public abstract boolean getPPMailReceiver();
	
	public abstract void setPPComment(String comment);
	
	public abstract String getPPComment();
	
	public abstract void setPPCustomerId(String customerId);
	
	public abstract String getPPCustomerId();
	
	public abstract void setPPAttachmentEmailAddress(String AttachmentEmailAddress);
	
	public abstract String getPPAttachmentEmailAddress();
	
	public abstract void setPPMainParticipantId(Integer mainParticipantId);
	
	public abstract Integer getPPMainParticipantId();
	
	public abstract void setPPMainParticipant(OrganisationPerson mainParticipant);
	
	public abstract OrganisationPerson getPPMainParticipant();

	/**
	 * Set by the submitting form and read by saveRoleChange to choose between saving and
	 * cancelling.
	 */
	public abstract String getSaveMode();

	public abstract void setSaveMode(String mode);

}
