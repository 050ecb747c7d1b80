/*
 * Builds and handles the form that copies unreleased objects from another sub-project of the same
 * project into the active one. Each render shows the destination name, builds the list of
 * sub-projects other than the active one, defaults the selection to the first of them and loads
 * that source's unreleased objects sorted by code. On submit, the client sends the chosen object
 * ids as one colon-separated string; the objects are reloaded by id, copied through
 * ObjectOperations and the cached object list of the destination is evicted. Both copy and cancel
 * end on EditObjectList.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.SubProjectSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copy objects from one sub-project to another.
 * The source sub-project is selectable in the GUI.
 * destination sub-project is the active sub-project
 */
public abstract class CopyObjects extends CDESBasePage {
  private static final Logger log = LoggerFactory.getLogger(CopyObjects.class);

  /**
   * Keeps only object ids in the table between requests and reloads each object as its unreleased
   * version by id.
   */
  public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
    public Object getPrimaryKey(Object objValue) {
      CDESObject objLocale = (CDESObject) objValue;
      return objLocale.getId();
    }

    public Object getValue(Object objPrimaryKey) {
      return getObjectOperations().getUnreleasedObject((Integer) objPrimaryKey);
    }
  }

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
    
    // Validation uses the project in context, while the check above requires only a sub-project
    // id; a missing sub-project id throws NoIdException.
    validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

    // fetch the name of the destination subproject
    SubProject destinationSubProject =
      getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
    // The label is the code, followed by a space and the name when one is set: code "A1" with name
    // "North" gives "A1 North", with no name just "A1".
    String destinationSubProjectName = destinationSubProject.getCode();
    if (destinationSubProject.getName() != null) {
      destinationSubProjectName += " " + destinationSubProject.getName();
    }
    setDestinationSubProjectName(destinationSubProjectName);

    ObjectOperations oo = super.getObjectOperations();

    List<SubProject> allSubProjects =
      getProjectOperations().getProject(ImplContextHelper.getContextProjectId())
        .getSubProjectsSortedByCodeName();

    // create list of all subprojects except the current one 
    // and let the user select from them
    List<SubProject> subProjects = new ArrayList<SubProject>();

    // get the currently active subproject
    SubProject activeSubProject =
      getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());

    // iterate over all sub-projects and add each except the active one
    for (SubProject subProject : allSubProjects) {
      // Objects.equals keeps the comparison working when an id is null; only the active
      // sub-project is dropped, keeping the sorted order of the rest.
      if (!Objects.equals(subProject.getId(), activeSubProject.getId())) {
        subProjects.add(subProject);
      }
    }

    // With no other sub-project the selection model gets its true flag and an empty object list,
    // so nothing can be chosen or copied.
    if (subProjects.size() == 0) {
      setSubProjectSelectionModel(new SubProjectSelectionModel(subProjects, true, getI18n()));
      setObjectList(new ArrayList());
    } else {
      // The first sub-project in code and name order becomes the default source; once chosen, the
      // user's selection is kept on later renders.
      if (getDesiredSubProject() == null) {
        setDesiredSubProject((SubProject) subProjects.get(0));
      }

      Collection objects = null;
      // If there is no list or it holds no objects, the object list is set to null, not to an
      // empty collection.
      ObjectList list = oo.getUnreleasedObjectList(getDesiredSubProject().getId());
      if (list != null && list.getObjects() != null) {
        objects = ObjectListHelper.getObjectsSortedByCode(list);
      }
      setObjectList(objects);

      setSubProjectSelectionModel(new SubProjectSelectionModel(subProjects, false, getI18n()));
    }
  }

  /**
   * Collects the planners of the object the table is rendering and sorts them ascending by their
   * "code" property.
   */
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
    // Save modes other than "copyObjects" and "cancel" do nothing and leave the user on this page.
    if (getSaveMode() != null && getSaveMode().equals("copyObjects")) {

      // Parse the selection string which consists of object ids separated by :
      // extract the selected objects to a list

      if (!getSelectedObjects().equals("empty")) {

        // The ids arrive as one string separated by ":", e.g. "12:34" gives ids 12 and 34; the
        // literal "empty" means nothing was selected, and a non-numeric part makes parseInt throw.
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
          // The final false is passed where the cross-project page passes true; the copies go into
          // the active sub-project.
          oo.saveCopiesOfObjects(objectsToCopy, destinationSubProject, orgPersonId, locale, false);
          // After copying, the object list with the copied objects has changed,
          // evict the cash
          ObjectList olist = oo.getUnreleasedObjectList(destinationSubProject.getId());
          // The destination list is fetched again after saving and its cached entry is evicted, so
          // the next load of it shows the new copies.
          getSessionOptimizer().evictId(ObjectListImpl.class, olist.getId());
        } catch (DuplicateEntryException e) {
          log.error("Caught Exception", e);
          setError(
            getI18n()
              .tr("Die Objekte konnten nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!"));
        }
      }
      // No return follows the error branch above, so the user lands on EditObjectList after a
      // failed copy as well as after a successful one.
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
    // These keys are translated with the page's i18n and handed to the client script under the
    // name "i18nResources".
    List<String> resources = new ArrayList<String>();
    resources.add("alles markieren");
    resources.add("alles abw\u00e4hlen");
    resources.add("Abbrechen");
    resources.add("Weiter");
    return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
  }

  // PROJECT SELECTION

  public abstract IPropertySelectionModel getSubProjectSelectionModel();

  public abstract void setSubProjectSelectionModel(IPropertySelectionModel iPropertySelectionModel);

  public abstract void setDestinationSubProjectName(String legalEntityName);

  public abstract void setObjectList(Collection objectList);

  public abstract String getSelectedObjects();

  public abstract void setDesiredSubProject(SubProject subProject);

  public abstract SubProject getDesiredSubProject();

  public abstract String getSaveMode();

  // Data Table

  public abstract CDESObject getObject();

  public abstract String getSortColumn();

  public abstract boolean isAscending();

  public abstract void setFiltered(boolean filtered);

  public abstract ObjectPlanner getObjectPlanner();
}
