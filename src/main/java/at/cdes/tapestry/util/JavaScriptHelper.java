package at.cdes.tapestry.util;

/**
 * Builds JavaScript snippets for templates: quoted string literals and onclick handlers.
 */
public class JavaScriptHelper {

    /** The text escaped for use inside a JavaScript string literal in single or double quotes. */
    public static String javaScriptEscape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (char c : s.toCharArray()) {
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            case '\'':
                sb.append("\\'");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '<':
                sb.append("\\x3C");
                break;
            case '>':
                sb.append("\\x3E");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The text as a JavaScript string literal, quotes included. */
    public static String quoteString(String s) {
        return "'" + javaScriptEscape(s) + "'";
    }

    /** An onclick handler that shows the message. */
    public static String onclickAlert(String s) {
        return "alert(" + quoteString(s) + "); return false;";
    }

    /** An onclick handler that goes on only when the user confirms the question. */
    public static String onclickConfirmation(String s) {
        return "return confirm(" + quoteString(s) + ");";
    }

    /** An onclick handler that goes on only when the user answers the prompt with a value. */
    public static String onclickPrompt(String s, String defaultValue) {
        return "return prompt(" + quoteString(s) + ", " + quoteString(defaultValue) + ") != null;";
    }
}
