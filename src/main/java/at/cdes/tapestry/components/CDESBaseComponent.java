/*
 * Base for the application's components, giving them the request's I18n and locale, locale-aware
 * formatting helpers and JavaScript quoting helpers. Both lookups cast the page's request cycle to
 * CDESRequestCycle, so a component only works under that cycle type.
 */
package at.cdes.tapestry.components;

import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.util.JavaScriptHelper;

import java.util.Locale;

import org.apache.tapestry.BaseComponent;
import org.xnap.commons.i18n.I18n;

public abstract class CDESBaseComponent extends BaseComponent {
    /**
     * Subclasses decide how the tab session id is stored; Menu keeps it in a plain field.
     */
    public abstract void setTabSessionId(String id);
    public abstract String getTabSessionId();
    public I18n getI18n() {
        CDESRequestCycle c = (CDESRequestCycle) getPage().getRequestCycle();
        return c.getI18n();
    }
    public Locale getLocale() {
        CDESRequestCycle c = (CDESRequestCycle) getPage().getRequestCycle();
        return c.getLocale();
    }

    /**
     * Each fmt overload passes one to five arguments to String.format with the request locale, so
     * numbers follow that locale; a format with more placeholders than arguments throws.
     */
    public String fmt(String format, Object first) {
        return String.format(getLocale(), format, first);
    }

    public String fmt(String format, Object first, Object second) {
        return String.format(getLocale(), format, first, second);
    }

    public String fmt(String format, Object first, Object second, Object third) {
        return String.format(getLocale(), format, first, second, third);
    }

    public String fmt(String format, Object first, Object second, Object third, Object fourth) {
        return String.format(getLocale(), format, first, second, third, fourth);
    }

    public String fmt(String format, Object first, Object second, Object third, Object fourth, Object fifth) {
        return String.format(getLocale(), format, first, second, third, fourth , fifth);
    }
    
    /**
     * Quoting and building onclick confirmation or alert snippets are left entirely to
     * JavaScriptHelper.
     */
    public String toJS(String s) {
        return JavaScriptHelper.quoteString(s);
    }
    
    public String jsConfirm(String s) {
		return JavaScriptHelper.onclickConfirmation(s);
	} 
    
    public String jsAlert(String s) {
		return JavaScriptHelper.onclickAlert(s);
    }    
}
