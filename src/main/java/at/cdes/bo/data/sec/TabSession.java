package at.cdes.bo.data.sec;

import java.io.Serializable;
import java.util.Locale;

public class TabSession implements Serializable {

    private static final long serialVersionUID = 1L;

    private Locale locale;
    private String tabSessionId;

    public TabSession(Object o0, Object o1) {
    }

    public Locale getLocale() {
        return locale;
    }

    public String getTabSessionId() {
        return tabSessionId;
    }
}
