package at.cdes.tapestry.components.form;

import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.html.Body;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

/**
 * The DatePicker will draw a text entry field, followed by a special icon. If
 * the icon is clicked, a popup calendar page will occur, from which the user
 * can select a date, which will be put into the text entry field.
 * <p>
 * The component may be placed within its form as any ordinary text field.
 * 
 */
public abstract class LightDatePicker extends AbstractFormComponent {

	private IScript _script;

	private static final String SYM_NAME = "name";
	private static final String SYM_FORMNAME = "formName";
	private static final String SYM_MONTHNAMES = "monthNames";
	private static final String SYM_SHORT_MONTHNAMES = "shortMonthNames";
	private static final String SYM_WEEKDAYNAMES = "weekDayNames";
	private static final String SYM_SHORT_WEEKDAYNAMES = "shortWeekDayNames";
	private static final String SYM_FIRSTDAYINWEEK = "firstDayInWeek";
	private static final String SYM_MINDAYSINFIRSTWEEK = "minimalDaysInFirstWeek";
	private static final String SYM_FORMAT = "format";
	private static final String SYM_INCL_WEEK = "includeWeek";
	private static final String SYM_VALUE = "value";
	private static final String SYM_INTERVAL = "interval";
	private static final String SYM_HOLIDAYS = "holidays";
	
	private static final Logger log = LoggerFactory.getLogger(LightDatePicker.class);

	/**
	 * Returns the format to be used. Uses a pattern that corresponds to the
	 * pattern required for a {@link SimpleDateFormat}. By default, a value a is
	 * built from "yyyy-MM-dd".
	 */

	public abstract String getFormat();

	/**
	 * Tells whether the reference Icon is on the right side and not on the left.
	 */
	public abstract boolean isReferenceRight();
	
	/**
	 * Tells whether the info icon is shown when the reference link is not.
	 */
	public abstract boolean isShowInfo();
	
	public abstract boolean isShowReferenceIcon();

	public abstract boolean isShowPullIcon();
	/**
	 * The date being edited.
	 */

	public abstract Date getValue();

	public abstract void setValue(Date value);

	/**
	 * Tells whether the functionality of this component should be enabled or
	 * not. If disabled, then no button is shown.
	 */

	public abstract boolean isDisabled();

	/**
	 * If true, the week at which the selected date lays is shown under the
	 * input field in line KW: 00.
	 */

	public abstract boolean getIncludeWeek();

	/**
	 * A Collection of java.util.Calendar objects to be displayed as holidays
	 * and to be introduced into the calendar.
	 */

	public abstract Collection getHolidays();

	public abstract IAsset getPopIcon();
	
	public abstract IAsset getReferenceIcon();

	public abstract IAsset getInfoIcon();
	
	public abstract IAsset getPullIcon();
	
	public abstract int getReviewInterval();

	public abstract String getPullItemId();
	
	/**
	 * Loads LightDatePicker.script next to the component specification once; renderComponent runs
	 * it on every render, so a missing script fails there.
	 */
	protected void finishLoad() {
		IEngine engine = getPage().getEngine();
		IScriptSource source = engine.getScriptSource();

		IResourceLocation location = getSpecification()
				.getSpecificationLocation().getRelativeLocation(
						"LightDatePicker.script");

		_script = (IScript) source.getScript(location);
	}

	/**
	 * Writes the field and icons only when the cycle is not rewinding. It reads the submitted text
	 * only while the form rewinds. The same formatter serves both, so rendered text parses back.
	 */
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		IForm form = getForm(cycle);

		String name = form.getElementId(this);
		String format = getFormat();
		I18n i18n = ((CDESRequestCycle)cycle).getI18n();
		// Default format
		if (format == null) {
			format = "yyyy-MM-dd";
		}

		// Built from the page locale, so month and day names typed or shown follow the page
		// language.
		SimpleDateFormat formatter = new SimpleDateFormat(format, getPage()
				.getLocale());
		boolean disabled = isDisabled();
		boolean showReference = isShowReferenceIcon();
		boolean referenceRight = isReferenceRight();
		if (!cycle.isRewinding()) {

			Body body = Body.get(cycle);

			// The script contributes to the page body, so the component cannot render outside a
			// Body.
			if (body == null)
				throw new ApplicationRuntimeException(Tapestry.format(
						"must-be-contained-by-body", "LightDatePicker"), this,
						null, null);

			Locale locale = getPage().getLocale();

			DateFormatSymbols dfs = new DateFormatSymbols(locale);
			Calendar cal = Calendar.getInstance(locale);

			Date value = getValue();

			// Contribute 'symbols' parameters to the script.

			Map symbols = new HashMap();

			symbols.put(SYM_NAME, name);
			
			symbols.put(SYM_FORMAT, format);

			symbols.put(SYM_INCL_WEEK, getIncludeWeek() ? Boolean.TRUE
					: Boolean.FALSE);

			// getMonths() returns 13 entries, the last empty for a Gregorian calendar; the end
			// index 12 keeps only the 12 real months.
			symbols.put(SYM_MONTHNAMES, makeStringList(dfs.getMonths(), 0, 12));

			symbols.put(SYM_SHORT_MONTHNAMES, makeStringList(dfs
					.getShortMonths(), 0, 12));

			// DateFormatSymbols lists the week days from index 1, starting
			// with Sunday.

			symbols.put(SYM_WEEKDAYNAMES, makeStringList(dfs.getWeekdays(), 1,
					8));
			symbols.put(SYM_SHORT_WEEKDAYNAMES, makeStringList(dfs
					.getShortWeekdays(), 1, 8));

			// Calendar numbers days 1 (Sunday) to 7 (Saturday); subtracting 1 gives a 0-based
			// index, so Monday (2) becomes 1.
			symbols.put(SYM_FIRSTDAYINWEEK, new Integer(cal
					.getFirstDayOfWeek() - 1));
			symbols.put(SYM_MINDAYSINFIRSTWEEK, new Integer(cal
					.getMinimalDaysInFirstWeek()));

			symbols.put(SYM_FORMNAME, form.getName());

			symbols.put(SYM_VALUE, value);
			
			symbols.put(SYM_INTERVAL, getReviewInterval());
			
			symbols.put("i18nResources", getI18nResources());		
			// and the holidays, if it is not null

			if (getHolidays() != null) {
				Iterator it = getHolidays().iterator();
				int i = 0;
				/*
				 * the array is dimensioned with the size of the ArrayList, not
				 * with the variable 'i'.
				 */
				int size = getHolidays().size();
				String[] dates = new String[size];

				while (it.hasNext()) {
					Calendar cal2 = (Calendar) it.next();
					SimpleDateFormat dateForm = (SimpleDateFormat) SimpleDateFormat
							.getDateTimeInstance();
					dateForm.applyPattern("yyyy-MM-dd");
					String holidayText = dateForm.format(new Date(cal2
							.getTimeInMillis()));
					dates[i] = holidayText;
					i++;
				}
				symbols.put(SYM_HOLIDAYS, makeStringList(dates, 0, dates.length));
			} else {
				// With offset 0 and end 0 the loop never runs, so the null array is never read and
				// the symbol is an empty string.
				symbols.put(SYM_HOLIDAYS, makeStringList(null, 0, 0));
			}
			

			_script.execute(cycle, body, symbols);

			// The info icon appears only where the reference link does not, that is when the field
			// is disabled or the link is switched off.
			if(!referenceRight) {
				if(!disabled && showReference) {
					writeReferenceLink(symbols, cycle, writer, i18n, false, name, false);
				}else{
					if(isShowInfo()) {
						writeReferenceLink(symbols, cycle, writer, i18n, false, name, true);
					}
				}
			}
			writer.beginEmpty("input");
			writer.attribute("type", "text");

			if (!disabled) { 
				writer.attribute("name", name);
			} else {
				// A disabled input is not submitted. The value travels in the hidden field added
				// below under the real name, so the visible input takes another name.
				writer.attribute("name", name + "dis");
			}
			if(getPullItemId() != null) {
				writer.attribute("id", getPullItemId() + "dndInput");
			}
			writer.attribute("title", formatter.toLocalizedPattern());

			// Write the default value into the text field.
			String formattedDate = null;
			if (value != null) {
				formattedDate = formatter.format(value);
			}

			if (formattedDate != null) {
				writer.attribute("value", formattedDate);
			}

			if (disabled) {
				writer.attribute("disabled", "disabled");
			} else {
				writer.attribute("onchange", "validateDate(this)");
			}

			writer.attribute("style", "width: 80px;");

			renderInformalParameters(writer, cycle);

			if (disabled) {
				// The hidden value is not read back here: on rewind a disabled field returns
				// before reading, and its value stays unchanged.
				form.addHiddenValue(name, formattedDate);
			}

			if (!disabled) {
				writer.begin("a");
				writer.attribute("href", "#");

				/*
				 * The 'name' is needed to locate the value field. The '#'
				 * keeps the cursor from navigating anywhere.
				 */
				writer.attribute("onclick", "calendarToggle(document.getElementsByName('" + name + "')[0]);");

				IAsset icon = getPopIcon();

				writer.beginEmpty("img");
				writer.attribute("src", icon.buildURL(cycle));

				writer.attribute("border", 0);
				writer.attribute("style", "vertical-align:bottom;");

				writer.end();
				
				if(isShowPullIcon()) {
					writer.begin("img");
					writer.attribute("src", getPullIcon().buildURL(cycle));
					// The icon gets the pull item id, and the input gets the same id plus
					// "dndInput".
					writer.attribute("id", getPullItemId());
					writer.attribute("onmousedown", "PullDnD.startCellPulling(this,event)");
					writer.attribute("style", "vertical-align:bottom;");
					writer.attribute("title", i18n.tr("Diesen Eintrag durch Klicken und Ziehen in angrenzende Felder kopieren."));
					writer.end();
				}
			}

			if(referenceRight) {
				if(!disabled && showReference) {
					writeReferenceLink(symbols, cycle, writer, i18n, true, name, false);
				}else{
					if(isShowInfo()) {
						writeReferenceLink(symbols, cycle, writer, i18n, true, name, true);
					}
				}
			}

		}

		// A blank entry clears the value. Text that cannot be parsed leaves the old value.
		// SimpleDateFormat is lenient by default, so month 13 rolls into January of the next year.
		if (form.isRewinding()) {
			if (disabled) {
				return;
			}

			String textValue = cycle.getRequestContext().getParameter(name);

			if (Tapestry.isBlank(textValue)) {
				setValue(null);
				return;
			}

			try {

				Date value = formatter.parse(textValue);

				setValue(value);
			} catch (ParseException ex) {
				// If it can't be parsed, the value stays unchanged.

				log.warn("Caught ParseException, will do nothing", ex);
				return;
			}

		}
	}

	private String makeStringList(String[] values, int offset, int len) {

		StringBuffer result = new StringBuffer();
		for (int i = offset; i < len; i++) {
			result.append('"');
			char[] ch = values[i].toCharArray();
			for (int j = 0; j < ch.length; j++) {
				if (ch[j] < 128) {
					result.append(ch[j]);
				} else {
					result.append(escape(ch[j]));
				}
			}
			result.append('"');
			if (i < len - 1) {
				result.append(", ");
			}
		}
		return result.toString();
	}

	/**
	 * justInfo shows a tooltip on mouse over; otherwise a click inserts the computed date.
	 * referenceRight only picks the title text.
	 */
	private void writeReferenceLink(Map symbols, IRequestCycle cycle, IMarkupWriter writer, I18n i18n, boolean referenceRight, String dateFieldName, boolean justInfo) {
		// reference link
		writer.begin("a");
		writer.attribute("href", "#");

		/*
		 * The 'name' is needed to locate the value field. The '#' keeps the
		 * cursor from navigating anywhere.
		 */
		if(justInfo) {
			writer.attribute("onmouseover", "Tip(infoReferenceDate('" + dateFieldName + "'," + getReviewInterval() + ")" + 
				    ",DELAY,0,FADEIN,200,FADEOUT,0,BALLOON,false,FONTFACE,'Arial, Helvetica, sans-serif',FONTSIZE,'11px')");
		}else{
			writer.attribute("onclick", "referenceDate('" + dateFieldName + "'," + getReviewInterval() + ")");
			if(referenceRight) {
				writer.attribute("title", i18n.tr("Aus End Datum und Prüfdauer berechnen und einfügen"));
			}else{
				writer.attribute("title", i18n.tr("Aus Start Datum und Prüfdauer berechnen und einfügen"));
			}
		}
		IAsset referenceIcon = getReferenceIcon();

		writer.beginEmpty("img");
		writer.attribute("src", referenceIcon.buildURL(cycle));

		writer.attribute("border", 0);
		writer.attribute("style", "vertical-align:bottom;");
		
		
		
		writer.end();
		
	}
	private static String escape(char c) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < 4; i++) {
			result.append(Integer.toHexString(c & 0x000F).toUpperCase());
			c >>>= 4;
		}
		result.append("u\\");
		return result.reverse().toString();
	}

	/**
	 * Translates the messages with the page I18n and publishes them to the script under
	 * "i18nResources".
	 */
	private String getI18nResources() {

		List<String> resources = new ArrayList<String>();
		resources.add("Das eingegebene Datum \"%1$s\" besitzt kein korrektes Format (yyyy-MM-dd).");
		resources.add("Der Monat muss zwischen 1 and 12 liegen.");
		resources.add("Der Tag muss zwischen 1 and 31 liegen.");
		resources.add("Der Monat %1$s hat 30 Tage!");
		resources.add("Februar %1$s hat nur %2$s Tage!");
		resources.add("Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.");
		resources.add("Sonntag");
		resources.add("Montag");
		resources.add("Dienstag");
		resources.add("Mittwoch");
		resources.add("Donnerstag");
		resources.add("Freitag");
		resources.add("Samstag");		
		resources.add("Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen");
		resources.add("Datum konnte nicht ermittelt werden.");
		resources.add("Schließen");

		// for calendar div
		resources.add("Das eingegebene Datum \"%1$s\" besitzt kein korrektes Format (yyyy-MM-dd).");
		resources.add("Der Monat muss zwischen 1 and 12 liegen.");
		resources.add("Der Tag muss zwischen 1 and 31 liegen.");
		resources.add("Der Monat %1$s hat 30 Tage!");
		resources.add("Februar %1$s hat nur %2$s Tage!");
		return I18n4jsHelper.getI18n4jsResources(resources, ((CDESBasePage) getPage()).getI18n(), "i18nResources");		
	}
}
