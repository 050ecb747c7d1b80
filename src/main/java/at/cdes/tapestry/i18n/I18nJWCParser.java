/*
 * Extracts translatable strings from Tapestry HTML templates, .jwc and .page specifications and
 * .js or .script files, and feeds them to xgettext as generated C source. main passes leading
 * options on to xgettext, starts it reading standard input, then dispatches each file argument, or
 * each file under a directory argument, by extension. The process methods share one PrintStream
 * and write, for every string found, a #line directive naming the source file followed by a
 * gettext or ngettext call; printI18nString turns the text into a C string literal. The
 * --jwc-debug option sends that C text to standard output instead.
 */
package at.cdes.tapestry.i18n;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class I18nJWCParser
{
    /**
     * Set only by the --debug option in main; when true, debug() traces parsing to standard error.
     */
    private static boolean debugEnabled = false;
    private static boolean isDebugEnabled() { return debugEnabled; }
    private static void debug(String s)
    {
        System.err.println(s);
    }
    
    /**
     * Writes s as the body of a C string literal. When attr is false the listed named entities are
     * decoded to characters; &quot; is decoded in both cases, and every double quote is then
     * escaped so it cannot end the literal.
     */
    private static void printI18nString(
            PrintStream os,
            String s, boolean attr)
    {
        if (!attr)
        {
            s = s.replace("&Auml;", "\u00c4");
            s = s.replace("&Ouml;", "\u00d6");
            s = s.replace("&Uuml;", "\u00dc");
            s = s.replace("&auml;", "\u00e4");
            s = s.replace("&ouml;", "\u00f6");
            s = s.replace("&uuml;", "\u00fc");
            s = s.replace("&szlig;", "\u00df");
            s = s.replace("&lt;", "<");
            s = s.replace("&gt;", ">");
            s = s.replace("&amp;", "&");
        }
        s = s.replace("&quot;", "\"");
        s = s.replace("\"", "\\\"");
        // Each char is then written byte by byte: control characters as three-digit octal escapes
        // (newline becomes \012), ASCII unchanged, and anything else as its UTF-8 bytes in octal;
        // e.g. ä (0xE4) gives 0xC3 0xA4, printed as \303\244, which matches --from-code=utf-8 in
        // main.
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c < 32)
                os.format("\\%03o", (int)c);
            else if (c < 0x80)
                os.print(c);
            else if (c < 0x800)
            {
                os.format("\\%03o", ((int)c >> 6) | 0xc0);
                os.format("\\%03o", ((int)c & 0x3f) | 0x80);
            }
            else if (c < 0x10000)
            {
                os.format("\\%03o", ((int)c >> 12) | 0xe0);
                os.format("\\%03o", ((int)c >> 6 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c & 0x3f) | 0x80);
            }
            else if (c < 0x200000)
            {
                os.format("\\%03o", ((int)c >> 18) | 0xf0);
                os.format("\\%03o", ((int)c >> 12 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 6 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c & 0x3f) | 0x80);
            }
            else if (c < 0x4000000)
            {
                os.format("\\%03o", ((int)c >> 24) | 0xf8);
                os.format("\\%03o", ((int)c >> 18 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 12 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 6 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c & 0x3f) | 0x80);
            }
            else if (c <0x80000000)
            {
                os.format("\\%03o", ((int)c >> 30) | 0xfc);
                os.format("\\%03o", ((int)c >> 24 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 18 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 12 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c >> 6 & 0x3f) | 0x80);
                os.format("\\%03o", ((int)c & 0x3f) | 0x80);
            }
        }
    }
    
    private static void processHtmlNodeList(NodeList list, PrintStream os, String filename)
    {
        for (int i = 0; i < list.size(); i++)
        {
            Node node = list.elementAt(i);
            Tag  tag  = null;
            if (node instanceof Tag)
            {
                tag = (Tag)node;
                if (isDebugEnabled()) 
                    debug("Parsing tag [" + tag.getTagName() + "]...");
                String jwcid = tag.getAttribute("jwcid");
                if (null != jwcid)
                {
                    if (jwcid.equals("@I18n"))
                    {
                        String msg = tag.getAttribute("msg");
                        String nmsg = tag.getAttribute("nmsg");
                        if (null != msg)
                        {
                            // The directive names the template and the row where the tag starts,
                            // so the extracted string refers back to that tag.
                            os.format("#line %d \"%s\"\n", node.getPage().row(node.getStartPosition()), filename);
                            if (null == nmsg)
                            {
                                os.print("gettext(\"");
                                printI18nString(os, msg, true);
                                os.print("\");\n");
                            }
                            else
                            {
                                // With an nmsg attribute the pair is emitted as ngettext(msg,
                                // nmsg, 0), so the string is extracted with both a singular and a
                                // plural form.
                                os.print("ngettext(\"");
                                printI18nString(os, msg, true);
                                os.print("\",\"");
                                printI18nString(os, nmsg, true);
                                os.print("\",0);\n");
                            }
                        }
                    }
                    // These attributes are checked on every component tag, @I18n ones included;
                    // only values starting with ognl: are scanned.
                    String tags[] = { "title", "value", "label", 
                            "onclick", "imageHint", "displayName", "onchange" };
                    for (int j = 0; j < tags.length; j++)
                    {
                        String v = tag.getAttribute(tags[j]);
                        if (null != v && v.startsWith("ognl:"))
                        {
                            // substring(5) drops the five-character "ognl:" prefix before the
                            // search for i18n.tr calls.
                            parseOgnlExpression(v.substring(5), os, 
                                    node.getPage().row(node.getStartPosition()), filename);
                        }
                    }
                }
            }
            else
            {
                if (isDebugEnabled())
                    debug("Parsing node with text [" + node.getText() + "]...");
            }
            // Children are processed for every node, tag or not, so components nested inside plain
            // markup are still found.
            NodeList children = node.getChildren();
            if (null != children)
                processHtmlNodeList(children, os, filename);
            if (isDebugEnabled())
            {
                if (null != tag)
                    debug("Finished parsing tag [" + tag.getTagName() + "].");
                else
                    debug("Finished parsing node with text [" + node.getText() + "]");
            }
        }
    }
    
    /**
     * Reads the file as UTF-8 and parses it without a node filter, then hands the whole top-level
     * list to processHtmlNodeList; filename is used only in the emitted #line directives and in
     * debug output.
     */
    public static void processHtmlFile(File file, PrintStream os, String filename)
        throws ParserException, FileNotFoundException, UnsupportedEncodingException
    {
        if (isDebugEnabled())
            debug("Parsing HTML file [" + filename + "]...");
        FileInputStream fis = new FileInputStream(file);
        Page page = new Page(fis, "UTF-8");
        Parser p = new Parser(new Lexer(page));

        NodeList top_nodes = p.parse(null);
        if (null != top_nodes)
            processHtmlNodeList(top_nodes, os, filename);
        if (isDebugEnabled())
            debug("Finished parsing HTML file [" + filename + "].");
    }
    
    /**
     * Emits one gettext call, all with the same line, for each i18n.tr('...') in the expression.
     * The text runs from just past the opening quote to the first single quote not preceded by a
     * backslash; e.g. in i18n.tr('It\'s') the text It\'s is taken whole. The search resumes at the
     * closing quote and stops when no further call is found or a literal runs unclosed to the end.
     */
    private static void parseOgnlExpression(String ognl, PrintStream os, int line, String filename)
    {
        int i = 0;
        while (true)
        {
            int j = ognl.indexOf("i18n.tr('", i);
            if (j < 0)
                break;
            // Nine is the length of "i18n.tr('", so j marks the first character of the literal and
            // i scans forward from it.
            i = j += 9;
            boolean quote = false;
            while (i < ognl.length())
            {
                if (!quote && ognl.charAt(i) == '\'')
                {
                    os.format("#line %d \"%s\"\n", line, filename);
                    os.print("gettext(\"");
                    printI18nString(os, ognl.substring(j, i), false);
                    os.print("\");\n");
                    break;
                }
                quote = ognl.charAt(i) == '\\';
                i++;
            }
            if (!(i < ognl.length()))
                break;
        }
    }
    
    private static void parseJsExpression(String js, PrintStream os, int line, String filename)
    {
        int i = 0;
        while (true)
        {
            int j = js.indexOf("i18n.tr(", i);
            if (j < 0)
                break;
            char quoting = js.charAt(j+8);
            if (isDebugEnabled())
                debug("Found i18n.tr() - quoting with [" + quoting + "]");
            
            i = j += 9;
            boolean quote = false;
            while (i < js.length())
            {
                if (!quote && js.charAt(i) == quoting)
                {
                    os.format("#line %d \"%s\"\n", line, filename);
                    os.print("gettext(\"");
                    printI18nString(os, js.substring(j, i), false);
                    os.print("\");\n");
                    break;
                }
                quote = js.charAt(i) == '\\';
                i++;
            }
            if (!(i < js.length()))
                break;
        }
    }
    
    /**
     * Looks only at the direct binding children of a component element, taking the expression
     * attribute if present and otherwise the element's text.
     */
    private static void processJwcComponent(org.w3c.dom.Node component, PrintStream os,
            String filename)
    {
        for (  org.w3c.dom.Node n = component.getFirstChild() ; 
                n != null ; 
                n = n.getNextSibling())
        {
            if (n.getNodeName().equals("binding"))
            {
                String expression = null;
                org.w3c.dom.Node expn = n.getAttributes().getNamedItem("expression");
                if (null != expn)
                    expression = expn.getNodeValue();
                else
                    expression = n.getTextContent();
                // line numbers are not tracked for component specifications
                if (null != expression)
                    parseOgnlExpression(expression, os, 1, filename);
            }
        }
    }
    
    /**
     * Builds a DOM by running an identity Transformer over a SAXSource, so the file is read by the
     * XMLReader configured here. A reader that does not recognise one of these features throws a
     * SAXException from setFeature, which propagates to main.
     */
    public static void processJwcFile(File file, PrintStream os, String filename)
        throws IOException, TransformerException, SAXException
    {
        FileInputStream fis = new FileInputStream(file);
        DOMResult result = new DOMResult();
        InputSource source = new InputSource(fis);
        XMLReader reader = XMLReaderFactory.createXMLReader(); 
        /* attempt to disable validation */
        reader.setFeature("http://xml.org/sax/features/validation", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                false); 
        /* do not resolve external entities */
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXSource src = new SAXSource(reader, source);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.transform(src, result);
        Document doc = (Document)result.getNode();
        Element root = doc.getDocumentElement();
        // Only component elements directly under the root are examined; other children, text nodes
        // included, are skipped.
        for (  org.w3c.dom.Node n = root.getFirstChild() ; 
               n != null ; 
               n = n.getNextSibling())
        {
            if (n.getNodeName().equals("component"))
                processJwcComponent(n, os, filename);
        }
    }
    
    /**
     * Scans the file line by line for i18n.tr( calls, taking the character right after the
     * parenthesis as the quote character, so single- and double-quoted literals both work. A
     * literal split across lines with + is joined before it is emitted.
     */
    public static void processJsFile(File file, PrintStream os, String filename)
        throws ParserException, FileNotFoundException, UnsupportedEncodingException
    {
        if (isDebugEnabled())
            debug("Parsing JavaScript file [" + filename + "]...");
        FileInputStream fis = new FileInputStream(file);

        BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
        try
        {
            int line = 1;
            String singleLine = br.readLine();
            while(null != singleLine)
            {
                int i = 0;
                boolean multiline = false;
                // '*' means no quote character has been read yet; multiline and transText carry a
                // literal that continues on following lines.
                char quoting = '*';
                String transText = "";
                do
                {
                    // While continuing a literal, the search is for the next opening quote rather
                    // than for a new call, and j += 1 then steps past that quote.
                    int j = singleLine.indexOf( multiline && quoting != '*'
                                              ? String.valueOf(quoting) : "i18n.tr(", i);
                    if (j < 0)
                        break;
                    if (!multiline)
                    {
                        // A call whose parenthesis is the last character of the line has no quote
                        // character to read, so the rest of the line is skipped.
                        if (j+8 >= singleLine.length())
                            break;
                        quoting = singleLine.charAt(j+8);
                        if (isDebugEnabled())
                            debug("Found i18n.tr() - quoting with [" + quoting + "]");
                        j += 9;
                    }
                    else
                        j += 1;
                    i = j;
                    while (i < singleLine.length())
                    {
                        // A backslash makes the scan skip the following character, so an escaped
                        // quote does not end the literal.
                        if (singleLine.charAt(i) != '\\')
                        {
                            if (singleLine.charAt(i) == quoting)
                            {
                                transText += singleLine.substring(j, i);
                                // A closing quote not directly followed by ")", as in
                                // i18n.tr("Hello " +, keeps the piece in transText and moves to
                                // the next line. When that line holds "world") the second piece is
                                // appended and gettext("Hello world") is emitted.
                                if ((i+1<singleLine.length()&&singleLine.charAt(i+1)!=')')
                                        || i+1==singleLine.length())
                                {
                                    multiline = true;
                                    singleLine = br.readLine(); line++; i = 0; j = 0;
                                }
                                else
                                {
                                    // The line reported is the one holding the final piece, since
                                    // line is incremented on each continuation.
                                    os.format("#line %d \"%s\"\n", line, filename);
                                    os.print("gettext(\"");
                                    printI18nString(os, transText, false);
                                    os.print("\");\n");
                                }
                                break;
                            }
                        }
                        else
                            i++;
                        i++;
                    }
                } while (i < singleLine.length());
                singleLine = br.readLine(); line++;
            }
        }
        catch(IOException ioe)
        {
            // A read error is printed and ends only this file; main continues with the next
            // argument.
            ioe.printStackTrace();
        }
        if (isDebugEnabled())
            debug("Finished parsing JavaScript file [" + filename + "].");
    }
    
    /**
     * Recurses through a directory tree and dispatches each file by extension, passing the parent
     * path plus file name as the reported name; files with other extensions are ignored.
     */
    public static void processDir(File dir, PrintStream os)
        throws ParserException, IOException, TransformerException, SAXException
    {
        File files[] = dir.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isFile())
            {
                if (files[i].getPath().endsWith(".html"))
                    processHtmlFile(files[i], os, files[i].getPath());
                else if (files[i].getPath().endsWith(".jwc") ||
                         files[i].getPath().endsWith(".page"))
                    processJwcFile(files[i], os, files[i].getPath());
                else if (files[i].getPath().endsWith(".js") ||
                         files[i].getPath().endsWith(".script"))
                    processJsFile(files[i], os, files[i].getPath());
            }
            else if (files[i].isDirectory())
                processDir(files[i], os);
        }
    }
    
    /**
     * Arguments are xgettext options first, then the files and directories to scan. The option
     * loop stops at the first argument it does not recognise, so any option after a path is itself
     * taken as a path. With no arguments at all, reading args[0] throws and the catch ends the
     * process with status 127.
     */
    public static void main(String[] args)
    {
        Process gettext_process = null;
        try
        {
            int i = 0, narg = 0;
            boolean do_xgettext = true;
            
            ArrayList<String> xgettext_args = new ArrayList<String>();
            xgettext_args.add("xgettext");
            xgettext_args.add("--from-code=utf-8");
            xgettext_args.add("--language=C");
            do {
                narg = 0;
                // --debug turns on tracing and is not forwarded; --jwc-debug writes the generated
                // C to standard output instead of starting xgettext. -j, -oFILE and --output=FILE
                // are forwarded as one argument each, and -o FILE as two.
                if (args[i].equals("--debug")) {
                    debugEnabled = true;
                    narg = 1;
                } else if (args[i].equals("--jwc-debug")) {
                    narg = 1;
                    do_xgettext = false;
                } else if (args[i].equals("-j"))
                    narg = 1;
                else if (args[i].equals("-o"))
                    narg = 2;
                else if (args[i].startsWith("-o") || 
                    args[i].startsWith("--output="))
                    narg = 1;
                // debugEnabled is already true once --debug has matched, so this test is false
                // only for --debug itself, which keeps it off the xgettext command line.
                if (!debugEnabled || !args[i].equals("--debug"))
                    for (int ii = 0; ii < narg; ii++)
                        xgettext_args.add(args[i+ii]);
                i += narg;
            } while(narg > 0 && i < args.length);
            PrintStream os;
            if (do_xgettext)
            {
                // "-" makes xgettext read its input from standard input, which is where os writes;
                // --language=C matches the generated gettext and ngettext calls.
                xgettext_args.add("-");
                ProcessBuilder gettext_builder = new ProcessBuilder(xgettext_args);
                // xgettext writes its output and messages straight to this program's console
                // streams.
                gettext_builder.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);
                gettext_process = gettext_builder.start();
                os = new PrintStream(gettext_process.getOutputStream());
            }
            else
                os = System.out;
            // The argument text itself is the file name given in the #line directives; for a
            // directory argument, each file's path from listFiles is used.
            for ( ; i < args.length; i++)
            {
                File file = new File(args[i]);
                if (file.isFile())
                {
                    if (file.getPath().endsWith(".html"))
                        processHtmlFile(file, os, args[i]);
                    else if (file.getPath().endsWith(".jwc") ||
                             file.getPath().endsWith(".page"))
                        processJwcFile(file, os, args[i]);
                    else if (file.getPath().endsWith(".script") ||
                             file.getPath().endsWith(".js"))
                        processJsFile(file, os, args[i]);
                }
                else if (file.isDirectory())
                    processDir(file, os);
                else
                    throw new Exception("Argument " 
                        + args[i] + " is neither a file nor a directory.");
            }
            if (null != gettext_process)
            {
                // Closing the stream ends xgettext's input, which it needs before it can finish
                // and waitFor can return; a nonzero exit status becomes this program's exit code.
                os.close();
                gettext_process.getOutputStream().close();
                int exit_code = gettext_process.waitFor();
                gettext_process = null;
                if (exit_code != 0)
                    System.exit(exit_code);
            }
        }
        catch (Throwable e)
        {
            // Any failure, such as -o with no following argument, prints the trace and exits with
            // status 127.
            e.printStackTrace();
            System.exit(127);
        }
        finally
        {
            if (null != gettext_process)
                gettext_process.destroy();
        }
    }
}
