/*
 * Before the component's template renders, looks up the receiver of the bound order item and puts
 * it in one of three properties, chosen by the item's receiver type. The page supplies the
 * operations used for the lookup, so the page must be a CDESBasePage.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.order.OrderItem;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.pages.CDESBasePage;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class OrderItemReceiver extends BaseComponent {

	@Override
	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		OrganisationOperations co = ((CDESBasePage) getPage()).getOrganisationOperations();
		ProjectOperations po = ((CDESBasePage) getPage()).getProjectOperations();
		PersonOperations pp = ((CDESBasePage) getPage()).getPersonOperations();

		// All three are cleared first, so that when the component renders repeatedly, a receiver
		// from an earlier item never shows for this one. A type other than 0, 1 or 2 leaves all
		// three null.
		setProjectParticipation(null);
		setOrganisation(null);
		setOrganisationPerson(null);
		
		OrderItem item = getItem();
		
		Integer recId = item.getReceiverId();
		
		if (2 == item.getReceiverType()) {
			OrganisationPerson person = pp.getOrganisationPerson(recId);
			setOrganisationPerson(person);
		} else if (0 == item.getReceiverType()) {
			ProjectParticipation person = po.getProjectParticipation(recId);
			setProjectParticipation(person);
		} else if (1 == item.getReceiverType()) {
			Organisation organisation = co.getOrganisation(recId);
			setOrganisation(organisation);
		}

		super.renderComponent(writer, cycle);
	}

	public abstract void setProjectParticipation(ProjectParticipation projectParticipation); 
	public abstract void setOrganisationPerson(OrganisationPerson organisationPerson); 
	public abstract void setOrganisation(Organisation organisation); 
	public abstract OrderItem getItem();

}
