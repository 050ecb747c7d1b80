/*
 * Implements a Tapestry engine service named "live". It builds links that point at a component,
 * and when such a link is requested it creates a model class named in the request. The model
 * filters the request's query, and its entries are written back as an XML list. getLink puts page
 * names and the component id path into the link context, and service reads the "sp" and "query"
 * request parameters.
 */
package at.cdes.tapestry;

import at.cdes.tapestry.components.LiveTextFieldModel;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;

public class LiveTextFieldService extends AbstractService {

    public final static String LIVE_TEXT_FIELD_SERVICE = "live";

    public LiveTextFieldService() {
    }

    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {

        IPage renderPage = cycle.getPage();
        IPage componentPage = component.getPage();

        // The render page name goes into the context first only when the component belongs to a
        // different page than the one being rendered.
        boolean complex = renderPage != componentPage;
        String[] context = complex ? new String[4] : new String[3];

        int i = 0;

        if (complex)
            context[i++] = renderPage.getPageName();

        context[i++] = componentPage.getPageName();
        context[i++] = component.getIdPath();

        return constructLink(cycle, getName(), context, parameters, true);
    }

    @Override
    public String getName() {
        return LIVE_TEXT_FIELD_SERVICE;
    }

    public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output)
            throws ServletException, IOException {

        RequestContext requestContext = cycle.getRequestContext();
        LiveTextFieldModel model = null;
        String modelClassName = requestContext.getParameter("sp");
        String query = requestContext.getParameter("query");

        try {
            // Drops the first character of the "sp" value and treats the rest as a class name, so
            // "Xa.B" becomes "a.B".
            modelClassName = modelClassName.substring(1);
            // The class is loaded without initialising it, must extend LiveTextFieldModel, and
            // needs a public no-arg constructor. Any failure, including a missing "sp", becomes an
            // ApplicationRuntimeException.
            model = Class.forName(modelClassName, false, getClass().getClassLoader()).asSubclass(LiveTextFieldModel.class).newInstance();
        }
        catch (Exception ex) {
            throw new ApplicationRuntimeException("Error in LiveTextField engine service: ", ex);
        }

        model.filter(query, cycle);

        StringBuffer xmlOutput = new StringBuffer();
        String text = null;
        String extraInfo = null;

        // A model with no entries produces no XML at all, so the text/xml body is empty.
        if (0 != model.getSize()) {
            xmlOutput.append("<?xml version='1.0' encoding='UTF-8'?>");

            xmlOutput.append("<ul>");

            for (int index = 0; index < model.getSize(); index++) {

                text = model.getText(index);
                extraInfo = model.getExtraInfo(index);

                xmlOutput.append("<li>");

                if (null != text && 0 != text.length()) {
                    // Ampersands are replaced first so the "&" in "&lt;" is not escaped again, for
                    // example "a<b" becomes "a&lt;b".
                    xmlOutput.append(text.replace("&", "&amp;").replace("<", "&lt;"));
                }

                xmlOutput.append("<input type='hidden' value='");
                if (null != extraInfo && 0 != extraInfo.length()) {
                    // Apostrophes are escaped as well because the value sits inside a
                    // single-quoted attribute.
                    xmlOutput.append(extraInfo.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;"));
                }
                xmlOutput.append("'/>");

                xmlOutput.append("</li>");
            }

            xmlOutput.append("</ul>");

            System.out.println("---> output = " + xmlOutput.toString());
        }
        output.setContentType("text/xml");
        output.write(xmlOutput.toString().getBytes("UTF-8"));
        output.flush();
    }

}
