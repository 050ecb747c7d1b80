/*
 * Shows one number pattern group and its parts read-only, for the network in context. Each render
 * requires a network id in context and validates the page action against that network. When a
 * caller has set the group id, the group and its document number parts are loaded into page
 * properties. While the table iterates, the current part is held in a page property so the type
 * label can be derived from it.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowNumberPattern extends CDESBasePage {
  private static final Logger log = LoggerFactory.getLogger(ShowNumberPattern.class);

  /**
   * Offers the two component class names as plain string options; the shown code does not read it.
   */
  public static final IPropertySelectionModel rendererModel =
    new StringPropertySelectionModel(new String[] {
                                                   "at.cdes.tapestry.components.selections.pdc.BEGNumberComponent",
                                                   "at.cdes.tapestry.components.selections.pdc.OEBBNumberComponent", });

  public void pageBeginRender(PageEvent event) {
    log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
             + getActiveContextString());
    super.pageBeginRender(event);

    setTabSessionId(TapestryContextHelper.getTabSessionId());

    NetworkOperations no = super.getNetworkOperations();

    // Rendering without a network in context stops here with NoIdException.
    if (ImplContextHelper.getContextNetworkId() == null) {
      throw new NoIdException(0);
    }

    Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
    validatePageAction(network);

    // With no group id set, neither group nor parts are loaded and the page renders without them.
    if (getNumberPatternGroupId() != null) {

      setGroup(no.getNumberPatternGroup(getNumberPatternGroupId()));

      // Parts are looked up by the id of the group just loaded, so both refer to the same group.
      List entries = no.getDocumentNumberParts(getGroup().getId());

      setDocumentNumberParts(entries);

    }
  }

  public void cancel(IRequestCycle cycle) {
    goBack(cycle);
  }

  // get the localized Type-string
  public String getTranslatedType() {
    // Reads the part the table is rendering; field types 0 to 4 map to translated labels, e.g. 2
    // gives the text for "Dokumentnummer", and any other value yields null.
    switch (getDocumentNumberPart().getFieldType()) {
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
  
  public abstract void setNumberPatternGroupId(Integer id);

  public abstract Integer getNumberPatternGroupId();

  public abstract DocumentNumberPartGroup getGroup();

  public abstract void setGroup(DocumentNumberPartGroup group);

  public abstract DocumentNumberPart getDocumentNumberPart();

  public abstract void setDocumentNumberPart(DocumentNumberPart documentNumberPart);

  public abstract void setDocumentNumberParts(Collection documentNumberParts);

}
