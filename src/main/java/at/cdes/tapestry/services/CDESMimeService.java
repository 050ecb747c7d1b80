/*
 * Serves document content for download or inline display, and turns preview failures into error
 * pages, reload pages or small XML replies. Links carry a two-part service context, a mode code
 * from "0" to "6" and a key that selects the mime source, followed by squeezed parameters. On a
 * request, service checks the source's action permission and opens the mime stream, retrying on
 * timeout in one mode. It leaves a stream, an error page or an XML writer set, and the last step
 * renders the first of these that is set. renderMimeResult sets the headers and copies the stream
 * in fixed-size chunks, closing it in every case.
 */
package at.cdes.tapestry.services;

import at.cdes.api.mime.VisitlessMimeSource;
import at.cdes.bo.exception.FrontendExceptionTranslator;
import at.cdes.bo.exception.UncheckedFrontendExceptionTranslator;
import at.cdes.bo.mime.MimeSourceFactory;
import at.cdes.controller.ActionValidator;
import at.cdes.preview.api.DRMError;
import at.cdes.preview.api.HPGSError;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;
import at.cdes.preview.api.PreviewException;
import at.cdes.preview.api.Timeout;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.ByteArrayHTMLWriter;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.io.IOException;
import java.util.BitSet;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.net.URLCodec;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

public class CDESMimeService extends AbstractService
{
	private static final Logger log = LoggerFactory
			.getLogger(CDESMimeService.class);

	/**
	 * Mode codes travel as the first service-context entry: "1", "2" and "6" give an attachment
	 * disposition and the rest inline, while "3" to "6" count as ajax modes whose preview and
	 * runtime errors come back as XML.
	 */
	private static final String ATTACHMENT_ON_LOAD = "1";
	private static final String ATTACHMENT_OFF = "0";
	private static final String ATTACHMENT_ON_REQ = "2";
	private static final String ATTACHMENT_OFF_NOTIMEOUT_REQ = "3";
	private static final String ATTACHMENT_OFF_NOTIMEOUT_LOAD = "4";
	private static final String ATTACHMENT_ON_NOTIMEOUT_REQ = "5";
	private static final String ATTACHMENT_ON_NOTIMEOUT_LOAD = "6";
	
	private static final String CONTENT_DISP_INLINE = "inline";
	private static final String CONTENT_DISP_ATTACHMENT = "attachment";
	
	/**
	 * Size of each write to the servlet stream and of the response buffer; writeBlock asks the
	 * source for 16 chunks (65536 bytes) at a time.
	 */
	private static final int CHUNK_SIZE = 4096;
	
	private static final String XML_HEADER = "<?xml version='1.0' encoding='UTF-8'?>";
	
	/**
	 * Squeezes the parameters into strings with the engine's DataSqueezer and builds a link tagged
	 * with the current tab session id; an IOException from squeezing becomes an
	 * ApplicationRuntimeException.
	 */
	protected ILink constructLink(IRequestCycle cycle, String serviceName,
			String[] serviceContext, Object[] parameters, boolean stateful)
	{
		DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();
		String[] squeezed = null;
		try
		{
			squeezed = squeezer.squeeze(parameters);
		}
		catch (IOException ex)
		{
			throw new ApplicationRuntimeException(ex);
		}
		return new TabSessionAwareLink(cycle, serviceName, serviceContext,
				squeezed, stateful, TapestryContextHelper.getTabSessionId());
	}
	
	public ILink getLink(IRequestCycle cycle,
			IComponent component, Object[] parameters)
	{
		// the first two parameters form the service context, the rest are service parameters
		String[] context = new String[2];
		// With fewer than two parameters these lines throw; the mode code and the source key go
		// into the context via toString, while only the remaining parameters are squeezed.
		context[0] = parameters[0].toString();
		context[1] = parameters[1].toString();
		Object[] params = new Object[parameters.length-2];
		System.arraycopy(parameters, 2, params, 0, parameters.length-2);
		return constructLink(cycle, getName(), context, params, true);
	}
	
	/**
	 * Reads one block and writes it in CHUNK_SIZE pieces, returning the block length so the caller
	 * can count progress. Example: a 10000-byte block gives n_chunks = (10000 + 4095) / 4096 = 3,
	 * written as 4096, 4096 and 10000 - 8192 = 1808 bytes; an empty block writes nothing and
	 * returns 0.
	 */
	private static int writeBlock(ServletOutputStream out, IMimeInputStream data)
		throws IOException, IOError
	{
		byte[] block = data.readBlock(CHUNK_SIZE * 16);
		
		int n_chunks = (block.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
		for(int i=0; i<n_chunks; ++i) {
			int l = (i<n_chunks-1) ? CHUNK_SIZE : block.length - (n_chunks-1)*CHUNK_SIZE;
			out.write(block, i*CHUNK_SIZE, l);
		}
		
		return block.length;
	}
	
	private void renderMimeResult(IMimeInputStream data, String[] context, 
		HttpServletResponse response, boolean editable, String prettyName) throws IOException
	{
		try {
			long stream_sz = data.getStreamSize();
			String disp;
			// Attachment only for modes "2", "1" and "6"; every other code, including unknown
			// ones, is served inline.
			if(context[0].equals(ATTACHMENT_ON_REQ)
			|| context[0].equals(ATTACHMENT_ON_LOAD)
			|| context[0].equals(ATTACHMENT_ON_NOTIMEOUT_LOAD))
				disp = CONTENT_DISP_ATTACHMENT;
			else
				disp = CONTENT_DISP_INLINE;
			
			// printable ASCII characters except space stay unescaped
			BitSet filename_safe_bitset = new BitSet(256);
			// Bytes 33 through 127 are safe, so space, control bytes and each byte of a multi-byte
			// UTF-8 character are written as %XX.
			filename_safe_bitset.set(33, 128);
			
			// A caller-supplied name wins; only null falls back to the stream's own pretty name.
			if(prettyName == null)
				prettyName = data.getPrettyName();
			
			String filename = new String(URLCodec.encodeUrl(
					filename_safe_bitset, prettyName.getBytes("UTF-8")), "ASCII");
			
			// escape header separators
			filename = filename.replace(",", "%2c");
			// Comma and semicolon lie inside the safe range, so they are escaped by hand to keep
			// them from splitting the Content-Disposition value.
			filename = filename.replace(";", "%3b");

		    /* embed a random hex string into the filename of editable documents */
		    if(editable) {
		    	// Example: "plan.pdf" becomes "plan_<hex>.pdf", while a name without a dot gets
		    	// the hex appended with no underscore.
		    	int pos = filename.lastIndexOf('.');
		    	// The value lies in [0, 2^32) and is printed without zero padding, so it has 1 to
		    	// 8 hex digits.
		    	String rand = Long.toHexString((long)(Math.random() * 4294967296.0));
		    	if( pos < 0 ) {
		    		filename += rand;
		    	} else {
		    		filename = filename.substring(0, pos) + 
		    			"_" + rand + filename.substring(pos);
		    	}
		    }
			
			if(log.isDebugEnabled()) {
				log.debug("Content-Disposition filename = "+filename);
			}

			response.setHeader("Cache-Control", "private");
			response.setHeader("Pragma", "public");
			
			response.setContentType(data.getMimeType());
			response.setHeader("Content-Disposition", disp + "; filename="+filename);
			// Content-Length is the size reported before reading, and the copy loop below stops on
			// that same count.
			response.setHeader("Content-Length", String.valueOf(stream_sz));
			response.setBufferSize(CHUNK_SIZE);
			
			ServletOutputStream out = response.getOutputStream();

			long bytes_written = 0;
			// Each pass adds one block's length; the loop ends once the running total reaches
			// stream_sz.
			while(bytes_written < stream_sz) {
				bytes_written += writeBlock(out, data);
			}
				
			out.flush();
			
		} catch(IOError e) {
			// IOError from the stream is rethrown as IOException so callers see only the declared
			// exception type.
			throw new IOException("IOError processing MimeInputStream", e);
		} finally {
			// Runs on success and failure alike; any Throwable from close is only logged, so it
			// never replaces an exception already in flight.
			try {
				data.close();
			} catch(Throwable e) {
				log.warn("Catched IOError while closing MimeInputStream", e);
			}
		}
	}
	
	/**
	 * Builds an XML document whose error element carries msg, used by the ajax modes in place of
	 * an error page.
	 */
	private ByteArrayHTMLWriter makeAjaxError(IRequestCycle cycle, String msg)
	throws IOException
	{
		ByteArrayHTMLWriter xmlOutput = new ByteArrayHTMLWriter("text/xml");
		xmlOutput.printRaw(XML_HEADER);
		xmlOutput.begin("error");
		xmlOutput.print(msg);
		xmlOutput.end();
		return xmlOutput;
	}

	
	public void service(IEngineServiceView view, IRequestCycle cycle,
			ResponseOutputStream ros) throws ServletException, IOException
	{
		Object[] parameters = getParameters(cycle);
		HttpServletResponse response = cycle.getRequestContext().getResponse();
		String[] context = super.getServiceContext(cycle.getRequestContext());
		// context[0] is the mode code and context[1] the key handed to MimeSourceFactory.
		String type = context[0];

		/* get mime source */
		CDESEngine cdesEngine = ((CDESEngine) cycle.getEngine());
		Global global = (Global) cdesEngine.getGlobal();
		MimeSourceFactory msf = (MimeSourceFactory) global
				.getBean("mimeSourceFactory");
		VisitlessMimeSource source = msf.getMimeSource(context[1]);
		
        ActionValidator actionValidator = (ActionValidator) ((CDESRequestCycle) cycle)
				.getOperations("actionValidatorProxy");
        
        IMimeInputStream data = null;
        ErrorPage errorPage = null;
        ByteArrayHTMLWriter xmlOutput = null;
        String prettyFilename = null;
        
        final boolean ajax =
    		type.equals(ATTACHMENT_OFF_NOTIMEOUT_REQ)
    		|| type.equals(ATTACHMENT_ON_NOTIMEOUT_REQ)
    		|| type.equals(ATTACHMENT_OFF_NOTIMEOUT_LOAD)
    		|| type.equals(ATTACHMENT_ON_NOTIMEOUT_LOAD); 
        
        // Access is refused only when the source names an action and the user passes neither that
        // action nor its "OPContext" variant for the destination object; a null action name skips
        // the check.
        if( source.getActionName() != null && 
        	!actionValidator.checkAction(source.getActionName(), source.getDestinationObject(parameters))
            && !actionValidator.checkAction(source.getActionName() + "OPContext", source.getDestinationObject(parameters))) {
        	
        	/* DOWNLOAD ACTION PERMISSION CHECK */
        	log.warn("User does not have permission for action "
    				+ source.getActionName() + " or action "
    				+ source.getActionName() + "OPContext");
    		errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    		errorPage.setError(new ActionValidationException("The user does not have the right permissions."));
    		
        } else {
        /* retry on timeout, at most 200 times */
		int timeout = 0;
        // timeout is reset on each pass and only a Timeout in mode "6" sets it above zero, so only
        // that mode loops; old_timeout caps it at 200 retries, 201 attempts in all.
        do {
    		int old_timeout = timeout;
        	timeout = 0;
        	
        	try {
        		
    			data = source.getMimeStream(parameters);
    			
    			boolean prettyNameLong = global
    					.getImplBooleanConfigValue("enablePreviewFileNameLong");
    			
    			// This name is later passed to renderMimeResult, where it overrides the stream's
    			// own pretty name.
    			prettyFilename = source.getDocumentVersionFileName(parameters, data.getMimeType(),
    					prettyNameLong);
    			
    			if (log.isDebugEnabled())
    			{
    				log.debug("prettyFilename = " + prettyFilename +
    					", data.getPrettyName = " + data.getPrettyName() +
    					", data.getMimeType = " + data.getMimeType() +
    					", source.isEditable = " + source.isEditable());
    			}
    			
    			// Mode "2" opens the stream only to see that it is ready, then closes it and sends
    			// a page that reloads at once into mode "1", which delivers the same content as an
    			// attachment.
    			if (type.equals(ATTACHMENT_ON_REQ))
    			{
    				// Disposition attachment but we want a forward to go to our error page
    				log.warn("Reloading on attachment request.");
    				errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    				errorPage.setReloadURL(cycle.getEngine().getServletPath()
    						+ "?service=" + getName() + "/"
    						+ ATTACHMENT_ON_LOAD + "/"+context[1]
    						+ constructServiceParameterString(parameters));
    				errorPage.setReloadTimeout(0);
    				errorPage.setReloadMode(2);
    				data.close();
    				data = null;
    			}
    			else if (type.equals(ATTACHMENT_OFF_NOTIMEOUT_REQ))
    			{
    				// Return status:0 XML response with the pretty name
    				xmlOutput = new ByteArrayHTMLWriter("text/xml");
    				xmlOutput.printRaw(XML_HEADER);
    				xmlOutput.begin("response");
    				xmlOutput.begin("status");
    				xmlOutput.print(0);
    				xmlOutput.end();
    				xmlOutput.begin("pretty");
    				xmlOutput.print(data.getPrettyName());
    				xmlOutput.end();
    				xmlOutput.end();
    				// Closing and clearing the stream makes the final step render the XML writer
    				// instead of the content.
    				data.close();
    				data = null;
    			}
    			else if (type.equals(ATTACHMENT_ON_NOTIMEOUT_REQ))
    			{
    				// Return status:0 XML response with the pretty name
    				xmlOutput = new ByteArrayHTMLWriter("text/xml");
    				xmlOutput.printRaw(XML_HEADER);
    				xmlOutput.begin("aonr_response");
    				xmlOutput.begin("status");
    				xmlOutput.print(0);
    				xmlOutput.end();
    				xmlOutput.begin("pretty");
    				xmlOutput.print(data.getPrettyName());
    				xmlOutput.end();
    				xmlOutput.end();
    				data.close();
    				data = null;
    			}
    		} catch(Timeout e) {
    			log.info("Timeout instantiating MimeInputStream: ", e);
    			if (type.equals(ATTACHMENT_OFF_NOTIMEOUT_REQ))
    			{
    				// Return simple status:1 XML response
    				xmlOutput = new ByteArrayHTMLWriter("text/xml");
    				xmlOutput.printRaw(XML_HEADER);
    				xmlOutput.printRaw("<response><status>1</status></response>");
    			}
    			else if (type.equals(ATTACHMENT_ON_NOTIMEOUT_REQ))
    			{
    				// Return simple status:1 XML response
    				xmlOutput = new ByteArrayHTMLWriter("text/xml");
    				xmlOutput.printRaw(XML_HEADER);
    				xmlOutput.printRaw("<aonr_response><status>1</status></aonr_response>");
    			}
    			else if (type.equals(ATTACHMENT_OFF_NOTIMEOUT_LOAD))
				{
    				// Mode "4" leaves data, errorPage and xmlOutput all null, so the final step
    				// writes nothing after this retry reply.
    				ServiceHelper.sendRetry(cycle, response);
				}
    			else if (type.equals(ATTACHMENT_ON_NOTIMEOUT_LOAD) && old_timeout < 200)
    			{
    				String uri = cycle.getRequestContext().getRequest().getRequestURI();
    				// Raising timeout above zero makes the do-while run again.
    				timeout = old_timeout + 1;
    				log.warn("Retry #"+timeout+" on TIMEOUT: " + uri);
				}
    			else
    			{
    				// Remaining cases, including mode "6" after 200 retries, get a wait page that
    				// reloads after 1000 into mode "0" if the request was "0", otherwise into mode
    				// "2", which forwards to mode "1" once the stream opens.
    				String att;
    				if( type.equals(ATTACHMENT_OFF) )
    					att = ATTACHMENT_OFF;
    				else
    					att = ATTACHMENT_ON_REQ;
    				String url = cycle.getEngine().getServletPath() + 
    					"?service=" + getName() + "/" + att + "/" + context[1] +
    					constructServiceParameterString(parameters);
    				I18n i18n = ((CDESRequestCycle) cycle).getI18n();
    				String msg = i18n.tr("Ihr Download wird gerade erzeugt. " +
    						"Bitte warten...");
					
    				errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    				errorPage.setError(msg);
    				errorPage.setReloadURL(url);
    				errorPage.setReloadTimeout(1000);
    				errorPage.setReloadMode(1);
    			}
    		} catch(HPGSError e) {
    			log.warn("HPGSError instantiating MimeInputStream", e);
    			// Ajax modes get the message translated for the user's language inside an XML
    			// error; other modes get an error page holding the exception.
    			MimeHPGSError hpgs_e = new MimeHPGSError();
    			if(ajax) {
    				I18n i18n = ((CDESRequestCycle) cycle).getI18n();
    				xmlOutput = makeAjaxError(cycle,
    					FrontendExceptionTranslator.getMessage(i18n, hpgs_e));
    			} else {
    				errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    				errorPage.setError(hpgs_e);
    			}
    		} catch(DRMError e) {
    			log.warn("DRMError instantiating MimeInputStream", e);
    			MimeDRMError drm_e = new MimeDRMError();
    			if(ajax) {
    				I18n i18n = ((CDESRequestCycle) cycle).getI18n();
    				xmlOutput = makeAjaxError(cycle,
    					FrontendExceptionTranslator.getMessage(i18n, drm_e));
    			} else {
    				errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    				errorPage.setError(drm_e);
    			}
    	    } catch(PreviewException e) { /* IOError */
    	    	// Catches any PreviewException not taken by the clauses above, since those are
    	    	// tried first; the user sees a generic I/O message.
    	    	log.warn("IOError instantiating MimeInputStream", e);
    			I18n i18n = ((CDESRequestCycle) cycle).getI18n();
    			String msg = 
    				i18n.tr("Es ist ein E/A Fehler aufgetreten. "+
    						"Wenn das Problem nach weiteren Versuchen erneut "+
    						"auftritt, kontaktieren Sie bitte Ihren Administrator.");
    			if(ajax) {
    				xmlOutput = makeAjaxError(cycle, msg);
    			} else {
    				errorPage = (ErrorPage) cycle.getPage("ErrorPage");
    				errorPage.setError(msg);
    			}
    		} catch(RuntimeException e) {
    			// Ajax modes receive the failure as a translated XML error, while other modes
    			// rethrow it to the engine.
    			if(ajax) {
    				log.error("RuntimeException instantiating MimeInputStream:", e);
    				DefaultException de = new DefaultException(e);
    				I18n i18n = ((CDESRequestCycle) cycle).getI18n();
    				xmlOutput = makeAjaxError(cycle,
    					UncheckedFrontendExceptionTranslator.getMessage(i18n, de));
    			} else {
    				throw(e);
    			}
    		}
        } while(timeout > 0);
        }
        
        /* if we get a mime input stream, render it into the servlet output,
         * otherwise render the error page or the XML response */
        if (data != null)
          renderMimeResult(data, context, response,
        		  source.isEditable(), prettyFilename);
        else if (errorPage != null) {
    		// The error page is activated and rendered through the engine view rather than written
    		// directly.
    		cycle.activate(errorPage);
    		view.renderResponse(cycle, ros);
        } else if (xmlOutput != null) {
        	// The writer is closed before its bytes are read and copied to the response as
        	// text/xml.
        	xmlOutput.close();
        	ros.setContentType("text/xml");
        	ros.write( xmlOutput.getBytes());
        	ros.flush();
        }
	}

	/**
	 * Appends "&sp=" plus each parameter's toString without escaping, e.g. {12, "a"} gives
	 * "&sp=12&sp=a"; a null array gives "". The reload URLs in service add this after the mode
	 * code and source key.
	 */
	public String constructServiceParameterString(Object[] params)
	{
		if (params == null)
			return "";
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < params.length; i++)
		{
			s.append("&sp=");
			s.append(params[i]);
		}
		return s.toString();
	}

	/**
	 * The name used in generated links and in the reload URLs built by service.
	 */
	public String getName()
	{
		return "CDESMimeService";
	}
}
