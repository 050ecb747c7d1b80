package at.cdes.bo.data.sec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.clazzes.util.comparators.POJOComparatorFactory;

import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.role.RoleMap;

/**
 * The state of one browser tab of a logged-in user (or of an anonymous request), formerly kept in the
 * Tapestry Visit. Its id travels as parameter {@code ts} on every URL; CdesSessionController keeps the
 * sessions by id and ImplContextHelper binds the current one to the request thread.
 */
public class TabSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tabSessionId;
    private Integer loginPersonId;
    private Integer contextOrganisationPersonId;
    private Locale locale;

    private Integer contextNetworkId;
    private Integer contextProjectId;
    private Integer contextSubProjectId;
    private Integer pnContextNetworkId;
    private Integer pnContextProjectId;
    private boolean pnViewActive;

    private Stack<String> pageList = new Stack<String>();
    private Map<String, String> pageFilters = new HashMap<String, String>();
    private Map<String, String> pageActionNames = new HashMap<String, String>();
    private boolean visitedEditReviewCyclePopup;
    private RoleMap roleMap;
    private Map<Integer, Object> signObject;
    private TemporaryDocumentVersion temporaryDocumentVersion;

    /**
     * @param loginPersonId the id of the logged-in person, null for an anonymous session
     * @param contextOrganisationPersonId the id of the organisation person the user acts as, null for an
     *        anonymous session
     */
    public TabSession(Integer loginPersonId, Integer contextOrganisationPersonId) {
        this.loginPersonId = loginPersonId;
        this.contextOrganisationPersonId = contextOrganisationPersonId;
    }

    public String getTabSessionId() {
        return tabSessionId;
    }

    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    public Integer getLoginPersonId() {
        return loginPersonId;
    }

    public void setLoginPersonId(Integer loginPersonId) {
        this.loginPersonId = loginPersonId;
    }

    public Integer getContextOrganisationPersonId() {
        return contextOrganisationPersonId;
    }

    public void setContextOrganisationPersonId(Integer contextOrganisationPersonId) {
        this.contextOrganisationPersonId = contextOrganisationPersonId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Integer getContextNetworkId() {
        return contextNetworkId;
    }

    public void setContextNetworkId(Integer contextNetworkId) {
        this.contextNetworkId = contextNetworkId;
    }

    public Integer getContextProjectId() {
        return contextProjectId;
    }

    public void setContextProjectId(Integer contextProjectId) {
        this.contextProjectId = contextProjectId;
    }

    public Integer getContextSubProjectId() {
        return contextSubProjectId;
    }

    public void setContextSubProjectId(Integer contextSubProjectId) {
        this.contextSubProjectId = contextSubProjectId;
    }

    public Integer getPnContextNetworkId() {
        return pnContextNetworkId;
    }

    public void setPnContextNetworkId(Integer pnContextNetworkId) {
        this.pnContextNetworkId = pnContextNetworkId;
    }

    public Integer getPnContextProjectId() {
        return pnContextProjectId;
    }

    public void setPnContextProjectId(Integer pnContextProjectId) {
        this.pnContextProjectId = pnContextProjectId;
    }

    public boolean isPnViewActive() {
        return pnViewActive;
    }

    public void setPnViewActive(boolean pnViewActive) {
        this.pnViewActive = pnViewActive;
    }

    /** The names of the pages visited in this tab, the current one on top; never null. */
    public Stack<String> getPageList() {
        return pageList;
    }

    /** The action each page of this tab was last opened with, by page name. */
    public Map<String, String> getPageActionNames() {
        return pageActionNames;
    }

    /** The filter last set on the page of the given name, or null. */
    public String getPageFilter(String pageName) {
        return pageFilters.get(pageName);
    }

    /** Remembers the filter of the page of the given name; a null filter removes it. */
    public void setPageFilter(String pageName, String filter) {
        if (filter == null) {
            pageFilters.remove(pageName);
        } else {
            pageFilters.put(pageName, filter);
        }
    }

    public boolean isVisitedEditReviewCyclePopup() {
        return visitedEditReviewCyclePopup;
    }

    public void setVisitedEditReviewCyclePopup(boolean visitedEditReviewCyclePopup) {
        this.visitedEditReviewCyclePopup = visitedEditReviewCyclePopup;
    }

    public RoleMap getRoleMap() {
        return roleMap;
    }

    public void setRoleMap(RoleMap roleMap) {
        this.roleMap = roleMap;
    }

    /**
     * The objects collected for the next signature, keyed by the slot numbers of
     * at.cdes.tapestry.FormerVConstants; null when no signature is being prepared.
     */
    public Map<Integer, Object> getSignObject() {
        return signObject;
    }

    public void setSignObject(Map<Integer, Object> signObject) {
        this.signObject = signObject;
    }

    public TemporaryDocumentVersion getTemporaryDocumentVersion() {
        return temporaryDocumentVersion;
    }

    public void setTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion) {
        this.temporaryDocumentVersion = temporaryDocumentVersion;
    }

    /** Comparators by property path that compare strings with the collator of this session's locale. */
    public POJOComparatorFactory getPOJOComparatorFactory() {
        return new POJOComparatorFactory(locale != null ? locale : Locale.getDefault());
    }
}
