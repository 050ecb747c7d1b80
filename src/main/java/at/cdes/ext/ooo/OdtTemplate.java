/*
 * Turns an OpenDocument text or spreadsheet file into an XML template by reading its content.xml
 * and styles.xml into DOM documents, rewriting text markers of the form @...@ and specially named
 * draw:frame elements into span elements with jwcid attributes, and writing only the rewritten
 * content document back out. readTemplate must run first so that doc and styles exist, and
 * setLogger must run before replaceHints because the hint code logs without a null check.
 * replaceHints walks the content tree through processNode and doHint, which edit text nodes in
 * place and queue the remaining structural edits in four lists; it then applies those lists in a
 * fixed order. Table cells marked with '=' hints get their date or number pattern from styles
 * looked up in both documents.
 */
package at.cdes.ext.ooo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OdtTemplate {

	/**
	 * Pending edit queued by doHint: the node reached by navigation, and an id that either starts
	 * with '=' (a table cell value expression) or is optional count digits followed by a jwcid.
	 */
	private static class AddSpanEntry {
		
		private final String id;
		private final Node node;
		
		AddSpanEntry(
				final String id,
				final Node node) {
			this.id = id;
			this.node = node;
		}
		
		public String getId() {
			return id;
		}
		
		public Node getNode() {
			return node;
		}
		
	}
	
	/**
	 * Pending replacement for a draw:frame whose draw:name matched the SvgComponent pattern,
	 * holding the parsed width, height, scale and the ids of the child spans to create.
	 */
	private static class AddSvgEntry {
		
		private final int width, height;
		private final double scale;
		private final String[] ids;
		private final Node node;
		
		AddSvgEntry(
				final Node node,
				final int width, final int height,
				final double scale,
				final String[] ids) {
			this.width = width;
			this.height = height;
			this.scale = scale;
			this.ids = ids;
			this.node = node;
		}
		
		public String[] getIds() {
			return ids;
		}
		
		public Node getNode() {
			return node;
		}
		
		public int getWidth() {
			return width;
		}
		
		public int getHeight() {
			return height;
		}
		
		public double getScale() {
			return scale;
		}
		
	}
	
	/**
	 * Pending replacement for a draw:frame whose draw:name matched the OOoImageComponent pattern.
	 */
	private static class AddImageEntry {
		
		private final String id;
		private final int width, height;
		private final Node node;
		
		AddImageEntry(
				final Node node,
				final String id,
				final int width,
				final int height) {
			this.id = id;
			this.width = width;
			this.height = height;
			this.node = node;
		}
		
		public String getId() {
			return id;
		}
		
		public Node getNode() {
			return node;
		}
		
		public int getWidth() {
			return width;
		}
		
		public int getHeight() {
			return height;
		}
		
	}
	
	/**
	 * Shared by all instances; both parsing and writing create a fresh identity Transformer from
	 * it.
	 */
	private static TransformerFactory transformerFactory = 
			createTransformerFactory();
	
	public static final String OFFICE_NS =
			"urn:oasis:names:tc:opendocument:xmlns:office:1.0";
	public static final String STYLE_NS = 
			"urn:oasis:names:tc:opendocument:xmlns:style:1.0";
	public static final String TEXT_NS =
			"urn:oasis:names:tc:opendocument:xmlns:text:1.0";
	public static final String TABLE_NS =
			"urn:oasis:names:tc:opendocument:xmlns:table:1.0";
	public static final String NUMBER_NS =
			"urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0";
	public static final String FO_NS =
			"urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
			
	/**
	 * File name without its .odt or .ods extension; writeTemplate() derives the output name from
	 * it.
	 */
	private String basename;
	/**
	 * Parsed content.xml; the only document that hints are replaced in and that gets written out.
	 */
	private Document doc;
	/**
	 * Parsed styles.xml; only consulted by style lookups, after doc.
	 */
	private Document styles;
	private Logger logger;
		
	public OdtTemplate() {
		// empty
	}
	
	/**
	 * An empty string for these attributes allows no protocol at all for external DTDs and
	 * stylesheets. Implementations that reject the attributes throw IllegalArgumentException,
	 * which is swallowed so the factory still works without the restriction.
	 */
	private static TransformerFactory createTransformerFactory() {
		TransformerFactory factory = TransformerFactory.newInstance();
		// block access to external DTDs and stylesheets while parsing
		try {
			factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
		}
		catch (IllegalArgumentException e) {
			// attributes not supported by this implementation
		}
		return factory;
	}
	
	public void readTemplate(String filename)
		throws IOException, TransformerException {
		
		readTemplate(new File(filename));
	}

	/**
	 * Walks the zip entries in order and parses the first whose name matches exactly, using an
	 * identity transform from the stream into a DOMResult. The stream is closed in the finally
	 * block whether an entry was found or not; no match raises IOException.
	 */
	private static Document parseZipEntry(File file, String entryName)
		throws TransformerException, IOException {
		
		ZipInputStream is = new ZipInputStream(new FileInputStream(file));
		
		try {
			for (ZipEntry entry = is.getNextEntry();
					entry != null; entry = is.getNextEntry())
				if (entryName.equals(entry.getName())) {
					Transformer transformer = transformerFactory.newTransformer();
					// At this point the zip stream yields only the bytes of the current entry.
					StreamSource source = new StreamSource(is);
					DOMResult result = new DOMResult();
					transformer.transform(source, result);
					return (Document)result.getNode();
				}
		}
		finally {
			is.close();
		}
		
		throw new IOException(
			"File ["+file.getName()+"] does not contain "+
			"an entry named ["+entryName+"].");
	}
	
	/**
	 * The extension test ignores case, so "Report.ODT" gives basename "Report". An exception from
	 * either parse propagates to the caller.
	 */
	public void readTemplate(File file)
		throws IOException, TransformerException {
		
		String filename = file.getName();
		if (filename.toLowerCase().endsWith(".odt") ||
				filename.toLowerCase().endsWith(".ods")) {
			// Four characters are exactly ".odt" or ".ods".
			basename = filename.substring(0, filename.length()-4);
		}
		else basename = filename;

		doc = parseZipEntry(file, "content.xml");
		styles = parseZipEntry(file, "styles.xml");
	}
	
	/**
	 * Searches only the direct children of baseNode, matching namespace and local name. A null
	 * styleName accepts the first element of that kind; otherwise style:name must equal it.
	 */
	private static Element findStyle(
			Node baseNode, 
			String elementNS,
			String elementName,
			String styleName) {
		
		for (Node n = baseNode.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (elementName.equals(n.getLocalName()) &&
					elementNS.equals(n.getNamespaceURI()) &&
					n.getNodeType() == Node.ELEMENT_NODE &&
					(styleName == null || 
					styleName.equals(
						((Element)n).getAttributeNS(STYLE_NS, "name")))) {
				return (Element)n;
			}
		}
	
		return null;
	}
	
	/**
	 * Checks every office:<styleCatalog> element in document order and returns the first direct
	 * child that matches.
	 */
	private static Element findStyleRecursive(
			Document doc,
			String styleCatalog,
			String elementNS, 
			String elementName, 
			String styleName) {
		
		NodeList styles = doc.getDocumentElement().
				getElementsByTagNameNS(OFFICE_NS, styleCatalog);
		
		for (int i = 0; i < styles.getLength(); ++i) {
			Element e = findStyle(styles.item(i), elementNS, elementName, styleName);
			if (e != null) return e;
		}
		
		return null;
	}
	
	/**
	 * Lookup order is content styles, content automatic-styles, styles.xml styles, then styles.xml
	 * automatic-styles; the first hit wins, so a name in content.xml shadows the same name in
	 * styles.xml. With no doc nothing is found.
	 */
	private Element findStyle(
			String elementNS, 
			String elementName, 
			String styleName) {
		
		if (doc == null) return null;
		
		Element e = findStyleRecursive(doc, "styles", elementNS, elementName, styleName);
		if (e != null) return e;
		
		e = findStyleRecursive(doc, "automatic-styles", elementNS, elementName, styleName);
		if (e != null) return e;
		
		if (styles == null) return null;
		
		e = findStyleRecursive(styles, "styles", elementNS, elementName, styleName);
		if (e != null) return e;
		
		e = findStyleRecursive(styles, "automatic-styles", elementNS, elementName, styleName);
		
		return e;
	}
	
	/**
	 * getElementsByTagNameNS searches all descendants of style, not only its children; the first
	 * matching element that carries the attribute supplies the value. Returns null when none has
	 * it.
	 */
	private static String findStyleProperty(
			Element style,
			String styleTypeNS, String styleType,
			String attrNS, String attrName) {
		
		NodeList nl = style.getElementsByTagNameNS(styleTypeNS, styleType);
		
		for (int i = 0; i < nl.getLength(); ++i) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element)n;
				Attr x = e.getAttributeNodeNS(attrNS, attrName);
				if (x != null) return x.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Resolves a property the way style inheritance works: the style's own properties first, then
	 * its style:parent-style-name chain (looked up as the same element kind), and finally a
	 * default style. The parent != style check stops a style that names itself as parent.
	 */
	private String findStylePropertyRecursive(
			Element style, 
			String styleTypeNS, String styleType,
			String attrNS, String attrName) {
		String r = findStyleProperty(style, styleTypeNS, styleType, attrNS, attrName);
		if (r != null) return r;
		
		Attr parentName = style.getAttributeNodeNS(STYLE_NS, "parent-style-name");
		
		if (parentName != null) {
			Element parent = findStyle(style.getNamespaceURI(), style.getLocalName(), 
					parentName.getValue());
			if (parent != null && parent != style) {
				return findStylePropertyRecursive(parent, styleTypeNS, styleType, attrNS, attrName);
			}
		}
		
		// A null name makes findStyle return the first style:default-style in lookup order,
		// whatever its family.
		Element def = findStyle(STYLE_NS, "default-style", null);
		if (def != null) return findStyleProperty(def, styleTypeNS, styleType, attrNS, attrName);
		
		return null;
	}
	
	/**
	 * Language and country come from fo attributes of text-properties, inherited as above. For
	 * example "de" and "AT" give Locale de_AT; with no language the JVM default is used even if a
	 * country is set.
	 */
	private Locale findStyleLocale(Element style) {
		String language = findStylePropertyRecursive(
				style, STYLE_NS, "text-properties", FO_NS, "language");
		String country = findStylePropertyRecursive(
				style, STYLE_NS, "text-properties", FO_NS, "country");
		
		if (language == null) {
			return Locale.getDefault();
		}
		else if (country == null) {
			return new Locale(language);
		}
		else {
			return new Locale(language, country);
		}
	}
	
	/**
	 * Quote string such that it can be inserted into a literal string
	 * of an ognl fmt expression without changing the semantics of the
	 * ognl expression.
	 * 
	 * @param sb Where to append the output.
	 * @param s String to convert.
	 */
	private static void quoteOgnlFmtInlineString(StringBuffer sb, String s) {
		// Whether a quoted run is open in the pattern. A pattern quote is written as \' because
		// the output sits inside a single-quoted OGNL literal.
		boolean open = false;
		
		// Counts the trailing \' pairs already in sb.
		int l;
		for (l = sb.length(); 
				l >= 2 && sb.charAt(l-1) == '\'' && sb.charAt(l-2) == '\\'; 
				l -= 2);
		
		// An odd number of trailing \' pairs means the last one closed a run left by the previous
		// call, so it is dropped and the run reopened; consecutive text pieces merge into one run.
		// Example: sb ends with \'ab\' (one pair) and the run reopens; sb ending with \'\' alone
		// (two pairs, a literal quote outside any run) is left as it is.
		if ((sb.length() - l) % 4 != 0) {
			sb.setLength(sb.length()-2); // -> open fmt string
			open = true;
		}
		
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			
			// Control characters become three-digit octal escapes, newline giving \012, and need
			// no quoted run.
			if (c >= 0 && c < 32) {
				sb.append(String.format(Locale.US, "\\%03o", (int)c));
			}
			else if (c == '\'') {
				// A literal quote in the pattern is two pattern quotes, each escaped for OGNL;
				// this works both inside and outside a run.
				sb.append("\\'\\'");
			}
			else {
				if (!open) {
					sb.append("\\'"); // open fmt string
					open = true;
				}
				if (c == '"') sb.append('\\'); // quotation marks must be escaped inside fmt string
				sb.append(c);
			}
		}
		
		if (open) {
			sb.append("\\'"); // close fmt string
		}
	}
	
	/**
	 * Resolves the cell's style, then its data-style-name as a number:date-style or
	 * number:time-style, and translates that style's children into a java.text date pattern inside
	 * an OGNL string. Example: day long, text ".", month long, text ".", year long gives
	 * ognl:'dd\'.\'MM\'.\'yyyy'. A missing style or data style raises IOException.
	 */
	private void prepareDateTableCell(Element tableCell, String value, boolean isTime)
		throws IOException {
		
		String styleName = tableCell.getAttributeNS(TABLE_NS, "style-name");
		Element style = findStyle(STYLE_NS, "style", styleName);
		if (style == null) {
			throw new IOException("Cannot find style ["+styleName+"] of table cell.");
		}		
		
		String dataStyleName = style.getAttributeNS(STYLE_NS, "data-style-name");
		String styleType = isTime ? "time-style" : "date-style";
		Element dataStyle = findStyle(NUMBER_NS, styleType, dataStyleName);
		if (dataStyle == null) {
			throw new IOException(
					"Cannot find "+styleType+" ["+dataStyleName+"] "+
					"of style ["+styleName+"].");
		}
		
		Locale locale = findStyleLocale(style);
		
		StringBuffer sb = new StringBuffer();

		// The OGNL literal opened here is closed after the loop.
		sb.append("ognl:'");
		// Only direct element children in the number namespace count; unknown element names add
		// nothing.
		for (Node n = dataStyle.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) continue;
			Element e = (Element)n;
			
			if (!NUMBER_NS.equals(e.getNamespaceURI())) continue;
			
			if ("era".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("GG");
				}
				else {
					sb.append("G");
				}
			}
			else if ("year".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("yyyy");
				}
				else {
					sb.append("yy");
				}
			}
			else if ("month".equals(e.getLocalName())) {
				// Textual months use names (MMM or MMMM); otherwise digits.
				boolean textual = "true".equals(e.getAttributeNS(NUMBER_NS, "textual"));
				if("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append(textual ? "MMMM" : "MM");
				}
				else {
					sb.append(textual ? "MMM" : "M");
				}
			}
			else if ("week-of-year".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("ww");
				}
				else {
					sb.append("w");
				}
			}
			else if ("day".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("dd");
				}
				else {
					sb.append("d");
				}
			}
			else if ("day-of-week".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("EEEE");
				}
				else {
					sb.append("EEE");
				}
			}
			else if ("am-pm".equals(e.getLocalName())) {
				// TODO: I really dont know what odf wants here. 
				// these letters are used by java for "am/pm"
				// as we dont have country specifically we will not be able to guess
				// which of these forms it suggests...
				sb.append("aaa");
			}
			else if ("hours".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("HH");
				}
				else {
					sb.append("H");
				}
			}
			else if ("minutes".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("mm");
				}
				else {
					sb.append("m");
				}
			}
			else if ("seconds".equals(e.getLocalName())) {
				if ("long".equals(e.getAttributeNS(NUMBER_NS, "style"))) {
					sb.append("ss");
				}
				else {
					sb.append("s");
				}
			}
			else if ("text".equals(e.getLocalName())) {
				quoteOgnlFmtInlineString(sb, e.getTextContent());
			}
		}
		sb.append("'");
		
		// The hint text after '=' becomes the value expression, so "=order.date" yields
		// "ognl:order.date".
		tableCell.setAttribute("value", "ognl:"+value);
		tableCell.setAttribute("pattern", sb.toString());
		// Unlike float cells, the locale is passed as an OGNL string literal, e.g. ognl:'de_AT'.
		tableCell.setAttribute("locale", "ognl:'"+locale.toString()+"'");
		tableCell.setAttribute("jwcid", isTime ? "@OOoTimeTableCell" : "@OOoDateTableCell");
		
		// The stored value attributes are removed so the template keeps no sample value.
		tableCell.removeAttributeNS(OFFICE_NS, "value-type");
		tableCell.removeAttributeNS(OFFICE_NS, isTime ? "time-value" : "date-value");
		
		// The cached display text is dropped.
		while (tableCell.getFirstChild() != null) {
			tableCell.removeChild(tableCell.getFirstChild());
		}
	}
	
	/**
	 * Builds the integer part right to left by position n, then fraction and exponent. With
	 * grouping at least four positions are emitted so a separator appears. Example: grouping,
	 * min-integer-digits 1, decimal-places 2: n=4 '#', n=3 ',#', n=2 '#', n=1 '0', giving
	 * "#,##0.00". Without grouping or minimum digits the result is "#". Non-numeric attribute
	 * values make Integer.valueOf throw NumberFormatException.
	 */
	private static void appendNumberFormat(StringBuffer sb, Element e, boolean isScientific) {
		Attr decimalPlacesAttr = e.getAttributeNodeNS(NUMBER_NS, "decimal-places");
		Integer decimalPlaces = decimalPlacesAttr == null ? 
				null : Integer.valueOf(decimalPlacesAttr.getValue());
		
		Attr minIntegerDigitsAttr = e.getAttributeNodeNS(NUMBER_NS, "min-integer-digits");
		Integer minIntegerDigits = minIntegerDigitsAttr == null ? 
				null : Integer.valueOf(minIntegerDigitsAttr.getValue());
		
		boolean grouping = "true".equals(e.getAttributeNS(NUMBER_NS, "grouping"));
		
		int n;
		if (minIntegerDigits == null) {
			n = grouping ? 4 : 1;
		}
		else {
			if (grouping) {
				n = minIntegerDigits < 4 ? 4 : minIntegerDigits;
			}
			else {
				n = minIntegerDigits < 1 ? 1 : minIntegerDigits;
			}
		}
		for ( ; n > 0; --n) {
			// A separator goes before every position divisible by three.
			if (grouping && n % 3 == 0) {
				sb.append(',');
			}
			
			// Positions within the minimum digit count are mandatory zeros.
			if (minIntegerDigits != null && n <= minIntegerDigits) {
				sb.append('0');
			}
			else {
				sb.append('#');
			}
		}
		
		// Every decimal place becomes a mandatory fraction digit.
		if (decimalPlaces != null) {
			sb.append('.');
			for (int i = 0; i < decimalPlaces; ++i) {
				sb.append('0');
			}
		}
		
		if (isScientific) {
			sb.append("E0");
		}
	}
	
	/**
	 * Concatenates number, scientific-number, text and currency-symbol children in document order
	 * into one DecimalFormat subpattern; text and the currency symbol become quoted literal text.
	 */
	private String buildDecimalFormatStringInner(Element numberStyle) 
		throws IOException {
		StringBuffer sb = new StringBuffer();
		
		next_child:
		for (Node n = numberStyle.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) continue next_child;
			Element e = (Element)n;
			
			if (!NUMBER_NS.equals(e.getNamespaceURI())) continue next_child;
			
			if ("number".equals(e.getLocalName())) {
				appendNumberFormat(sb, e, false);
			}
			else if ("scientific-number".equals(e.getLocalName())) {
				appendNumberFormat(sb, e, true);
			}
			else if ("text".equals(e.getLocalName())) {
				quoteOgnlFmtInlineString(sb, e.getTextContent());
			}
			else if ("currency-symbol".equals(e.getLocalName())) {
				// TODO: the language and country attributes of the
				// currency symbol are not evaluated
				quoteOgnlFmtInlineString(sb, e.getTextContent()); 
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Reads style:map children to build a "positive;negative" DecimalFormat pattern. Conditions
	 * are compared with all whitespace removed, so "value() >= 0" matches. When only one side is
	 * mapped, the other is built from this style's own children, e.g. "#,##0.00;-#,##0.00". With
	 * no usable map a single subpattern is returned. A later map of the same kind overwrites an
	 * earlier one.
	 */
	private String buildDecimalFormatString(Element numberStyle)
		throws IOException {
		String posFormat = null;
		String negFormat = null;
	
		next_child:
		for (Node n = numberStyle.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) continue next_child;
			Element e = (Element)n;
			
			if (!STYLE_NS.equals(e.getNamespaceURI())) continue next_child;
			
			if ("map".equals(e.getLocalName())) {
				Attr cond = e.getAttributeNodeNS(STYLE_NS, "condition");
				Attr applyStyleName = e.getAttributeNodeNS(STYLE_NS, "apply-style-name");
				if (cond == null || applyStyleName == null) continue next_child;
				
				// The applied style is looked up as the same element kind as numberStyle, e.g.
				// number:currency-style.
				Element applyStyle = findStyle(
						numberStyle.getNamespaceURI(), 
						numberStyle.getLocalName(), 
						applyStyleName.getValue());
				
				if (applyStyle == null) {
					throw new IOException(
						"Cannot find apply-style ["+applyStyleName+"] "+
						"for condition ["+cond.getValue()+"] of number style "+
						"["+numberStyle.getAttributeNS(STYLE_NS, "name")+"].");
				}
				
				String condText = cond.getValue().replaceAll("\\s", "");
				if ("value()>=0".equals(condText)) {
					posFormat = buildDecimalFormatStringInner(applyStyle);
				}
				else if ("value()<0".equals(condText)) {
					negFormat = buildDecimalFormatStringInner(applyStyle);
				}
				else {
					// Other conditions are logged and skipped; this line needs the logger to be
					// set.
					logger.warn(
						"Cannot interpret condition ["+cond.getValue()+"] for "+
						"apply-style-name ["+applyStyleName+"] inside "+
						"number style ["+numberStyle.getAttributeNS(STYLE_NS, "name")+"].");
				}
			}
		}
		
		if (posFormat != null) {
			if (negFormat == null) {
				negFormat = buildDecimalFormatStringInner(numberStyle);
			}
		}
		else if (negFormat != null) {
			if (posFormat == null) {
				posFormat = buildDecimalFormatStringInner(numberStyle);
			}
		}
		else {
			return buildDecimalFormatStringInner(numberStyle);
		}
		
		return (posFormat + ";" + negFormat);
	}	
	
	/**
	 * Like prepareDateTableCell, but a cell style without data-style-name gets no pattern
	 * attribute, and the locale is written as a plain string rather than an OGNL literal. For
	 * currency cells office:currency moves to a plain currency attribute.
	 */
	private void prepareFloatTableCell(Element tableCell, String value, boolean isCurrency)
		throws IOException {
		String styleName = tableCell.getAttributeNS(TABLE_NS, "style-name");
		
		Element style = findStyle(STYLE_NS, "style", styleName);
		if (style == null) {
			throw new IOException("Cannot find style ["+styleName+"] of table cell.");
		}		
		
		Attr dataStyleName = style.getAttributeNodeNS(STYLE_NS, "data-style-name");
		Locale locale = findStyleLocale(style);
		
		if (dataStyleName != null) {
			String styleType = isCurrency ? "currency-style" : "number-style";
			
			// TODO: find some way to verify that this dataStyle does its 
			// formatting according to the given locale.
			Element dataStyle = findStyle(NUMBER_NS, styleType, dataStyleName.getValue());
			if (dataStyle == null) {
				throw new IOException(
					"Cannot find "+styleType+" ["+dataStyleName.getValue()+"] "+
					"of style ["+styleName+"].");
			}
			
			// The built pattern is wrapped in single quotes to form an OGNL string literal.
			tableCell.setAttribute("pattern", "ognl:'" + 
					buildDecimalFormatString(dataStyle) + "'");
		}
		
		tableCell.setAttribute("value", "ognl:"+value);
		tableCell.setAttribute("locale", locale.toString());
		tableCell.setAttribute("jwcid", isCurrency ? "@OOoCurrencyTableCell" : "@OOoFloatTableCell");
		
		tableCell.removeAttributeNS(OFFICE_NS, "value");
		tableCell.removeAttributeNS(OFFICE_NS, "value-type");
		
		if (isCurrency) {
			Attr cur = tableCell.getAttributeNodeNS(OFFICE_NS, "currency");
			if (cur != null) {
				tableCell.setAttribute("currency", cur.getValue());
				tableCell.removeAttributeNS(OFFICE_NS, "currency");
			}
		}
		
		while (tableCell.getFirstChild() != null) {
			tableCell.removeChild(tableCell.getFirstChild());
		}
	}
	
	/**
	 * Accepts only table:table-cell elements and dispatches on office:value-type; any other type,
	 * or no type, raises IOException.
	 */
	private void prepareTableCell(Element tableCell, String value)
		throws IOException {
		
		if (!TABLE_NS.equals(tableCell.getNamespaceURI())) {
			throw new IOException("Invalid namespace ["+tableCell.getNamespaceURI()+"] of table cell.");
		}
		
		if (!"table-cell".equals(tableCell.getLocalName())) {
			throw new IOException("Invalid local name ["+tableCell.getLocalName()+"] of table cell.");
		}
		
		String valueType = tableCell.getAttributeNS(OFFICE_NS, "value-type");
		if ("date".equals(valueType)) {
			prepareDateTableCell(tableCell, value, false);
		}
		else if ("time".equals(valueType)) {
			prepareDateTableCell(tableCell, value, true);
		}
		else if ("float".equals(valueType)) {
			prepareFloatTableCell(tableCell, value, false);
		}
		else if ("currency".equals(valueType)) {
			prepareFloatTableCell(tableCell, value, true);
		}
		else {
			throw new IOException("Unknown value-type ["+valueType+"] of table cell for value ["+value+"].");
		}
	}
	
	/**
	 * Handles one hint whose opening '@' is at startIndex and closing '@' at endIndex in node's
	 * text. Returns where processNode resumes scanning: 0 when node now holds only the text after
	 * the hint, startIndex when the hint was cut out, or -1 when node was removed. Hints not
	 * starting with a navigation character become spans at once; navigation hints are queued.
	 */
	private int doHint(
			Node node, 
			int startIndex, int endIndex,
			List<Node> remove_nodes,
			List<AddSpanEntry> add_spans,
			boolean placeInsideFct){
		int ret = startIndex;
		String hint = node.getTextContent().substring(startIndex+1, endIndex);
		
		// Replace token with tapestry localization function?
		if (placeInsideFct)
		{
			hint = ":@at.cdes.tapestry.util.TapestryI18nHelper@getLocalizedString(" 
				+ hint.substring(2) 
				+ ")";  // 2 is the length of <> within the @<>i18n_string@
		}
		

		if (logger.isDebugEnabled()) logger.debug("OdtTemplate.doHint(): Found tag "+hint);
		// Example: "@:user.name@" gives an @Insert span with value "ognl:user.name"; "@myComp@"
		// gives a span with jwcid "myComp". A "@<>key@" hint becomes an Insert of
		// getLocalizedString(key).
		if (hint.charAt(0) != '[' && hint.charAt(0) != ']' &&
			hint.charAt(0) != '-' && hint.charAt(0) != '+') {		

			if (logger.isDebugEnabled()) logger.debug("OdtTemplate.doHint(): @: tag, becomes a ognl@insert-ion");
			
			// put as tapestry insert
			Node  parent = node.getParentNode();
			Node  next = null;
			// Text after the closing '@' stays in node, and the head moves to a new node in front,
			// giving head, span, remainder; with no tail the span goes after the shortened node,
			// or replaces a node that held only the hint.
			if (endIndex < node.getTextContent().length() - 1) {
				String rem = node.getTextContent().substring(endIndex + 1);
				next = node;
				if (startIndex > 0) {
					String head = node.getTextContent().substring(0, startIndex);
					Node hnode = doc.createTextNode(head);
					parent.insertBefore(hnode, node);
				}
				node.setTextContent(rem);
				ret = 0;			
			}
			else  
			{
				next = node.getNextSibling();
				if (startIndex > 0) 
				{
					String head = node.getTextContent().substring(0, startIndex);
					node.setTextContent(head);				
				}
				else {
					parent.removeChild(node);
					ret = -1;
				}
			}																				
			
			Element span = doc.createElement("span");
			if (hint.charAt(0) == ':') {
				span.setAttribute("jwcid", "@Insert");
				span.setAttribute("value", "ognl"+hint);
			}				
			else {
				span.setAttribute("jwcid", hint);
			}
			if (next == null) {
				parent.appendChild(span);
			}
			else {
				parent.insertBefore(span, next);
			}				
		}	
		else
		{
			// erase hint for the moment to prevent recursion
			node.setTextContent(
					node.getTextContent().substring(0, startIndex)+
					node.getTextContent().substring(endIndex + 1));
			
			// run the hint to check which node we mean
			if (logger.isDebugEnabled()) logger.debug("OdtTemplate.doHint(): @NAV tag, navigate via [, ], ^, +, kill via #");
			// Each prefix character moves target from the text node: '-' previous sibling, '+'
			// next sibling, '[' parent, ']' first child. Example: "@[[=price@" in a text:p inside
			// a table cell reaches the cell and queues "=price".
			int i = 0;
			Node target = node;
			boolean do_continue = true;
			while (do_continue) {
				switch (hint.charAt(i)) {
					case '-':
						target = target.getPreviousSibling();
						++i;
						break;
					
					case '+':
						target = target.getNextSibling();
						++i;
						break;
					
					case '[':
						target = target.getParentNode();
						++i;
						break;
						
					case ']':
						target = target.getFirstChild();
						++i;
						break;
						
					default:
						do_continue = false;
						break;					
				}
			}
			
			String id = hint.substring(i);			
			// A remaining id of exactly "#" queues target for removal; anything else queues a span
			// entry.
			if (id.equals("#")) {
				// remove node
				if (logger.isDebugEnabled()) logger.debug("Removing ["+target.getNodeName()+"].");
				remove_nodes.add(target);
			}
			else {
				if (logger.isDebugEnabled()) logger.debug("Adding ["+id+"] to ["+target.getNodeName()+"].");
				add_spans.add(new AddSpanEntry(id, target));
			}
		}
		
		return ret;
	}
	
	/**
	 * Depth-first walk of the content tree. Text nodes are scanned repeatedly for @...@ pairs,
	 * draw:frame elements are checked for component names, and then every child is visited.
	 * Children are iterated through a precomputed following sibling because doHint inserts and
	 * removes nodes around the current one.
	 */
	private void processNode(
			Node node, 
			List<Node> remove_nodes,
			List<AddSpanEntry> add_spans,
			List<AddSvgEntry> add_svgs,
			List<AddImageEntry> add_images) {
		
		if (node.getNodeType() == Node.TEXT_NODE) {
			int searchFrom = 0;
			
			do {
					String text = node.getTextContent();
					int startIndex = text.indexOf('@', searchFrom);
					
					if (startIndex >= 0) {
						
						char nextChar = startIndex+1 < text.length() ? text.charAt(startIndex+1) : ' ';
						char nextNextChar = startIndex+2 < text.length() ? text.charAt(startIndex+2) : ' ';
						// "@<>" marks a hint to be wrapped in the localization call.
						boolean placeInsideFct = nextChar == '<' && nextNextChar == '>';							
						searchFrom = text.indexOf('@', startIndex+(placeInsideFct?2:1));
						
						// The closing '@' must lie at least two past the opening one; "@@" or an
						// unmatched '@' ends scanning of this node, so later hints in the same
						// node are not seen.
						if (searchFrom > startIndex+1) {
							searchFrom = 
								doHint(node, startIndex, searchFrom,
										remove_nodes, add_spans, placeInsideFct);
						}
						else {
							searchFrom = -1;
						}
					}
					else {
						searchFrom = -1;
					}
			} while (searchFrom >= 0 && searchFrom < node.getTextContent().length());
			
			return;
		}
		else if (node.getNodeType() == Node.ELEMENT_NODE) {
			
			Element e = (Element)node;
			// Compared by qualified name, so only the "draw" prefix matches.
			if ("draw:frame".equals(e.getTagName()))
			{
				String name = e.getAttribute("draw:name");
				if (name != null) 	
				{
					/* Matches names of the form
					 * @SvgComponent:w:h:s:id[:id...]@
					 * where "w" and "h" are digits, "s" the scale and "id" the tapestry ids of the svg
					 */
					if (name.matches("@SvgComponent:[0-9]+:[0-9]+:[0-9]*\\.[0-9]+(:[a-zA-Z_]+)+@")) 
					{
						String[] parts = name.split("[:@]");
						String[] ids = new String[parts.length-5];
						System.arraycopy(parts, 5, ids, 0, ids.length);
						int width = Integer.valueOf(parts[2]);
						int height = Integer.valueOf(parts[3]);
						double scale = Double.valueOf(parts[4]);	
						
						add_svgs.add(new AddSvgEntry(node, width, height, scale, ids));
					}
					else if (name.matches("@OOoImageComponent:[0-9]+:[0-9]+:[a-zA-Z_]+@")) {
						// Example: "@OOoImageComponent:120:80:logo@" gives width 120, height 80
						// and id "logo" at index 4.
						String[] parts = name.split("[:@]");
						int width = Integer.valueOf(parts[2]);
						int height = Integer.valueOf(parts[3]);
						String id = parts[4];
						
						add_images.add(new AddImageEntry(node, id, width, height));
					}
				}
				
			}					

		}
		
		Node following;
		for (Node n = node.getFirstChild(); n != null; n = following) {
			
			following = n.getNextSibling();
			
			// maybe n is a textNode, but it's nextSibling is a 
			// "soft page break" followed by a second text node

			while (n.getNodeType() == Node.TEXT_NODE && 
					following != null &&
					following.getNodeType() == Node.ELEMENT_NODE && 
					"text:soft-page-break".equals(((Element)following).getNodeName()) &&
					following.getNextSibling() != null &&
					following.getNextSibling().getNodeType() == Node.TEXT_NODE)	
			{				
				final Node afterFollowing = following.getNextSibling();
				
				n.setTextContent(n.getTextContent() + afterFollowing.getTextContent());
				
				n.getParentNode().removeChild(following);
				n.getParentNode().removeChild(afterFollowing);
				
				// Re-read because both the break and the second text node were removed.
				following = n.getNextSibling();
			}
			
			processNode(n, remove_nodes, add_spans, add_svgs, add_images);
		}	
	}	
	
	/**
	 * Collects all hints first, then applies them in order: span entries, images, svg frames,
	 * removals last. Requires readTemplate and setLogger to have been called.
	 */
	public void replaceHints() throws IOException {
		Node root = doc.getDocumentElement();
		List<Node> remove_nodes = new ArrayList<Node>();
		List<AddSpanEntry> add_spans = new ArrayList<AddSpanEntry>();
		List<AddSvgEntry> add_svgs = new ArrayList<AddSvgEntry>();
		List<AddImageEntry> add_images = new ArrayList<AddImageEntry>();
		
		processNode(root, remove_nodes, add_spans, add_svgs, add_images);
		
		for (AddSpanEntry entry: add_spans) {
			Node node = entry.getNode();
			String hint = entry.getId();
			
			if (hint.startsWith("=")) {
				prepareTableCell((Element)node, hint.substring(1));
			}
			else {
				int count = 0;
				int i;
				// Leading digits give how many siblings to wrap: "3row" wraps the target and its
				// next two siblings in a span with jwcid "row". No digits or 0 means 1.
				for (i = 0; hint.charAt(i) >= '0' && hint.charAt(i) <= '9'; ++i) {
					count = (count*10) + (hint.charAt(i) - '0');
				}
				
				if (count == 0) count = 1;
				String id = hint.substring(i);
				
				Element span = doc.createElement("span");
				span.setAttribute("jwcid", id);
				
				Node parent = node.getParentNode();
				// The span takes the target's place, then the target moves inside it.
				parent.replaceChild(span, node);
				span.appendChild(node);
				
				// Each further sibling following the span is moved into it; running out raises
				// IOException.
				while (--count > 0) {
					Node next = span.getNextSibling();
					if (next == null) {
						throw new IOException(
							"Non-exisiting node moved to span ["+id+"] "+
							"(remaining nodes: "+count+").");
					}
					
					parent.removeChild(next);
					span.appendChild(next);
				}
			}
		}

		for (AddImageEntry entry: add_images)
		{
			Node node = entry.getNode();
			Element span = doc.createElement("span");
			// The frame and all its content are replaced, e.g. by a span with jwcid
			// "logo@OOoImageComponent".
			span.setAttribute("jwcid", entry.getId() + "@OOoImageComponent");
			span.setAttribute("width", "ognl:" + entry.getWidth());
			span.setAttribute("height", "ognl:" + entry.getHeight());
			span.setAttribute("imageId", entry.getId());
			
			Node parent = node.getParentNode();
			parent.replaceChild(span, node);
		}
		
		// Numbers svg components 1, 2, ... in document order, giving unique jwcids such as
		// ooo_svg_1.
		int isvg = 1;
		for (AddSvgEntry entry: add_svgs) {
			
			Node node = entry.getNode();
			String[] hints = entry.getIds();
			
			Element span = doc.createElement("span");
			
			// copy attributes of xml <draw:frame as a hack for size control of the component
			NamedNodeMap attrs = node.getAttributes();
			
			boolean have_rel_width = false;
			double width = 0;
			
			// Copies the frame's attributes onto the span except svg:height, style:rel-height and
			// style:rel-width; svg:width is copied and also converted to points.
			for (int i = 0; i < attrs.getLength(); ++i) {
				Node att = attrs.item(i);
				if ("style:rel-width".equals(att.getNodeName())) {
					// done via percentiges
					have_rel_width = true;
				}
				else {
					if ("svg:width".equals(att.getNodeName())) {
						String v = att.getNodeValue();
						// 72 points per inch; "5cm" gives 72/2.54*5, about 141.73. Other units
						// leave width at 0.
						if (v.endsWith("cm")) {
							width = 72*(1.0/2.54) *
								Double.valueOf(v.substring(0, v.length()-2));
						}
						else if (v.endsWith("mm")) {
							width = 72*(1.0/25.4) *
								Double.valueOf(v.substring(0, v.length()-2));
						}
						else if (v.endsWith("in")) {
							width = 72 *
								Double.valueOf(v.substring(0, v.length()-2));
						}
						else if (v.endsWith("pt")) {
							width = Double.valueOf(v.substring(0, v.length()-2));
						}
					}
					
					if ("svg:height".equals(att.getNodeName())) {
						// done outside
					}
					else if ("style:rel-height".equals(att.getNodeName())) {
						// done outside
					}
					else {
						// A clone is attached, since the original attribute still belongs to the
						// frame.
						span.setAttributeNodeNS((Attr)att.cloneNode(true));
					}
				}
			}
					
			span.setAttribute("jwcid", "ooo_svg_"+isvg+"@SvgComponent");
			span.setAttribute("width", "ognl:" + entry.getWidth());
			span.setAttribute("height", "ognl:" + entry.getHeight());
			span.setAttribute("targetScale", "ognl:" + Double.toString(entry.getScale()));
			// targetWidth is only set for a relatively sized frame whose absolute width was
			// parsed.
			if (have_rel_width && width > 0) {
				span.setAttribute("targetWidth", "ognl:" + Double.toString(width));
			}
			span.setAttribute("oooMode", "ognl:true");
			
			Node parent = node.getParentNode();
			parent.replaceChild(span, node);
			
			for (int i = 0; i < hints.length; ++i) {
				Element sub = doc.createElement("span");
				sub.setAttribute("jwcid", hints[i]);
				
				span.appendChild(sub);
			}
			
			++isvg;
		}
		
		// Removals run last so queued entries pointing into removed subtrees are applied first.
		for (Iterator<Node> nodeIt = remove_nodes.iterator(); nodeIt.hasNext(); ) {
			Node node = nodeIt.next();
			node.getParentNode().removeChild(node);
		}		
	}
	
	/**
	 * "Report.odt" gives "Report.xml", resolved against the working directory. Only the content
	 * document is written.
	 */
	public void writeTemplate()
		throws IOException, TransformerException {
		
		writeTemplate(basename+".xml");
	}
	
	public void writeTemplate(String filename)
		throws IOException, TransformerException {
		
		writeTemplate(new File(filename));
	}
	
	public void writeTemplate(File file) 
		throws IOException, TransformerException {
		// Serializes doc through an identity transform; try-with-resources closes the file even
		// when the transform fails.
		try (FileOutputStream os = new FileOutputStream(file)) {
			StreamResult result = new StreamResult(os);		
			DOMSource source = new DOMSource(doc);	
			Transformer transformer = transformerFactory.newTransformer();
			transformer.transform(source, result);
		}
	}

	/**
	 * @return the logger
	 */
	public Logger getLogger() {
		return logger;
	}

	/**
	 * @param logger the logger to set
	 */
	public void setLogger(Logger logger) {
		this.logger = logger;
	}	
}
