/*
 * Handles translated texts stored as a JSON object mapping language codes to strings, where a
 * value may wrap its text in markers such as en[...]en. Parsing turns a stored string into a
 * language-to-text map, falling back to the login locale's language for text that is not a JSON
 * object; convertDatabaseToJs strips the markers and re-serializes the map with Gson, and
 * getLocaleString runs that conversion and then picks the requested language or another available
 * one.
 */
package at.cdes.tapestry.util;

import at.cdes.bo.data.sec.TabSession;
import at.cdes.util.ImplContextHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.clazzes.util.aop.ThreadLocalManager;

public class TapestryI18nHelper {

	/**
	 * A language code followed by FROM_TOKEN opens a marked section and TO_TOKEN followed by the
	 * code closes it, e.g. de[ and ]de.
	 */
	private static String FROM_TOKEN = "[";
	private static String TO_TOKEN = "]";

	/**
	 * parses the json string from the database
	 */
	private static Map<String, String> parseI18nJsonString(String jsonString) {
		Map<String, String> localeToTranslation = new HashMap<String, String>();

		// Only text starting with { after trimming is parsed as JSON; a plain string like Hello
		// becomes a single entry under the login language, e.g. {en=Hello}, and null yields an
		// empty map.
		if (jsonString != null && jsonString.trim().startsWith("{")) {
			try {
				JsonParser jsonParser = new JsonParser();
				Set<java.util.Map.Entry<String, JsonElement>> entrySet = jsonParser
						.parse(jsonString).getAsJsonObject().entrySet();
				for (java.util.Map.Entry<String, JsonElement> entry : entrySet) {
					String locale = entry.getKey();
					// getAsString expects each value to be a JSON primitive.
					String translation = entry.getValue().getAsString();
					localeToTranslation.put(locale, translation);
				}
			} catch (JsonParseException e) {
				// Text that starts like an object but fails to parse is kept whole under the login
				// language, the same as plain text.
				Locale loginLocale = ThreadLocalManager.getLoginLocale();
				String loginLocaleLanguage = loginLocale.getLanguage();
				localeToTranslation.put(loginLocaleLanguage, jsonString);
			}
		} else if (jsonString != null) {
			Locale loginLocale = ThreadLocalManager.getLoginLocale();
			String loginLocaleLanguage = loginLocale.getLanguage();
			localeToTranslation.put(loginLocaleLanguage, jsonString);
		}

		return localeToTranslation;
	}

	/**
	 * converts the database string to a string for the js files
	 */
	public static String convertDatabaseToJs(String databaseString) {
		Map<String, String> localeToTranslation = parseI18nJsonString(databaseString);
		for (String locale : localeToTranslation.keySet()) {
			String databaseTranslation = localeToTranslation.get(locale);
			String openToken = locale + FROM_TOKEN;
			String closeToken = TO_TOKEN + locale;
			// Example: for locale en, "en[Save]en" becomes "Save"; markers of other languages
			// inside the same value are left in place.
			String jsTranslation = databaseTranslation.replace(openToken, "").replace(closeToken, "");
			// Replacing the value of an existing key does not change the map's structure, so the
			// loop over keySet can continue.
			localeToTranslation.put(locale, jsTranslation);
		}

		Gson gson = new Gson();

		String jsString = gson.toJson(localeToTranslation);

		return jsString;
	}

	public static String getLocalizedString() {
		return "bar";
	}

	public static String getLocalizedString(String databaseString) {
		TabSession tabSession = ImplContextHelper.getTabSession();
		// A tab session must be bound, as getLocale is called on it directly; this uses the tab
		// session's language, whereas parsing falls back to the login locale.
		String userLocale = tabSession.getLocale().getLanguage();
		return getLocaleString(databaseString, userLocale);
	}

	/**
	 * the translation of the database string for the given language
	 */
	public static String getLocaleString(String databaseString, String userLocale) {
		// Gson output of a map starts with {, so the second parse takes the JSON branch; e.g.
		// {"de":"de[Haus]de","en":"en[House]en"} with en yields House.
		String clientString = convertDatabaseToJs(databaseString);
		Map<String, String> localeToTranslation = parseI18nJsonString(clientString);
		if (localeToTranslation.containsKey(userLocale)) {
			return localeToTranslation.get(userLocale);
		} else {
			// fall back to the first available translation
			for (String locale : localeToTranslation.keySet()) {
				// HashMap iteration order is unspecified, so which other language is returned is
				// not fixed; an empty map, such as from null input, yields an empty string.
				return localeToTranslation.get(locale);
			}
			return "";
		}
	}

}
