/*
 * Creates or edits a review cycle position type together with its result options and a
 * sample-control option. Rendering loads the type by typeId when set, lists its result options in
 * a ListEditMap followed by three blank rows, and falls back to a new empty type when none is
 * held. On submit, synchronizeReviewCycleResultOptions binds each row, and saveType inserts or
 * updates the type with the non-deleted rows, seeding a single default realm template when the
 * type has result options but no template. A save of exactly "save" re-opens this page on the
 * stored type; other modes clear typeId and go back.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCyclePositionType extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditReviewCyclePositionType.class);

    /**
     * Runs on every render, so each request reloads the type from the service whenever typeId is
     * set.
     */
    public void pageBeginRender(PageEvent event) {

        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User [" + this.getUserLogin() + "].");
        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        validatePageAction(null);

        // try to read
        readType();

        // if still null (so either nothing is selected or insert), create new and let the gui fill it
        if (getType() == null) {
            ReviewCyclePositionType type = new ReviewCyclePositionType();
            setType(type);
        }

        setDocumentStatusModel(new DocumentVersionStatusSelectionModel(true, true, ImplContextHelper.getLocale()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void readType() {
        ReviewCycleOperations ro = getReviewCycleOperations();

        // Without a typeId the previously held type property is kept; with one, the stored version
        // replaces it.
        if (getTypeId() != null) {
            setType(ro.getReviewCyclePositionType(getTypeId()));
        }

        ListEditMap map = new ListEditMap();
        if (getType() != null) {
            Iterator it = null;

            // The iterator stays null for a missing or empty option map, and the loop condition
            // then skips it, leaving only the blank rows below.
            if (getType().getReviewCycleResultOptions() != null && !getType().getReviewCycleResultOptions().isEmpty())  {
                it = getType().getReviewCycleResultOptions().values().iterator();
            }


            while (it != null && it.hasNext()){
                ReviewCycleResultOption reviewCycleResultOption = (ReviewCycleResultOption)it.next();
                map.add(reviewCycleResultOption.getId(), reviewCycleResultOption);
            }
        } else {
            ReviewCyclePositionType type = new ReviewCyclePositionType();
            setType(type);
        }

        // add three dummy entries for creating new
        for (int i = -3; i < 0; i++) {
            map.add( new Integer(i), new ReviewCycleResultOption());
        }

        // always define sample entry
        if (getType().getSampleControlReviewCyclePositionType() == null) {
            getType().setSampleControlReviewCyclePositionType(new ReviewCycleResultOption());
        }

        getType().getSampleControlReviewCyclePositionType().setValue(-7);

        setListEditMap(map);
    }

    /**
     * Inserting needs a non-empty name and no id; a type with an id is updated with the rows and
     * deleted keys, and a new type without a name is not stored at all. getValues is used, which
     * in ListEditMap leaves out rows whose keys were marked deleted.
     */
    public void saveType(IRequestCycle cycle) {
        if (getSaveMode().contains("save")) {

            ListEditMap map = getListEditMap();

            List deletedKeys = map.getDeletedKeys();
            List updates = map.getValues();

            ReviewCycleOperations ro = getReviewCycleOperations();

            // new type or update
            if (getType().getId() == null && getType().getName() != null && getType().getName().length() > 0) {
                setType(ro.insertReviewCyclePositionType(getType(), updates));
                // After an insert whose type has result options, one realm template with an empty
                // code and signature-on-label off is stored for the new type id.
                if(!getType().getReviewCycleResultOptions().isEmpty()){
                    List<Realm> realms = new ArrayList<Realm>();
                    Realm realm = new Realm();
                    realm.setCode("");
                    realm.setName("Prüfung");
                    realm.setSignatureOnLabel(false);
                    realms.add(realm);
                    ro.updateRealmTemplates(getType().getId(), realms, null);
                }
            } else {
                if (getType().getId() != null) {
                    setType(ro.updateReviewCyclePositionType(getType(), updates, deletedKeys));
                    // On update a template is only seeded when none exists yet, so existing
                    // templates are left as they are; the lookup uses typeId while the write uses
                    // the type's id.
                    List realms = ro.getRealmTemplates(getTypeId());
                    if(realms.isEmpty() && !getType().getReviewCycleResultOptions().isEmpty()){
                        realms = new ArrayList<Realm>();
                        Realm realm = new Realm();
                        realm.setCode("");
                        realm.setName("Prüfung");
                        realm.setSignatureOnLabel(false);
                        realms.add(realm);
                        ro.updateRealmTemplates(getType().getId(), realms, null);
                    }
                }
            }
        }

        // getSaveMode must not be null here, since contains and equals are called on it directly.
        // Exactly "save" stays on this page; any other mode, including ones that also saved above,
        // leaves it.
        if (!getSaveMode().equals("save")) {

            // go back
            setTypeId(null);
            // Drops a sample option that was never stored, so the unsaved placeholder does not
            // remain attached to the type object.
            if (getType().getSampleControlReviewCyclePositionType().getId() == null) getType().setSampleControlReviewCyclePositionType(null);
            goBack(cycle);

        } else {
            // Re-activates the same page with the stored id, so the next render reloads the type
            // and rebuilds rows from the saved state.
            EditReviewCyclePositionType nextPage = (EditReviewCyclePositionType) cycle.getPage("EditReviewCyclePositionType");
            nextPage.setTypeId(getType().getId());
            cycle.activate(nextPage);
        }
    }

    /**
     * The option id arrives as the first service parameter and is logged as a critical action
     * before it is deleted.
     */
    public void deleteSampleReview(IRequestCycle cycle) {
        ReviewCycleOperations ro = getReviewCycleOperations();
        Integer option = (Integer)cycle.getServiceParameters()[0];

        logCriticalAction(this.getClass().getSimpleName(), "delete reviewCycleResultOption (for sample review)", "reviewCycleResultOptionId=" + option);

        ro.deleteReviewCycleResultOption( option );
    }

    /**
     * Same deletion path as deleteSampleReview, logged with a different action text.
     */
    public void deleteType(IRequestCycle cycle) {
        ReviewCycleOperations ro = getReviewCycleOperations();
        Integer option = (Integer)cycle.getServiceParameters()[0];

        logCriticalAction(this.getClass().getSimpleName(), "delete reviewCycleResultOption", "reviewCycleResultOptionId=" + option );

        ro.deleteReviewCycleResultOption( option );
    }

    /**
     * Binds each submitted result option row during rewind, redirecting back to this page when the
     * key has no row.
     */
    public void synchronizeReviewCycleResultOptions(IRequestCycle cycle) {

        ListEditMap map = getListEditMap();

        ReviewCycleResultOption object = (ReviewCycleResultOption)map.getValue();
        if (object == null) {
            throw new PageRedirectException(this);
        }
        setReviewCycleResultOption(object);
    }

    public abstract Integer getTypeId();

    public abstract void setTypeId(Integer typeId);

    public abstract ReviewCyclePositionType getType();
    public abstract void setType(ReviewCyclePositionType type);

    public abstract void setSaveMode(String val);

    public abstract String getSaveMode();

    public abstract ListEditMap getListEditMap();
    public abstract void setListEditMap(ListEditMap map);

    public abstract ReviewCycleResultOption getReviewCycleResultOption();

    public abstract void setReviewCycleResultOption(ReviewCycleResultOption option);

    public abstract void setDocumentStatusModel(IPropertySelectionModel model);
}
