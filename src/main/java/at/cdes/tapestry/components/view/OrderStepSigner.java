/*
 * Exposes the signer of the bound order step to the template. renderComponent resets both
 * properties, then the step's accept calls back the visit method matching its concrete type, which
 * fills one of them before the template renders.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.OrderStepVisitor;
import at.cdes.bo.data.order.OrganisationOrderStep;
import at.cdes.bo.data.order.OrganisationPersonOrderStep;
import at.cdes.bo.data.order.ProjectParticipationOrderStep;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipation;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class OrderStepSigner extends BaseComponent implements OrderStepVisitor {

	@Override
	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		// Cleared so that a signer left from an earlier step never carries over when the component
		// renders again.
		setProjectParticipation(null);
		setOrganisationPerson(null);
		
		OrderStep step = getStep();
		
		step.accept(this);

		super.renderComponent(writer, cycle);
	}

	public abstract void setProjectParticipation(ProjectParticipation projectParticipation); 
	public abstract void setOrganisationPerson(OrganisationPerson organisationPerson); 
	public abstract OrderStep getStep();


	@Override
	public Object visit(OrganisationPersonOrderStep step) {
		setOrganisationPerson(step.getOrganisationPerson());
		return null;
	}


	@Override
	public Object visit(ProjectParticipationOrderStep step) {
		setProjectParticipation(step.getProjectParticipation());
		return null;
	}


	/**
	 * Organisation steps fill the same property as organisation person steps; renderComponent
	 * ignores every visit's return value.
	 */
	@Override
	public Object visit(OrganisationOrderStep step) {
		setOrganisationPerson(step.getOrganisationPerson());
		return null;
	}

}
