/*
 * Stand-in for org.clazzes.util.aop.ThreadLocalManager (clazzes.org utilities, not served by any
 * registry): resources bound per key to the current thread.
 */
package org.clazzes.util.aop;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ThreadLocalManager {

    /** The key under which the locale of the logged-in user is bound. */
    public static final String LOGIN_LOCALE_KEY = "org.clazzes.util.aop.loginLocale";

    private static final ThreadLocal<Map<String, Object>> resources = new ThreadLocal<Map<String, Object>>() {
        @Override
        protected Map<String, Object> initialValue() {
            return new HashMap<String, Object>();
        }
    };

    private ThreadLocalManager() {
    }

    public static void bindResource(String key, Object value) {
        resources.get().put(key, value);
    }

    public static Object getBoundResource(String key) {
        return resources.get().get(key);
    }

    public static void unbindResource(String key) {
        resources.get().remove(key);
    }

    /** The locale bound under {@link #LOGIN_LOCALE_KEY}, or the default locale when none is bound. */
    public static Locale getLoginLocale() {
        Locale locale = (Locale) getBoundResource(LOGIN_LOCALE_KEY);
        return locale != null ? locale : Locale.getDefault();
    }
}
