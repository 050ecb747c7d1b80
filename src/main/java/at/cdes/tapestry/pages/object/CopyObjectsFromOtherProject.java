/*
 * Builds and handles the form that copies unreleased objects from a sub-project of another active
 * project in the same network into the active sub-project. Each render shows the destination name,
 * lists the network's active projects except the one in context and loads the unreleased objects
 * of the chosen source sub-project, if one was chosen. On submit, the colon-separated id string is
 * parsed, the objects are reloaded and copied through ObjectOperations, and the cached object list
 * and sub-project of the destination are evicted. A successful copy or a cancel leads to
 * EditObjectList; a duplicate code keeps the user on this page with the error.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copy Objects from Other Project into actual subproject
 */
public abstract class CopyObjectsFromOtherProject extends CDESBasePage {

  private static final Logger log = LoggerFactory.getLogger(CopyObjectsFromOtherProject.class);

  // Objects
  public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
    public Object getPrimaryKey(Object objValue) {
      CDESObject objLocale = (CDESObject) objValue;
      return objLocale.getId();
    }

    public Object getValue(Object objPrimaryKey) {
      return getObjectOperations().getUnreleasedObject((Integer) objPrimaryKey);
    }
  }

  /**
   * One convertor per page object; it turns table rows into object ids and back through the
   * unreleased object lookup.
   */
  private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

  public IPrimaryKeyConvertor getIdConvertor() {
    return m_objLocaleConvertor;
  }
  
  public void pageBeginRender(PageEvent event) {
    log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
             + getActiveContextString());
    super.pageBeginRender(event);

    setTabSessionId(TapestryContextHelper.getTabSessionId());

    if (ImplContextHelper.getContextSubProjectId() == null) {
      throw new NoIdException(2);
    }
    
    // Access is checked against the project in context, although only the sub-project id is tested
    // above.
    validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

    // fetch the name of the destination subproject
    SubProject destinationSubProject =
      getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
    String destinationSubProjectName = destinationSubProject.getCode();
    if (destinationSubProject.getName() != null) {
      destinationSubProjectName += " " + destinationSubProject.getName();
    }
    setDestinationSubProjectName(destinationSubProjectName);

    ObjectOperations oo = super.getObjectOperations();

    // create list of all active projects of the network
    List<Project> allProjects =
      getProjectOperations().getAllActiveProjectsByNetwork(ImplContextHelper.getContextNetworkId());

    // remove the current active project
    for (int i = 0; i < allProjects.size(); i++) {
      // Only the first project whose id matches the project in context is removed from the
      // returned list, then the loop stops; with no match the list is kept whole.
      if (allProjects.get(i).getId().equals(ImplContextHelper.getContextProjectId())) {
        allProjects.remove(i);
        break;
      }
    }
    setProjects(allProjects);

    // select objects from desiredSubProjectId
    if (getDesiredSubProjectId() == null) {
      // Until a source sub-project is chosen, the table shows an empty list; there is no default
      // source here.
      setObjectList(new ArrayList<CDESObjectImpl>());
    } else {
      Collection objects = null;
      // A missing list or one without objects leaves the table's list as null.
      ObjectList list = oo.getUnreleasedObjectList(getDesiredSubProjectId());
      if (list != null && list.getObjects() != null) {
        objects = ObjectListHelper.getObjectsSortedByCode(list);
      }
      setObjectList(objects);
    }

  }

  public List<ObjectPlanner> getObjectPlanners() {
    List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();
    ret.addAll(getObject().getObjectPlanners().values());

    Collections.sort(ret, super.getPOJOComparator(ObjectPlanner.class, "code", true));
    return ret;
  }

  /**
   * called if the form is submitted <br>
   * after copying, open the destination subproject
   * 
   * @param cycle
   */
  public void submitCopies(IRequestCycle cycle) {
    // Save modes other than "copyObjects" and "cancel" leave the user on this page.
    if (getSaveMode() != null && getSaveMode().equals("copyObjects")) {

      // Parse the selection string which consists of object ids separated by :
      // extract the selected objects to a list

      if (!getSelectedObjects().equals("empty")) {

        // "5:9:17" gives the three ids 5, 9 and 17; a non-numeric part makes parseInt throw before
        // anything is copied.
        String[] objectIdStrings = getSelectedObjects().split(":");

        ArrayList<CDESObjectImpl> objectsToCopy = new ArrayList<CDESObjectImpl>();

        ObjectOperations oo = getObjectOperations();

        for (int i = 0; i < objectIdStrings.length; i++) {
          objectsToCopy.add(oo.getUnreleasedObject(Integer.valueOf(Integer.parseInt(objectIdStrings[i]))));
        }

        // the destination sub-project is the current one
        SubProject destinationSubProject =
          getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());

        // copy and save objects
        Integer orgPersonId = ImplContextHelper.getContextOrganisationPersonId();

        Locale locale = getCDESRequestCycle().getLocale();
        try {
          // The final true marks this as a copy from another project, unlike the same-project
          // page, which passes false.
          oo.saveCopiesOfObjects(objectsToCopy, destinationSubProject, orgPersonId, locale, true);
          // After copying, the object list with the copied objects has changed,
          // evict the cash
          ObjectList olist = oo.getUnreleasedObjectList(destinationSubProject.getId());
          // Both the destination object list and the destination sub-project are evicted from the
          // session cache after the copy.
          getSessionOptimizer().evictId(ObjectListImpl.class, olist.getId());
          // the destination sub-project has changed as well
          getSessionOptimizer().evictId(SubProject.class, destinationSubProject.getId());
        } catch (DuplicateEntryException e) {
          log.error("Caught Exception", e);
          // This message is set as given, without passing it through getI18n().tr.
          setError("Die Objekte konnten nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!");
          // Returning here skips the switch to EditObjectList, so the error is shown on this page.
          return;
        }
      }

      EditObjectList page = (EditObjectList) cycle.getPage("EditObjectList");
      cycle.activate(page);
    }

    if (getSaveMode() != null && getSaveMode().equals("cancel")) {
      EditObjectList page = (EditObjectList) cycle.getPage("EditObjectList");
      cycle.activate(page);
    }

  }

  /**
   * add the i18n Id's used in JS
   */
  public String getI18n4jsResources() {
    // The keys are translated with the page's i18n and exposed to the client script as
    // "i18nResources".
    List<String> resources = new ArrayList<String>();
    resources.add("alles markieren");
    resources.add("alles abw\u00e4hlen");
    resources.add("Abbrechen");
    resources.add("Weiter");
    return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
  }

  // PROJECT SELECTION
  public abstract void setDestinationSubProjectName(String legalEntityName);

  public abstract void setObjectList(Collection objectList);

  public abstract String getSelectedObjects();

  public abstract Integer getDesiredSubProjectId();

  public abstract void setProjects(List projects);

  public abstract String getSaveMode();

  public abstract CDESObject getObject();

  public abstract String getSortColumn();

  public abstract boolean isAscending();

  public abstract void setFiltered(boolean filtered);

  public abstract ObjectPlanner getObjectPlanner();
}
