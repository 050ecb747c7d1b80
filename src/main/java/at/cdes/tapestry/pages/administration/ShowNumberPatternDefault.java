/*
 * Shows one default document number pattern group and its parts without changing them. On render
 * it requires a network in context, loads that network and validates the page action against it.
 * If a group id was set, the group and its parts sorted by position are loaded into page
 * properties. getTranslatedType gives a translated label for the field type of the current part,
 * and cancel returns to the previous page.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPartDefault;
import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowNumberPatternDefault extends CDESBasePage
{

	private static final Logger log = LoggerFactory.getLogger(ShowNumberPatternDefault.class);

	public void pageBeginRender(PageEvent evt)
	{
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		
		super.pageBeginRender(evt);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		NetworkOperations no = super.getNetworkOperations();
		

		// Without a network id, rendering stops with NoIdException carrying 0.
		if(ImplContextHelper.getContextNetworkId() == null)
			throw new NoIdException(0);
		Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
		// Validation gets the network itself here, whereas the role page passes null.
		validatePageAction(network);
		
		// With no group id, the group and part properties keep whatever they held before.
		if(getNumberPatternGroupId() != null)
		{
			setGroup(no.getNumberPatternGroupDefault(getNumberPatternGroupId()));
			List entries = getGroup().getPartsSortedByPosition();
			setDocumentNumberParts(entries);
		}
	}

	public abstract void setNumberPatternGroupId(Integer patternGroupId);
	public abstract Integer getNumberPatternGroupId();
	
	public abstract DocumentNumberPartGroupDefault getGroup();
	public abstract void setGroup(DocumentNumberPartGroupDefault group);
	
	public abstract DocumentNumberPartDefault getDocumentNumberPart();
	public abstract void setDocumentNumberPart(DocumentNumberPartDefault documentNumberPart);
	public abstract void setDocumentNumberParts(Collection documentNumberParts);

	public void cancel(IRequestCycle rc)
	{
		goBack(rc);
	}
	
	/**
	 * Codes 0 to 4 map to five labels translated through getI18n, and any other code yields null,
	 * so an unknown type shows no label.
	 */
	public String getTranslatedType()
	{
		// field type codes of a document number part
		switch(getDocumentNumberPart().getFieldType())
		{
			case 0:
				return getI18n().tr("Statisch");
			case 1:
				return getI18n().tr("Eingabefeld");
			case 2:
				return getI18n().tr("Dokumentnummer");
			case 3:
				return getI18n().tr("Dokumenttyp");
			case 4:
				return getI18n().tr("Dokumenttyp-Gruppe");
			default:
				return null;
		}
	}
}
