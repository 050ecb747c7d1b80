package at.cdes.util;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.bo.role.RoleMap;
import org.clazzes.util.comparators.POJOComparatorFactory;

public class ImplContextHelper {

    public static void addSignObject(int i, List list) {
        throw new UnsupportedOperationException("TODO addSignObject");
    }

    public static void bindTabSession(TabSession tabSession) {
        throw new UnsupportedOperationException("TODO bindTabSession");
    }

    public static void bindTicketId(String s) {
        throw new UnsupportedOperationException("TODO bindTicketId");
    }

    public static Integer getContextNetworkId() {
        throw new UnsupportedOperationException("TODO getContextNetworkId");
    }

    public static Integer getContextOrganisationPersonId() {
        throw new UnsupportedOperationException("TODO getContextOrganisationPersonId");
    }

    public static Integer getContextProjectId() {
        throw new UnsupportedOperationException("TODO getContextProjectId");
    }

    public static Integer getContextSubProjectId() {
        throw new UnsupportedOperationException("TODO getContextSubProjectId");
    }

    public static Locale getLocale() {
        throw new UnsupportedOperationException("TODO getLocale");
    }

    public static Integer getLoginPersonId() {
        throw new UnsupportedOperationException("TODO getLoginPersonId");
    }

    public static POJOComparatorFactory getPOJOComparatorFactory() {
        throw new UnsupportedOperationException("TODO getPOJOComparatorFactory");
    }

    public static String getPageFilter(String s) {
        throw new UnsupportedOperationException("TODO getPageFilter");
    }

    public static Stack<String> getPageList() {
        throw new UnsupportedOperationException("TODO getPageList");
    }

    public static RoleMap getRoleMap() {
        throw new UnsupportedOperationException("TODO getRoleMap");
    }

    public static Map getSignObject() {
        throw new UnsupportedOperationException("TODO getSignObject");
    }

    public static Object getSignObjectEntry(int i) {
        throw new UnsupportedOperationException("TODO getSignObjectEntry");
    }

    public static TabSession getTabSession() {
        throw new UnsupportedOperationException("TODO getTabSession");
    }

    public static TemporaryDocumentVersion getTemporaryDocumentVersion() {
        throw new UnsupportedOperationException("TODO getTemporaryDocumentVersion");
    }

    public static void initSignObject() {
        throw new UnsupportedOperationException("TODO initSignObject");
    }

    public static boolean isVisitedEditReviewCyclePopup() {
        throw new UnsupportedOperationException("TODO isVisitedEditReviewCyclePopup");
    }

    public static void resetSignObject() {
        throw new UnsupportedOperationException("TODO resetSignObject");
    }

    public static void setContextNetworkId(Integer id) {
        throw new UnsupportedOperationException("TODO setContextNetworkId");
    }

    public static void setContextProjectId(Integer id) {
        throw new UnsupportedOperationException("TODO setContextProjectId");
    }

    public static void setContextSubProjectId(Integer id) {
        throw new UnsupportedOperationException("TODO setContextSubProjectId");
    }

    public static void setPageFilter(String s0, String s1) {
        throw new UnsupportedOperationException("TODO setPageFilter");
    }

    public static void setPnContextNetworkId(Integer id) {
        throw new UnsupportedOperationException("TODO setPnContextNetworkId");
    }

    public static void setPnContextProjectId(Integer id) {
        throw new UnsupportedOperationException("TODO setPnContextProjectId");
    }

    public static void setPnViewActive(boolean flag) {
        throw new UnsupportedOperationException("TODO setPnViewActive");
    }

    public static void setRoleMap(RoleMap roleMap) {
        throw new UnsupportedOperationException("TODO setRoleMap");
    }

    public static void setTemporaryDocumentVersion(Object o) {
        throw new UnsupportedOperationException("TODO setTemporaryDocumentVersion");
    }

    public static void setVisitedEditReviewCyclePopup(boolean flag) {
        throw new UnsupportedOperationException("TODO setVisitedEditReviewCyclePopup");
    }

    public static void unbindTabSession() {
        throw new UnsupportedOperationException("TODO unbindTabSession");
    }

    public static void unbindTicketIdIfBound() {
        throw new UnsupportedOperationException("TODO unbindTicketIdIfBound");
    }
}
