/*
 * Receives redlining data posted by a client, stores it through the attachmentOperations bean and
 * answers with an FDF document whose embedded JavaScript shows the outcome as an alert. service
 * reads the document version, result, participant and optional attachment ids from the squeezed
 * service parameters. It hands the request body to saveRedlining as a MIME stream and picks the
 * alert text from the returned count or from the translated FrontendException. getLink and
 * constructLink build the matching URL, carrying the tab session id from the current request's
 * "ts" parameter.
 */
package at.cdes.tapestry.services;

import at.cdes.bo.exception.FrontendExceptionTranslator;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.util.ServletMimeInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;
import org.xnap.commons.i18n.I18n;

/**
 * Processes the http request, extracts the xml redlining data from the stream
 * and writes it to the database
 * 
 */
public class RedliningService extends AbstractService {
	
	public static final String SERVICE_NAME = "RedliningService";

    private static final String STATEFUL_ON = "1";
    private static final String STATEFUL_OFF = "0";

	static Logger logger = Logger.getLogger(RedliningService.class);
	
	public String getName() {
		return SERVICE_NAME;
	}

	/**
	 * Builds an FDF 1.2 file whose After JavaScript action calls app.alert with msg. The
	 * parentheses around the alert arguments are backslash-escaped because the whole script sits
	 * inside an FDF parenthesised string. The title and message lines are encoded as ISO-8859-1 so
	 * non-ASCII characters become single bytes, and the fixed parts as US-ASCII.
	 */
	public static byte[] makeFDFStatusMessage(String msg) throws IOException	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		os.write("%FDF-1.2\n1 0 obj<</Version/1.6/FDF<</JavaScript<</After(".getBytes("US-ASCII"));
		os.write("app.alert\\({\n".getBytes("US-ASCII"));
		os.write(" cTitle: \"c.des Information\",\n".getBytes("ISO-8859-1"));
		os.write((" cMsg: \"" + msg + "\",\n").getBytes("ISO-8859-1"));
		os.write(" nIcon: 3\n".getBytes("US-ASCII"));
		os.write("}\\);\n".getBytes("US-ASCII"));
		os.write(")>>>>>>\nendobj\ntrailer\n<</Root 1 0 R>>\n%%EOF\n".getBytes("US-ASCII"));
		
		return os.toByteArray();
	}
	
	/**
	 * Sets the FDF content type and a Content-Length equal to the built byte count, then writes,
	 * flushes and closes the stream, so nothing more can be written to this response afterwards.
	 */
	private static void writeResponse(ResponseOutputStream ros, HttpServletResponse response, String msg) throws IOException {
		byte[] raw = makeFDFStatusMessage(msg);
		ros.setContentType("application/vnd.fdf");
		response.setHeader("Content-Length", String.valueOf(raw.length));
		ros.write(raw);
		ros.flush();
		ros.close();
	}

	public void service(IEngineServiceView view, IRequestCycle cycle, ResponseOutputStream ros) throws ServletException, IOException {
		HttpServletRequest request = cycle.getRequestContext().getRequest();
		HttpServletResponse response = cycle.getRequestContext().getResponse();
		Object[] params = getParameters(cycle);
		Integer documentVersionId = (Integer)params[0];
		Integer resultId = (Integer)params[1];
		Integer participantId = (Integer)params[2];
		Integer attachmentId = null;
		// The attachment id is optional and is taken from index 4 only when at least five
		// parameters were squeezed into the link; otherwise it stays null.
		if (params.length > 4) {
			attachmentId = (Integer)params[4];
		}
		logger.info("received request with parameters: documentVersonId " + documentVersionId + 
				";resultId " + resultId + 
				";participantId " + participantId +
				"; attachmentId " + attachmentId);
		String expect = request.getHeader("Expect");
		// When the client sent Expect: 100-continue, the FDF reply is written and flushed before
		// the body is read, so that reply always carries the plain success text whatever
		// saveRedlining later returns or throws.
		boolean expected = expect != null && expect.startsWith("100-continue");
		if(expected) {
			logger.info("Sending status 100 continue reply.");
			String msg = "Ihre grafischen Kommentare wurden erfolgreich gespeichert. " +
					"Bitte öffnen Sie die Planprüfungs-Applikation und bereinigen Sie die " +
					"unzutreffenden grafischen Kommentare oder signieren Sie die Prüfung.";
			writeResponse(ros, response, msg);
			response.flushBuffer();
		}
		
		CDESEngine cdesEngine = (CDESEngine)cycle.getEngine();
		Global global = (Global)cdesEngine.getGlobal();
				
		AttachmentOperations ap = (AttachmentOperations)global.getBean("attachmentOperations");
		IMimeInputStream is = new ServletMimeInputStream(request);
		if(logger.isDebugEnabled()) {
			logger.debug("request has content type '" + request.getContentType() + "' with length " + request.getContentLength());
		}
		String msg;
		logger.info("saving redlinings in db");
		try {
			// saveRedlining returns a count; any value above 1 selects the warning text, so 0 and
			// 1 both select the plain success text.
			int n_redlinings = ap.saveRedlining(is, documentVersionId, resultId, participantId, attachmentId);
			if (n_redlinings > 1) {
				msg = "Achtung: Ihre grafischen Kommentare wurden erfolgreich gespeichert, jedoch ist auf dem Server bereits eine andere Prüfung gespeichert. " +
					"Bitte öffnen Sie die Planprüfungs-Applikation und bereinigen Sie die unzutreffenden grafischen Kommentare.";
			} else {
				msg = "Ihre grafischen Kommentare wurden erfolgreich gespeichert. Bitte öffnen Sie die Planprüfungs-Applikation " +
					"und signieren Sie die Prüfung.";
			}
		} catch (FrontendException e) {
			logger.warn("Frontend Exception when saving redlinings", e);
			// The request cycle is cast to CDESRequestCycle to get its I18n, which
			// FrontendExceptionTranslator uses to turn the exception into the alert text.
			org.xnap.commons.i18n.I18n i18n = ((CDESRequestCycle)cycle).getI18n();
			msg = FrontendExceptionTranslator.getMessage(i18n, e);			
		}
		
		// Skipped in the Expect case because the earlier writeResponse already closed the stream.
		if(!expected) {
			logger.info("creating FDF status message");
			writeResponse(ros, response, msg);
			logger.info("finished response");
		}
			
	}
	
    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
	        IPage renderPage = cycle.getPage();
	        IPage componentPage = component.getPage();
	
	        // The pages differ when the component lives on a page other than the one being
	        // rendered; then the render page name is added as an extra context entry.
	        boolean complex = renderPage != componentPage;
			        	                
	        // Context layout is stateful flag, render page name (only when complex), component
	        // page name, then component id path; e.g. a component on page B rendered from page A
	        // gives four entries: "1" or "0", "A", "B", the id path.
	        String[] context = complex ? new String[4] : new String[3];
	        
	        int i = 0;
	        // Does this need to go inside the Direct or the IKeepsState?
	        String stateful = cycle.getEngine().isStateful() ?
	            STATEFUL_ON :
	            STATEFUL_OFF;
	        context[i++] = stateful;
	        
	        if (complex)
	            context[i++] = renderPage.getPageName();
	
	        context[i++] = componentPage.getPageName();
	        
	        context[i++] = component.getIdPath();
	        
	        return constructLink(cycle, getName(), context, parameters, true);
	        
	    }
    
    @Override
    protected ILink constructLink(IRequestCycle cycle, String serviceName, 
    		String[] serviceContext, Object[] parameters, boolean stateful) {
    	// Parameters are squeezed into strings by the engine's DataSqueezer; an IOException from
    	// squeezing is rethrown unchecked as ApplicationRuntimeException.
    	DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();
		String[] squeezed = null;
	
		try {
		    squeezed = squeezer.squeeze(parameters);
		 
		} catch (IOException ex) {
		   
		    throw new ApplicationRuntimeException(ex);
		}
		// add tab session ID, might be null
		String tabSessionId = cycle.getRequestContext().getParameter("ts");
		return new TabSessionAwareLink(cycle, serviceName, serviceContext, squeezed, stateful, tabSessionId);
    }
}
