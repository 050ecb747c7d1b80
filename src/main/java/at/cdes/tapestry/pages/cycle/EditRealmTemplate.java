/*
 * A page for editing the realm templates of one type, given by its type id. pageBeginRender needs
 * the type id and loads the templates into a ListEditMap keyed by realm id. It then adds three
 * blank Realm rows for new entries. saveRealms writes every row back when the save mode contains
 * "save", then either reopens this page for the same type or clears the type id and goes back.
 * Other listeners bind rows during rewind, delete one realm by id, and report whether at most one
 * template is left.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditRealmTemplate extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditRealmTemplate.class);

    public abstract Integer getTypeId();
    public abstract void setTypeId(Integer typeId);

    public abstract void setSaveMode(String saveMode);
    public abstract String getSaveMode();


    public abstract ListEditMap getListEditMap();
    public abstract void setListEditMap(ListEditMap listEditMap);

    public abstract Realm getRealm();
    public abstract void setRealm(Realm realm);

    public void pageBeginRender(PageEvent event) {
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"].");

        super.pageBeginRender(event);

        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        super.validatePageAction( null );

        registerPage();

        ReviewCycleOperations ro = getReviewCycleOperations();

        if(getTypeId() == null) {
           // Without a type id no templates can be loaded, so rendering stops with NoIdException
           // code 5.
           throw new NoIdException("The type was empty", 5);
        }
        List realms = ro.getRealmTemplates(getTypeId());

        ListEditMap map = new ListEditMap();

        // Each loaded template is keyed by its own id, so a submitted row maps back to that realm.
        for (int i=0; i < realms.size(); i++) {
            Realm realm = (Realm) realms.get(i);
            map.add(realm.getId(), realm);
        }

        // three empty rows for new realms
        for (int i=-3; i < 0; i++) {
            // The loop runs for i = -3, -2 and -1, adding three blank Realm rows under those
            // negative keys.
            map.add(new Integer(i), new Realm());
        }

        setListEditMap(map);
    }


    public void saveRealms(IRequestCycle cycle) {
        if (getSaveMode().contains("save")) {
            ListEditMap map = getListEditMap();
            // All rows go to the service, the three blank ones included.
            List updates = map.getValues();
            ReviewCycleOperations ro = getReviewCycleOperations();

            ro.updateRealmTemplates(getTypeId(), updates, null);
        }

        //reload page
        if (!getSaveMode().equals("save")) {
            this.setTypeId(null);
            goBack(cycle);
        }
        else {
            // Reopening a fresh page with the same type id makes pageBeginRender rebuild the rows
            // from the stored templates, with three new blank rows.
            EditRealmTemplate nextPage = (EditRealmTemplate) cycle.getPage("EditRealmTemplate");
            nextPage.setTypeId(getTypeId());

            cycle.activate(nextPage);
        }
    }

    public void synchronizeRealm(IRequestCycle cycle) {
        ListEditMap map = getListEditMap();
        // A null value means the submitted row's key is not in the current map, so the page
        // redirects to itself instead of binding it.
        Realm object = (Realm) map.getValue();
        if (object == null) {
            throw new PageRedirectException(this);
        }
        setRealm(object);
    }


    public boolean isLastEntry() {
        ReviewCycleOperations ro = getReviewCycleOperations();
        // The templates are queried again on every call. Zero or one template gives true; for
        // example, a list of size 1 makes the last one count as the last entry.
        List realms = ro.getRealmTemplates(this.getTypeId());

        if(realms.size() <= 1) {
            return true;
        }
        else {
            return false;
        }
    }


    public void deleteRealm(IRequestCycle rcycle) {

        // The first service parameter is the id of the realm to delete.
        Integer realmId = (Integer) rcycle.getServiceParameters()[0];
        ReviewCycleOperations ro = getReviewCycleOperations();
        Realm realm = ro.getRealm(realmId);

        ro.deleteProjectRealm(realm);
    }

}
