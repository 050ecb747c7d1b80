package at.cdes.tapestry.components.view;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.services.TextCollapseService;
import at.cdes.tapestry.util.I18n4jsHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.log4j.Logger;
import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.html.Body;

/**
 * <p>
 * Shows a text truncated to the configured length inside a link. When the link
 * is clicked, the whole text is shown. Texts containing HTML tags are written
 * whole. The text is escaped.
 * </p>
 */
public abstract class CollapsableText extends AbstractComponent {

	protected static final Logger logger = Logger
			.getLogger(CollapsableText.class);

	private IScript _script;

	public static final String LINK_ID_PROP = "at.cdes.tapestry.components.view.CollapseableText::lastId";

	public abstract String getValue();

	public abstract String getKey();

	public abstract int getLength();

	/** Any given Ajax Request Processor ID (ajax data tapestry object) **/
	public abstract String getAjaxObjectId();

	public Integer fetchMyId(IRequestCycle cycle) {

		// Check request cycle for suffixed number.
		// need to use application state object (in request cycle).
		// since component can be non-unique.
		// each instance has to have a unique id.

		Object idObj = cycle.getAttribute(LINK_ID_PROP);
		Integer id;
		if (idObj != null) {
			id = (Integer) idObj;
			id = id.intValue() + 1;
		} else {
			id = new Integer(1);
		}

		cycle.setAttribute(LINK_ID_PROP, id);
		return id;
	}

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		//
		// no body control
		//
		if (cycle.isRewinding()) {
			return;
		}

		// get the current page body
		Body body = Body.get(cycle);

		if (body == null) {
			throw new ApplicationRuntimeException(Tapestry.format(
					"must-be-contained-by-body", "DivTextFilter"), this, null,
					null);
		}

		String text = getValue();
		if (text == null) {
			text = "";
		}

		if (logger.isDebugEnabled()) {
			logger.debug("renderComponent id= " + getKey() + " value= " + text);
		}

		// avoid displaying split entries for HTML
		boolean textHasHtmlTags = checkForHtml(text);

		// text cut ( even if it might be just enough to hide the last uttered
		// word!!)
		String part1 = text;
		int tokenCount = getLength();
		String myId = String.valueOf(fetchMyId(cycle));
		String id = getKey();
		String ajaxObjectId = getAjaxObjectId();

		if (id == null) {
			id = myId;
		}

		// HTML text can not be handled
		// in the simple way, since it might have no text, but have a lot of
		// formatting tags.
		// In such case any text less than the cutoff value might immediately
		// display as multi-line
		if (text.length() > tokenCount + 10 && !textHasHtmlTags) {
			part1 = text.substring(0, tokenCount);

			// build the link
			writer.begin("a");
			writer.attribute("href", "#");
			writer.attribute("id", id);
			writer.attribute("class", "collapsableText");
			writer.attribute("onClick", "collapseText('" + id + "')");
			// wordwrap
			part1 = part1.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replaceAll("\n", "<br>");
			writer.printRaw(part1);
			writer.printRaw("<b>...</b>");
			writer.end();

			// add couple for collapseText('id') linkage
			if (ajaxObjectId != null) {
				writer.begin("input");
				writer.attribute("type", "hidden");
				writer.attribute("id", "rcprId_" + id);
				writer.attribute("value", ajaxObjectId);
				writer.end();
			}

		} else {

			// write the text
			writer.print(text);
		}

		TextCollapseService service = (TextCollapseService) cycle.getEngine()
				.getService("TextCollapseService");
		ILink link = service.getLink(cycle, this, null);

		link.getURL();

		Map symbols = new HashMap();
		symbols.put("id", id);
		symbols.put("text", getQuoted(text));
		symbols.put("url", link.getURL());
		symbols.put("length", getLength());
		symbols.put("i18nResources", getI18nResources());

		_script.execute(cycle, body, symbols);
	}

	protected void finishLoad() {
		// read collapsible text script (xxxx.script)
		IEngine engine = getPage().getEngine();
		IScriptSource source = engine.getScriptSource();

		// script file located next to the component specification
		IResourceLocation location = getSpecification()
				.getSpecificationLocation().getRelativeLocation(
						"CollapseText.script");

		_script = source.getScript(location);
	}

	/**
	 * Return the string quoted, appropriate to use within a JavaScript function
	 * argument. Also, replace the linefeed and return with their string
	 * equivalents
	 */

	private String getQuoted(String s) {
		if (s == null)
			return null;

		s = s.replace("\\", "\\\\");
		s = s.replaceAll("\"", "\\\\\"");
		s = s.replace("</", "<\\/");
		s = s.replaceAll("'", "\\\\'");
		s = s.replaceAll("\r\n", "\\\\n");
		s = s.replaceAll("\n", "\\\\n");

		return s;
	}

	/**
	 * Check the given string, if there are html tags, return true else the string interpreted as text.
	 * 
	 * @param shtml
	 */
	@SuppressWarnings("deprecation")
	private boolean checkForHtml(String shtml) {
		Reader reader = new StringReader(shtml);
		HTMLEditorKit.Parser parser = new ParserDelegator();
		final List<String> textList = new ArrayList<String>();

		try {
			parser.parse(reader, new HTMLEditorKit.ParserCallback() {

				boolean hasHtmlTags = false;

				public void handleSimpleTag(HTML.Tag tag,
						MutableAttributeSet  attr, int pos) {
					super.handleSimpleTag(tag, attr, pos);

					// ignore the document structure tags html, head and body
					if (!tag.equals(HTML.Tag.HTML) && !tag.equals(HTML.Tag.HEAD)
							&& !tag.equals(HTML.Tag.BODY)) {
						hasHtmlTags = true;

						if (tag.breaksFlow()) {
							textList.add(" ");
						}
					}
				}

				public void handleStartTag(HTML.Tag tag,
						MutableAttributeSet  attr, int pos) {
					super.handleStartTag(tag, attr, pos);

					// ignore the document structure tags html, head and body
					if (!tag.equals(HTML.Tag.HTML) && !tag.equals(HTML.Tag.HEAD)
							&& !tag.equals(HTML.Tag.BODY)) {
						hasHtmlTags = true;

						if (tag.isBlock()) {
							textList.add(" ");
						}
					}
				}

				public void handleEndTag(HTML.Tag tag, int pos) {
					super.handleEndTag(tag, pos);

					// ignore the document structure tags html, head and body
					if (!tag.equals(HTML.Tag.HTML) && !tag.equals(HTML.Tag.HEAD)
							&& !tag.equals(HTML.Tag.BODY)) {
						hasHtmlTags = true;
					}

				}

				public void handleText(char[] data, int pos) {
					super.handleText(data, pos);

					// collect text only once HTML tags were found
					if (hasHtmlTags) {
						textList.add(String.valueOf(data));
					}
				}
			}, true);

		} catch (IOException ioe) {
			logger.warn("Caught IOException", ioe);

		}

		try {
			reader.close();
		} catch (IOException ioe) {
			logger.warn("Caught IOException", ioe);
		}

		return !textList.isEmpty();
	}

	/**
	 * resources for Text-Collapsable
	 */
	private String getI18nResources() {
		List<String> resources = new ArrayList<String>();
		resources.add("Pr\u00fcfbemerkungsfeld reduziert anzeigen");
		resources.add("Gesamte Pr\u00fcfbemerkung anzeigen");
		resources.add("Abbrechen");
		resources.add("Weiter");

		return I18n4jsHelper.getI18n4jsResources(resources, ((CDESBasePage) getPage()).getI18n(),
				"i18nResources");
	}
}
