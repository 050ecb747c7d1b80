package at.cdes.tapestry.services;

import at.cdes.batik.BatikSvgException;
import at.cdes.batik.BatikSvgRendererOperations;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.svg.SvgContainer;
import at.cdes.tapestry.components.svg.SvgContainerCache;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.UserAgentHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * Services requests for SVG images which have been prepared during
 * a previous request cycle. The image data are kept in a cache and
 * the resulting HTTP URL points to this service.
 *
 */
public class SvgService extends TabSessionAwareService {

    /**
     * The Logger
     */
    private static Logger log = Logger.getLogger(SvgService.class);


    /**
     * Constructs a URL for the service.
     *
     * @param cycle      the current request cycle
     * @param component  the component which calls getName
     * @param parameters parameters for the service
     * @return the link
     */
    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {

        // The final argument asks for a stateful link. The parameters must be passed as cycle id
        // then index, because service reads them in that order.
        return constructLink(cycle, getName(), null, parameters, true);
    }

    private void renderMimeResult(byte[] svg, HttpServletResponse response) throws IOException {

        // Content-Length is set before the body is written, while headers can still be changed.
        response.setHeader("Content-Length", String.valueOf(svg.length));
        ServletOutputStream out = response.getOutputStream();
        out.write(svg);
    }

    /*
    * Builds the ETag from the svg container's index
    * @param cycleId the svg container's cycle id
    * @param index the svg container's index
    * @return the ETag
    */
    private String getETag(Long cycleId, Long index) {

        //convert the index to hex, padded to seven digits
        String cycleIdString = String.format("%07X", index);

        // Takes the index as at least seven uppercase hex digits; only the first seven are kept.
        // For index 26 this gives "000001A-".
        String eTag = cycleIdString.substring(0, 7) + "-";

        //convert the svg container's index to hex
        String hexIndex = String.format("%03x", index);

        // The second part is the index in lowercase hex, at least three digits: the first three, a
        // dash, then at most seven more. For index 26 this is "01a-", so the ETag is
        // "000001A-01a-".
        eTag += hexIndex.substring(0, 3) + "-" + hexIndex.substring(3, hexIndex.length() > 9 ? 10 : hexIndex.length());

        return eTag;
    }

    /*
     * Services a request to the URL we gave the user agent. The parameters are the
     * svg container's cycle id and its index.
     *
     */

    public void service(IEngineServiceView view, IRequestCycle cycle, ResponseOutputStream ros) throws ServletException, IOException {
        Object[] parameters = getParameters(cycle);
        // Cycle id comes first and index second, in the order given to getLink.
        Long cycleId = (Long) parameters[0];
        Long index = (Long) parameters[1];

        //refetch SVG data
        HttpServletResponse response = cycle.getRequestContext().getResponse();

        CDESEngine cdesEngine = (CDESEngine) cycle.getEngine();
        Global global = (Global) cdesEngine.getGlobal();
        SvgContainerCache svgCache = (SvgContainerCache) global.getBean("svgContainerCache");

        // The tab session id is part of the cache key, so a container made in another tab is not
        // found here.
        String tabSessionId = TapestryContextHelper.getTabSessionId();

        //check for ETag (If-None-Match)
        String ifNoneMatch = cycle.getRequestContext().getRequest().getHeader("If-None-Match");
        // Any If-None-Match header ends the request with 304 and echoes the header back as the
        // ETag. The cache is not looked up and the value is not compared.
        if (ifNoneMatch != null) {
                //no new resource available
                response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                response.setDateHeader("Date", System.currentTimeMillis());
                response.setHeader("ETag", ifNoneMatch);
                return;
        }

        String eTag = getETag(cycleId, index);
        if (log.isDebugEnabled()) {
            log.debug("Delivering svg image [cycleId=" + cycleId + ",index=" + index + "], ETag [" + eTag + "].");
        }
        // These headers are set before any branch writes output, so they also go out with the
        // retry and error-image responses.
        response.setHeader("ETag", eTag);
        response.setDateHeader("Last-Modified", System.currentTimeMillis());
        response.setHeader("Cache-Control", "private");
        // The content type must follow the same User-Agent test as the branches below, which
        // choose between SVG and PNG output.
        response.setContentType(UserAgentHelper.isSvgCapable(
                cycle.getRequestContext().getRequest().getHeader("User-Agent")) ? "image/svg+xml" : "image/png");


        SvgContainer svgContainer = svgCache.getContainer(cycleId, tabSessionId, index);

        // A status of 2 stands for no container and leads to the error image. Only 1 means the
        // data are ready, and 0 leads to a retry response.
        int status = 2;
        if (svgContainer != null) {
            //wait a maximum of 30 seconds
            status = svgContainer.waitForStatus(30000);
        }

        if (svgContainer == null || status != 1) {
            if (status == 0) {
                //serve a retry header
                ServiceHelper.sendRetry(cycle, response);
            }
            else { //serve an error image
                // The error image follows the same User-Agent test as the content type set above.
                InputStream is = cycle.getRequestContext().getServlet().getServletContext().
                    getResourceAsStream(
                    UserAgentHelper.isSvgCapable(
                    cycle.getRequestContext().getRequest().getHeader("User-Agent")) ? "/images/error.svg" : "/images/error.png");
                byte[] buffer = new byte[4096];
                OutputStream os = response.getOutputStream();
                int n = 0;
                // read returns -1 at end of stream, which ends the copy loop.
                while ((n = is.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
                is.close();
            }
            return;
        }

        if (!UserAgentHelper.isSvgCapable(cycle.getRequestContext().getRequest().getHeader("User-Agent"))) {

            //render a PNG on the fly
            try {
                notSvgCapable(cycle, svgContainer, response.getOutputStream());

            } catch (BatikSvgException e) {
                log.error("error rendering SVG image", e);
                throw new ServletException("error rendering SVG image", e);
            }
        }
        else { //svg capable

            //render SVG data into the response!
            byte[] data = svgContainer.getSvgData();

            renderMimeResult(data, response);
        }
    }

    private void notSvgCapable(IRequestCycle cycle, SvgContainer container, OutputStream os) throws BatikSvgException {

        CDESEngine cdesEngine = (CDESEngine)cycle.getEngine();
        Global global = (Global)cdesEngine.getGlobal();

        BatikSvgRendererOperations renderer = (BatikSvgRendererOperations)global.getBean("batikSvgRendererOperations");

        // The PNG is rendered at the container's own width and height with a resolution of 72.
        renderer.renderPng(new ByteArrayInputStream(container.getSvgData()), os,
                           container.getWidth(), container.getHeight(), 72d);
    }

    /**
     * @return "SvgService"
     */
    public String getName() {
        return "SvgService";
    }
}
