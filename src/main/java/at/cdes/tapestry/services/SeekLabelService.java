/*
 * Answers an AJAX request about the temporary document version held in ImplContextHelper with an
 * XML document describing label seeking. service first checks the "uploadDocument" permission. It
 * then runs seekLabel on the temporary version when its file type is configured for label seeking,
 * stores the result back in the context, and reports a seek flag, label status, rotation, page
 * count and optional bounding-box size. Interpreter, I/O and DRM errors are turned into an <error>
 * document instead.
 */
package at.cdes.tapestry.services;

import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.exception.FrontendExceptionTranslator;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;
import at.cdes.controller.ActionValidator;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;
import org.xnap.commons.i18n.I18n;

public class SeekLabelService extends AbstractService {


	static Logger logger = Logger.getLogger(SeekLabelService.class);
	
    /**
     * The component and parameters arguments are ignored; the link always has null context and
     * null parameters, with the tab session id taken from TapestryContextHelper.
     */
    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
        
    	return constructLink(cycle, getName(), null, null, true);
    }
    
    @Override
    protected ILink constructLink(IRequestCycle cycle, String serviceName, 
    		String[] serviceContext, Object[] parameters, boolean stateful) {
    	DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();
		String[] squeezed = null;
	
		try {
		    squeezed = squeezer.squeeze(parameters);
		 
		} catch (IOException ex) {
		   
		    throw new ApplicationRuntimeException(ex);
		}
		// add tab session ID, might be null
		return new TabSessionAwareLink(cycle, serviceName, serviceContext, squeezed, stateful, TapestryContextHelper.getTabSessionId());
    }
    

	public void service(IEngineServiceView view, IRequestCycle cycle, ResponseOutputStream ros) throws ServletException,
			IOException {
		Object[] parameters = getParameters(cycle);
		CDESEngine cdesEngine = (CDESEngine)cycle.getEngine();
		Global global = (Global)cdesEngine.getGlobal();
				
		LabelOperations lo = (LabelOperations)global.getBean("labelOperationsProxy");

		ErrorPage errorPage = null;
		StringBuffer xmlOutput = new StringBuffer();
	
		ActionValidator actionValidator = (ActionValidator)((CDESRequestCycle)cycle).getOperations("actionValidatorProxy");
		// On refusal an <error> document with the translated message is sent as UTF-8, and the
		// method returns without touching the temporary document version.
		if (!actionValidator.checkAction("uploadDocument", parameters)) {
			org.xnap.commons.i18n.I18n i18n = ((CDESRequestCycle)cycle).getI18n();
			xmlOutput = makeAjaxError(cycle, i18n.tr("Sie sind nicht berechtigt, diese Aktion auszuführen."));
			ros.setContentType("text/xml");
			ros.write(xmlOutput.toString().getBytes("UTF-8"));
			ros.flush();
			return;
		}

		// Requires a temporary document version already stored in the context; its file type
		// decides whether seeking runs at all.
		TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
		boolean typeSupported = ConfigurationHelper.isFileTypeSupportedForLabelSeeking(tdv.getFileType());
		try {
			try {
				if (typeSupported) {
					// The seeked version replaces the one in the context only when seekLabel
					// returns normally.
					tdv = lo.seekLabel(tdv, true);
					ImplContextHelper.setTemporaryDocumentVersion(tdv);
				}
			}catch(MimeSeekIOError e) {
				// inform user about IO error
				org.xnap.commons.i18n.I18n i18n = ((CDESRequestCycle)cycle).getI18n();
				// Each of these handlers fills xmlOutput with an <error> document before
				// rethrowing; the FrontendException handler below writes xmlOutput as it stands.
				String msg = i18n.tr("Beim Upload ist ein E/A Fehler des Interpreters aufgetreten." +
						" Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.");
				xmlOutput = makeAjaxError(cycle, msg);
				throw e;			
			}catch(MimeSeekTimeout timeout) {
				// ignored, the seek result is sent as usual
			} catch (MimeHPGSError e) {
				org.xnap.commons.i18n.I18n i18n = ((CDESRequestCycle)cycle).getI18n();
				String msg = i18n.tr("Die Datei konnte nicht interpretiert werden.");
				xmlOutput = makeAjaxError(cycle, msg);
				throw e;
			} catch (MimeDRMError e) {
				// inform user about DRM
				org.xnap.commons.i18n.I18n i18n = ((CDESRequestCycle)cycle).getI18n();
				xmlOutput = makeAjaxError(cycle, FrontendExceptionTranslator.getMessage(i18n, e));
				throw e;
			}
						
	        // The flag is settled in this order: -1 when the label is ignored, then -3 when it is
	        // rendered outside the plan, 0 for unsupported types, -2 when no label exists, and 1
	        // when seeking is needed and the label is not ignored. For example, a supported file
	        // with an existing, ignored label that needs seeking stays at -1.
	        int seeking_flag = 0;
			
			// Read from the context, so it reflects the seeked version after a normal seek and the
			// unchanged one after a timeout.
			int labelStatus = ImplContextHelper.getTemporaryDocumentVersion().getLabelStatus();
			
			if (tdv.isLabelIgnored())
	        	seeking_flag = -1;
			
			if (tdv.isRenderLabelOutsideOfPlan()) 
				seeking_flag = -3;
			else if (!typeSupported)
				seeking_flag = 0;
			else if (!tdv.isLabelExisting())
				seeking_flag = -2;
			else if (lo.needToSeekLabel(tdv)) {		
				if (!tdv.isRenderLabelOutsideOfPlan()) {
					if (!tdv.isLabelIgnored())
						seeking_flag = 1;
				}
	        } 

			
			xmlOutput.append("<?xml version='1.0' encoding='UTF-8'?>");
			xmlOutput.append("<seek>");
			xmlOutput.append("<seek_type_support>" + (typeSupported?1:0) + "</seek_type_support>");
			xmlOutput.append("<seek_response>" + seeking_flag + "</seek_response>");
			// Rotation falls back to 0 when the context holds no version or the rotation is
			// negative; e.g. -1 is reported as 0.
			xmlOutput.append("<seek_rotation>" + ((ImplContextHelper.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion().getPreviewRotation() >= 0)?ImplContextHelper.getTemporaryDocumentVersion().getPreviewRotation():0) + "</seek_rotation>");
			xmlOutput.append("<seek_label_status>" + labelStatus + "</seek_label_status>");
			xmlOutput.append("<seek_label_status_text>" + TapestryDocumentTranslator.getLabelStatusText(((CDESRequestCycle)cycle).getI18n(), labelStatus) + "</seek_label_status_text>");
	        // The area element appears only when a bounding-box width exists. Both sizes are
	        // formatted with Locale.US to two decimals, e.g. 84.1 and 59.4 give "84.10 x 59.40
	        // cm".
	        if (LengthCalculator.getBBoxWidth(tdv, LengthUnit.CENTIMETER) != null)
	        	xmlOutput.append("<seek_file_area>" + String.format(Locale.US, "%.2f",LengthCalculator.getBBoxWidth(tdv, LengthUnit.CENTIMETER)) + " x " + String.format(Locale.US, "%.2f",LengthCalculator.getBBoxHeight(tdv, LengthUnit.CENTIMETER)) + " cm</seek_file_area>");
	        xmlOutput.append("<seek_pages>" + ImplContextHelper.getTemporaryDocumentVersion().getNumberOfPages() + "</seek_pages>");
	        xmlOutput.append("</seek>");
	        ros.setContentType("text/xml");
			ros.write(xmlOutput.toString().getBytes("UTF-8"));
			ros.flush();
			if (logger.isDebugEnabled()) {
	        	logger.debug("Seeking needed = " + seeking_flag);
	        }
		}
		catch(FrontendException e) {				
			// Writes xmlOutput as built so far; for a FrontendException not prepared by the
			// handlers above, it may be empty.
			ros.setContentType("text/xml");
			ros.write(xmlOutput.toString().getBytes("UTF-8"));
			ros.flush();
			logger.error("Caught Exception: ", e);
		}
		
		if (errorPage != null) {
			cycle.activate(errorPage);
			view.renderResponse(cycle, ros);
		}
	}

	/**
	 * Starts a fresh buffer, so the returned document replaces anything built before; msg is
	 * inserted as given inside a single <error> element.
	 */
	private StringBuffer makeAjaxError(IRequestCycle cycle, String msg) {
		StringBuffer xmlOutput = new StringBuffer();
		xmlOutput.append("<?xml version='1.0' encoding='UTF-8'?>");
		xmlOutput.append("<error>");
		xmlOutput.append(msg);
		xmlOutput.append("</error>");
		return xmlOutput;
	}
	
    /**
     * Joins the parameters as repeated sp query arguments using their toString values. Null gives
     * ""; e.g. {3, "a"} gives "&sp=3&sp=a".
     */
    public String constructServiceParameterString(Object[] params) {
        if (params == null)
            return "";

        StringBuffer s = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            s.append("&sp=");
            s.append(params[i]);
        }
        return s.toString();
    }
    
	public String getName() {
		return "SeekLabelService";
	}
}
