/*
 * Tapestry engine service that builds links carrying an engine-stateful flag and the page name,
 * and when called, looks up a review comment by numeric id and returns it escaped inside a UTF-8
 * XML text element. The link context and the request context share one order: the flag, then the
 * page name, then the id. The lookup tries a position result first and falls back to a statement
 * result only when the first call throws.
 */
package at.cdes.tapestry.services;

import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleStatementResult;
import at.cdes.service.ReviewOperations;
import at.cdes.tapestry.CDESRequestCycle;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * Serviert Statement und Position-Kommentare für die Ausklappbarkeit in Tabellen ein
 *
 */
public class TextCollapseService extends AbstractService {


    /**
     * Written as the first link context entry, depending on whether the engine is stateful.
     */
    private static final String STATEFUL_ON = "1";
    private static final String STATEFUL_OFF = "0";

    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {

        IComponent filter = component;
        String pageName = filter.getPage().getPageName();

        // The order of the two entries must match the two skips in service, which reads the id
        // after them.
        String[] context = new String[2];
        int i = 0;

        //stateful
        String stateful = cycle.getEngine().isStateful() ? STATEFUL_ON : STATEFUL_OFF;
        context[i++] = stateful;

        //current pageName
        context[i++] = pageName;

        return new at.cdes.tapestry.components.links.TabSessionAwareLink(cycle, getName(), context, null, true, at.cdes.tapestry.util.TapestryContextHelper.getTabSessionId());
    }


    /**
     * Services the request and serves an XML that contains the comment of the parameter with its ID.
     */
    public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream ros) throws ServletException, IOException {

        RequestContext requestContext = cycle.getRequestContext();


        String[] serviceContext = getServiceContext(requestContext);

        int i = 0;

        //skip stateful flag
        i++;

        //skip page name
        i++;


        // The id is read as the third context entry.
        String idString = serviceContext[i++];
        Integer id = null;
        // A non-numeric id leaves id null, and null is then passed to the lookups.
        try {
            id = Integer.valueOf(idString);
            if (id == null) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException ex) {
            //do nothing;
        }

        String res = null;
        ReviewOperations reviewOperations = (ReviewOperations)((CDESRequestCycle)cycle).getOperations("reviewOperationsProxy");
        try {

            // The statement lookup runs only if this call throws. If it returns null, res stays
            // null and an empty text element is written.
            ReviewCyclePositionResult result = reviewOperations.getReviewCyclePositionResult(id);
            if(result != null){
                res = result.getComment();
            }
        }
        catch(Exception e) {
            logger.error("Caught Exception: ", e);
            try{
                ReviewCycleStatementResult result = reviewOperations.getReviewCycleEntryStatementResult(id);
                if(result != null){
                    res = result.getComment();
                }
            }
            catch(Exception e2) {
                logger.error("Caught Exception: ", e2);
                // Reached only when both lookups have thrown.
                res = "Text konnte nicht gefunden werden!";
            }
        }

        

        StringBuffer xmlOutput = new StringBuffer();

        xmlOutput.append("<?xml version='1.0' encoding='UTF-8'?>");
        xmlOutput.append("<text>");
        if (res != null) {
            // The ampersand must be escaped first. Otherwise "a<b" would become "a&amp;lt;b"
            // instead of "a&lt;b".
            res = res.replaceAll("&", "&amp;");
            res = res.replaceAll("<", "&lt;");
            res = res.replaceAll(">", "&gt;");
            xmlOutput.append(res);
        }
        xmlOutput.append("</text>");
        ros.setContentType("text/xml");
        // Encoded as UTF-8 to match the encoding declared in the XML header.
        ros.write(xmlOutput.toString().getBytes("UTF-8"));
        ros.flush();
    }


    /**
     * @return "TextCollapseService"
     */
    public String getName() {
        return "TextCollapseService";
    }

    static Logger logger = Logger.getLogger(TextCollapseService.class);
}
