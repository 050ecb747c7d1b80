/*
 * Lists the number pattern groups of the network in context and dispatches the user's actions on
 * them. Each render checks that a network id is in context, validates the page action against that
 * network and reloads the group list through NetworkOperations, so a deletion shows up on the next
 * render. Form submits branch on the save mode, while row links pass a group id as first service
 * parameter to edit, show or delete that group. A blocked deletion is recorded on the form's
 * validation delegate instead of being thrown.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetworkNumberPatternOverview extends CDESBasePage {
  private static final Logger log = LoggerFactory
      .getLogger(NetworkNumberPatternOverview.class);

  /**
   * Looks up the page bean named "delegate", so the page specification must declare a bean of that
   * name.
   */
  protected IValidationDelegate getValidationDelegate() {
    return (IValidationDelegate) getBeans().getBean("delegate");
  }

  /**
   * Wraps the message in a ValidatorException so the delegate shows it with the form's other
   * errors; the request is not aborted.
   */
  public void setError(final String strError) {
    IValidationDelegate delegate = getValidationDelegate();
    delegate.record(new ValidatorException(strError));
  }

  /**
   * Lets the table keep only group ids between requests and reload each group by id through
   * NetworkOperations when the form is rewound.
   */
  public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
    public Object getPrimaryKey(Object objValue) {
      DocumentNumberPartGroup objLocale = (DocumentNumberPartGroup) objValue;
      return objLocale.getId();
    }

    public Object getValue(Object objPrimaryKey) {
      return getNetworkOperations().getNumberPatternGroup(
          (Integer) objPrimaryKey);
    }
  }

  public IPrimaryKeyConvertor getIdConvertor() {
    return m_objLocaleConvertor;
  }

  /**
   * One convertor instance per page object, shared by every render of the table.
   */
  private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

  public void pageBeginRender(PageEvent e) {
    log.info("Page [" + this.getClass().getSimpleName()
        + "] loaded by User [" + getUserLogin() + "]."
        + getActiveContextString());
    super.pageBeginRender(e);

    setTabSessionId(TapestryContextHelper.getTabSessionId());

    NetworkOperations no = getNetworkOperations();
    // Rendering without a network in context stops here with NoIdException.
    if (ImplContextHelper.getContextNetworkId() == null) {
      throw new NoIdException(0);
    }

    validatePageAction(ImplContextHelper.getContextNetworkId() != null ? no
        .getNetwork(ImplContextHelper.getContextNetworkId())
        : null);

    // Reloaded on every render, so the list reflects any group added, edited or deleted since.
    setPatterns(no.getNumberPatternGroups(ImplContextHelper.getContextNetworkId()));

    registerPage();
  }

  /**
   * A save mode other than "add", "copyFromMasterData" or "cancel", or none, leaves the user on
   * this page.
   */
  public void formListener(IRequestCycle cycle) {
    if ("add".equals(getSaveMode())) {
      EditNumberPattern page = (EditNumberPattern) cycle
          .getPage("EditNumberPattern");
      // Clearing the id makes EditNumberPattern start a new group instead of editing the one set
      // last.
      page.setNumberPatternGroupId(null);
      cycle.activate(page);
    } else if ("copyFromMasterData".equals(getSaveMode())) {
      CopyNumberPatterns page = (CopyNumberPatterns) cycle
          .getPage("CopyNumberPatterns");
      cycle.activate(page);
    } else if ("cancel".equals(getSaveMode())) {
      goBack(cycle);
    }
  }

  /**
   * The first service parameter must be an Integer group id; a missing parameter or another type
   * fails here.
   */
  public void editGroup(IRequestCycle cycle) {
    Integer id = (Integer) cycle.getServiceParameters()[0];
    EditNumberPattern page = (EditNumberPattern) cycle
        .getPage("EditNumberPattern");
    page.setNumberPatternGroupId(id);
    cycle.activate(page);
  }

  public void showNumberFormat(IRequestCycle cycle) {
    Integer id = (Integer) cycle.getServiceParameters()[0];
    ShowNumberPattern page = (ShowNumberPattern) cycle
    .getPage("ShowNumberPattern");
    page.setNumberPatternGroupId(id);
    cycle.activate(page);
  }

  public void deleteGroup(IRequestCycle cycle) {
    Integer id = (Integer) cycle.getServiceParameters()[0];
    NetworkOperations no = getNetworkOperations();
    
    DocumentNumberPartGroup group = no.getNumberPatternGroup(id);
    // The deletability check uses the active network; when it refuses, the group stays and the
    // error shows on the re-rendered list.
    if (!no.getIsNumberPatternDeletable(group, getActiveNetwork())) {
      setError(getI18n().tr("Das Plannummernschema konnte nicht gel\u00f6scht werden, da bereits Referenzen darauf bestehen!"));
    } else {
      no.deleteDocumentNumberPartGroup(group.getId());
    }
  }

  // ABSTRACT PROPERTIES
  public abstract String getSaveMode();

  public abstract void setPatterns(List patterns);
}
