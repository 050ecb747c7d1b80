/*
 * Receives POSTed XML documents of browser-side log events, turns each event into one server log
 * record through a SAX content handler, and answers with a small XML status document. doPost
 * requires a session. It then configures the reader to process namespaces and to skip external
 * entities, parses the body, and writes an OK response. Inside the handler, a depth counter walks
 * the fixed element sequence eventSet, event, message. Each event's attributes and text are
 * collected into one buffer and logged when the event element closes. Any failure during parsing
 * produces an ERROR response with a fixed message.
 */
package at.cdes.tapestry.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.clazzes.util.xml.XMLSerializerHelper;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Write JavaScript Log records to the server log via log4j.
 */
public class Log4JSServlet extends HttpServlet {
  private static final long       serialVersionUID   = 1L;

  private static final Logger     log                = Logger.getLogger(Log4JSServlet.class);

  private static final String     LOG4JS_NS_URI      = "http://log4js.berlios.de/log4js/";

  private static final String     LOG4JS_NS_PREFIX   = "log4js";

  /**
   * Reports whether this class's logger accepts info-level records, while the handler writes
   * events at debug level.
   */
  public static boolean isJSTraceEnabled() {
    return log.isInfoEnabled();
  }

  /**
   * Content handler for transforming the incoming log4js document into
   * log records.
   */
  private static class Log4JSContentHandler implements ContentHandler {
    /**
     * Gives the expected element for each nesting level: index 0 is the root, 1 an event and 2 its
     * message. The depth field counts how many of these are currently open.
     */
    private static final String[] ELEMENT_NAMES = { "eventSet", "event", "message" };

    // Nesting level
    int                           depth;

    /**
     * Holds attributes of the current event; they are captured when the event opens and appended
     * after its text when it closes.
     */
    private String                logger;
    private String                referer;
    private String                client;

    /**
     * Holds the text of the event being built. It is null outside an event, so character data
     * there is ignored.
     */
    private StringBuffer          message;

    public Log4JSContentHandler() {
      depth = 0;
    }

    /**
     * Appends all character data while an event is open, including whitespace between the event
     * and message tags, not just the message text.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
      if (message == null)
        return;
      message.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
      if (!LOG4JS_NS_URI.equals(uri))
        return;
      // A level is closed only when it is open and the expected name matches, so foreign or
      // unexpected end tags leave depth unchanged.
      if (depth < 1 || depth > ELEMENT_NAMES.length)
        return;

      if (!ELEMENT_NAMES[depth - 1].equals(localName))
        return;

      --depth;
      // Depth 1 after the decrement means an event has just closed. Example: timestamp T, level
      // INFO, text hi, logger L, referer R and useragent U produce "T INFO hi (L,R,U)". A missing
      // attribute is appended as null.
      if (depth == 1) {
        message.append(" (");
        message.append(logger);
        message.append(',');
        message.append(referer);
        message.append(',');
        message.append(client);
        message.append(')');

        if (log.isDebugEnabled())
          log.debug(message);

        // Resetting the buffer stops text between events from being collected.
        message = null;
      }

    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
    }

    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
      if (!LOG4JS_NS_URI.equals(uri))
        return;
      // The next level opens only for an element in the log4js namespace with the name expected at
      // the current depth. Deeper or unknown elements are ignored.
      if (depth < 0 || depth >= ELEMENT_NAMES.length)
        return;

      if (!ELEMENT_NAMES[depth].equals(localName))
        return;

      // Depth 1 here means an event is opening. A fresh buffer starts with its timestamp and
      // level, and the remaining attributes are kept for the closing step.
      if (depth == 1) {
        message = new StringBuffer();
        message.append(atts.getValue("timestamp"));
        message.append(' ');
        message.append(atts.getValue("level"));
        message.append(' ');
        referer = atts.getValue("referer");
        logger = atts.getValue("logger");
        client = atts.getValue("useragent");
      }

      ++depth;
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }
  }

  /**
   * Writes a root element in the namespace, then a response element whose state attribute carries
   * the status and whose text is msg, then an optional stacktrace element. SAX errors are logged
   * and rethrown as ServletException.
   */
  private static void printResponse(OutputStream os, String state, String msg, String stacktrace) throws ServletException {
    try {
      ContentHandler handler = XMLSerializerHelper.newSerializer(os);
      handler.startDocument();
      handler.startPrefixMapping(LOG4JS_NS_PREFIX, LOG4JS_NS_URI);
      handler.startElement(LOG4JS_NS_URI, LOG4JS_NS_PREFIX, LOG4JS_NS_PREFIX+":"+LOG4JS_NS_PREFIX, null);

      AttributesImpl atts = new AttributesImpl();
      atts.addAttribute("", "state", "state", "CDATA", state);
      handler.startElement(LOG4JS_NS_URI, "response", LOG4JS_NS_PREFIX+":response", atts);
      if (msg != null)
        handler.characters(msg.toCharArray(), 0, msg.length());
      handler.endElement(LOG4JS_NS_URI, "response", LOG4JS_NS_PREFIX+":response");
      
      if (stacktrace != null) {
        handler.startElement(LOG4JS_NS_URI, "stacktrace", LOG4JS_NS_PREFIX+":stacktrace", null);
        handler.characters(stacktrace.toCharArray(), 0, stacktrace.length());
        handler.endElement(LOG4JS_NS_URI, "stacktrace", LOG4JS_NS_PREFIX+":stacktrace");
      }

      handler.endElement(LOG4JS_NS_URI, LOG4JS_NS_PREFIX, LOG4JS_NS_PREFIX+":"+LOG4JS_NS_PREFIX);
      handler.endPrefixMapping(LOG4JS_NS_PREFIX);
      handler.endDocument();
    } catch (SAXException e) {
      log.error("SAXException while writing response", e);
      throw new ServletException("SAXException while writing response", e);
    }
  }

  public static void printResponse(OutputStream os, String state) throws ServletException {
    printResponse(os, state, null, null);
  }

  public static void printResponse(OutputStream os, String state, String msg) throws ServletException {
    printResponse(os, state, msg, null);
  }

  /**
   * Builds the trace text one stack frame per line, each ending in a newline. The exception
   * message may be null, in which case the response element has no text.
   */
  public static void printResponse(OutputStream os, String state, Throwable e) throws ServletException {
    StringWriter sw = new StringWriter();
    StackTraceElement[] stacks = e.getStackTrace();
    for (int i=0; i<stacks.length; ++i) {
      sw.write(stacks[i].toString());
      sw.write('\n');
    }
    sw.flush();
    printResponse(os, state, e.getMessage(), sw.toString());
  }

  @Override
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    // The request must belong to a session; otherwise the call fails before the body is read.
    HttpSession session = req.getSession();
    if (session == null)
      throw new ServletException("No session has been associated to the request.");
    
    InputStream is = req.getInputStream();
    try {
      // Namespace processing is on because the handler matches elements by namespace URI and local
      // name.
      XMLReader reader = XMLReaderFactory.createXMLReader();
      reader.setFeature("http://xml.org/sax/features/namespaces", true);
      // do not resolve external entities from client supplied documents
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setContentHandler(new Log4JSContentHandler());
      reader.parse(new InputSource(is));
      
      // OK is written only after the whole document has been parsed and every complete event
      // logged.
      printResponse(resp.getOutputStream(), "OK");
    } catch (Throwable e) {
      // Any failure, including malformed XML, is logged here with its cause, while the client
      // receives only the fixed ERROR text.
      log.error("Error while processing log4js document", e);
      printResponse(resp.getOutputStream(), "ERROR", "Error while processing the log document.");
    }
  }
}
