/*
 * Generates JavaScript source that pushes one I18nResource object per resource key into a named
 * array, pairing each key with its translation from the given I18n; double quotes are
 * backslash-escaped and newlines turned into spaces so each literal stays on one line.
 */
package at.cdes.tapestry.util;

import java.util.Iterator;
import java.util.List;

import org.xnap.commons.i18n.I18n;

public class I18n4jsHelper {

	private static String getI18n4jsResource(String source, I18n i18n) {
		// Null or empty keys become an empty resource and are never passed to tr.
		if (source != null && source.length() > 0) {
			return new String("new I18nResource(\"" + escape(source) + "\",\""
					+ escape(i18n.tr(source)) + "\")");
		} else {
			return "new I18nResource('','')";
		}
	}

	/**
	 * Example: resources ["Save"] with arrayName "res" give res.push(new
	 * I18nResource("Save","<translation>")); and each further key appends another push statement
	 * directly after the semicolon.
	 */
	public static synchronized String getI18n4jsResources(
			List<String> resources, I18n i18n,String arrayName) {
		StringBuffer buf = new StringBuffer();


		Iterator<String> it = resources.iterator();
		int i = 0;

		while (it.hasNext()) {
			buf.append(arrayName+".push(");
			buf.append(getI18n4jsResource(it.next(), i18n));
			buf.append(");");
		}

		return buf.toString();
	}

	private static String escape(String in) {
		if (in == null) {
			return in;
		}
		in = in.replaceAll("\"", "\\\\\"");
		in = in.replaceAll("\n", " ");
		return in;
	}

}
