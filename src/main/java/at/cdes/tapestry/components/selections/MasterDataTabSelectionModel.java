package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of the master data defaults of a network type (MasterDataAdministration); the planning
 * notification tabs only with the right to them.
 */
public class MasterDataTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	/**
	 * @param withPlanningNotification whether the planning notification tabs are shown
	 * @param showCustomerLogo whether the customer's terms are used (object types are "Projektarten")
	 */
	public MasterDataTabSelectionModel(I18n i18n, boolean withPlanningNotification, boolean showCustomerLogo)
	{
		addTab("DocumentTypesTab", i18n.tr("Plantypen"));
		addTab("SubProjectTypesTab", i18n.tr("Projektstatus"));
		addTab("ObjectTypeDefaultTab", i18n.tr(showCustomerLogo ? "Projektarten" : "Objektarten"));
		addTab("DocumentNumberTab", i18n.tr("Plannummernschema"));
		addTab("RoleTab", i18n.tr("Rollen"));
		if (withPlanningNotification)
		{
			addTab("StatutoryDutyTab", i18n.tr("Rechtspflichten"));
			addTab("PersonInChargeTab", i18n.tr("Durchführungsverantwortliche"));
			addTab("SubjectAreaTab", i18n.tr("Fachgebiete"));
		}
	}
}
