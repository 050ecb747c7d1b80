/*
 * Receives live filter text for a page and stores it through ImplContextHelper. getLink builds a
 * tab-session-aware link whose service context holds the engine's stateful flag and the
 * component's page name. service reads that context back, plus an optional third entry with the
 * filter text, and writes no response body.
 */
package at.cdes.tapestry.services;

import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;

public class LiveFilterService extends AbstractService
{

	/**
	 * Flag recording whether the engine was stateful when the link was built; service skips this
	 * entry.
	 */
	private static final String STATEFUL_ON = "1";
	private static final String STATEFUL_OFF = "0";

	public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameter)
	{
		IComponent filter = component;
		String pageName = filter.getPage().getPageName();
		
		String[] serviceContext = new String[] { String.valueOf(cycle.getEngine().isStateful() ? STATEFUL_ON : STATEFUL_OFF), pageName};
		return constructLink(cycle, getName(), serviceContext, parameter, true);
	}
	
	/**
	 * Squeezes the parameters with the engine's DataSqueezer, wrapping an IOException in
	 * ApplicationRuntimeException, and tags the link with the current tab session id.
	 */
	protected ILink constructLink(IRequestCycle cycle, String serviceName,
			String[] serviceContext, Object[] parameters, boolean stateful) {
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
		return new TabSessionAwareLink(cycle, serviceName, serviceContext, squeezed,
				stateful, TapestryContextHelper.getTabSessionId());
	}
	
	public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output) throws ServletException, IOException
	{
		RequestContext requestContext = cycle.getRequestContext();
		String[] seviceContext = getServiceContext(requestContext);
		
		// Context layout: index 0 is the stateful flag, index 1 the page name and index 2 the
		// filter text; a missing third entry is passed on as the empty string.
		int i = 0;
		i++; // skip the stateful flag
		int serviceContextLength = seviceContext.length;
		String pageName = seviceContext[i++];
		String filterText = i < serviceContextLength ? seviceContext[i++] : "";
		
		ImplContextHelper.setPageFilter(pageName, filterText);
	}
	
	public String getName() {
		return "LiveFilterService";
	}

	static Logger logger = Logger.getLogger(LiveFilterService.class);
}
