package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The languages the user interface and content are available in; the options are the language codes,
 * the labels the languages' own names. The optional first entry (option null) uses the default language,
 * which is named in its label when known.
 */
public class UserLocaleSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	private static final String[] LANGUAGE_CODES = {"de", "it", "sl"};

	private static final String[] LANGUAGE_NAMES = {"Deutsch", "Italiano", "Slovenščina"};

	public UserLocaleSelectionModel()
	{
		addLanguages();
	}

	/**
	 * @param withDefault whether the first entry "use the default" is offered
	 * @param defaultLanguageCode the language code of the default (e.g. the project's localisation), may be null
	 */
	public UserLocaleSelectionModel(boolean withDefault, I18n i18n, String defaultLanguageCode)
	{
		if (withDefault)
		{
			String label = i18n.tr("--Standard verwenden--");
			String defaultName = getLanguageName(defaultLanguageCode);
			if (defaultName != null)
			{
				label += " (" + defaultName + ")";
			}
			addOption(null, label);
		}
		addLanguages();
	}

	private void addLanguages()
	{
		for (int i = 0; i < LANGUAGE_CODES.length; i++)
		{
			addOption(LANGUAGE_CODES[i], LANGUAGE_NAMES[i]);
		}
	}

	private static String getLanguageName(String languageCode)
	{
		for (int i = 0; i < LANGUAGE_CODES.length; i++)
		{
			if (LANGUAGE_CODES[i].equals(languageCode))
			{
				return LANGUAGE_NAMES[i];
			}
		}
		return null;
	}
}
