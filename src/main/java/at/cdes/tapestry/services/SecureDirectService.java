/*
 * A direct service variant whose links and requests carry an action name taken from a
 * SecureComponent in addition to the usual page names and component path. getLink writes a four-
 * or five-entry context and attaches a tab session id, either given or taken from the request's
 * "ts" parameter. service reads the same layout back, activates the page, finds the component,
 * stores the action name on the CDESRequestCycle and triggers the component before rendering. The
 * two methods must keep the same context order.
 */
package at.cdes.tapestry.services;

import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.components.SecureComponent;
import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IDirect;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.engine.DirectService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;
import org.apache.tapestry.util.io.DataSqueezer;

/**
 *  Implementation of the {@link IEngineService} interface which coordinates
 *  {@link IDirect direct service} responses for
 *  {@link org.apache.tapestry.components.DirectLink direct links}.
 *
 **/
public class SecureDirectService extends DirectService {
  
  private static final String STATEFUL_ON = "1";
  private static final String STATEFUL_OFF = "0";
  
  /**
   * Overload that passes an explicit tab session id to TabSessionAwareLink; squeezing failures are
   * wrapped in ApplicationRuntimeException.
   */
  protected ILink constructLink(IRequestCycle cycle,
          String serviceName,
          String[] serviceContext,
          Object[] parameters,
          boolean stateful,
          String tabSessionId) {
	  DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();
	  String[] squeezed = null;
	
	  try {
	      squeezed = squeezer.squeeze(parameters);
	   
	  } catch (IOException ex) {
	     
	      throw new ApplicationRuntimeException(ex);
	  }
	
	  return new TabSessionAwareLink(cycle, serviceName, serviceContext, squeezed, stateful, tabSessionId);
  }
  
	  public ILink getLink(IRequestCycle requestCycle, IComponent component, Object[] parameters,
			  String tabSessionId) {
	  IPage renderPage = requestCycle.getPage();
	  IPage componentPage = component.getPage();
	  // The component must be a SecureComponent; any other component type fails here with a
	  // ClassCastException.
	  String actionName = ((SecureComponent)component).getActionName();
	
	  boolean complex = renderPage != componentPage;
	        	                
	  // Layout is stateful flag, render page name only when it differs from the component page,
	  // component page name, action name, then component id path; e.g. a same-page link yields
	  // four entries: flag, page, action, path.
	  String[] context = complex ? new String[5] : new String[4];
	        
	  int i = 0;
	  // Does this need to go inside the Direct or the IKeepsState?
	  String stateful = requestCycle.getEngine().isStateful() ?
	            STATEFUL_ON :
	            STATEFUL_OFF;
	  context[i++] = stateful;
	        
	  if (complex)
	    context[i++] = renderPage.getPageName();
	
	  context[i++] = componentPage.getPageName();
	
	  context[i++] = actionName;
	  
	  context[i++] = component.getIdPath();
	
	  // Falls back to the request's "ts" parameter when the caller gave no id; if it is still
	  // null, the inherited five-argument constructLink is used instead of the tab-session-aware
	  // overload.
	  if (tabSessionId == null)
		  tabSessionId = requestCycle.getRequestContext().getRequest().getParameter("ts");
	  if (tabSessionId == null)
		  return constructLink(requestCycle, getName(), context, parameters, true);
	  else
		  return constructLink(requestCycle, getName(), context, parameters, true, tabSessionId);
	
	
	}
  
  
  public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
    return getLink(cycle, component, parameters, null);
  }

  
  
  /**
   *  Invoked to handle an incoming request.  The context must match that created by
   *  {@link #getLink(IRequestCycle,IComponent,Object[])}.
   *
   **/
  public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output)
  throws
  ServletException,
  IOException {
    String[] serviceContext;
    int       count = 0;
    String    pageName, componentPageName, actionName, componentPath;
    IPage     page, componentPage;
    IComponent component;
    IDirect   direct;
    Object[]      parameters;
    String stateful;

	RequestContext requestContext = cycle.getRequestContext();
    serviceContext  = getServiceContext(requestContext);
    count           = serviceContext.length;

    // Only the two lengths produced by getLink are accepted; any other count is rejected with the
    // standard direct-service message.
    if (count != 4 && count != 5)
        throw new ApplicationRuntimeException(Tapestry.getMessage("DirectService.context-parameters"));

    boolean complex = count == 5;
    int i = 0;
    
	// Entries are read in the same order getLink wrote them; in the four-entry form the single
	// page name serves as both render page and component page.
	stateful         = serviceContext[i++];
    pageName         = serviceContext[i++];

    if (complex)
        componentPageName = serviceContext[i++];
    else
        componentPageName = pageName;

    actionName    = serviceContext[i++];
    componentPath = serviceContext[i++];

    page           = cycle.getPage(pageName);

    // The render page is activated before the component page is resolved and the component is
    // triggered, so the trigger runs with it as the active page.
    cycle.activate(page);
    
    // The "PN" action name is mapped to the plain overview name while the PN view flag is left as
    // it is; every other action clears that flag.
    if (actionName.equals("projectParticipationsOverviewPN")) {
    	// select the correct drilldown criteria
    	actionName = "projectParticipationsOverview";
    }
    else {
    	// true only when ProjectParticipationsOverview statische Liste is used
    	ImplContextHelper.setPnViewActive(false);
    }
    
    if (complex)
        componentPage = cycle.getPage(componentPageName);
    else
        componentPage = page;

    component = componentPage.getNestedComponent(componentPath);
	try
	{
		// A cast failure means the path named a component that cannot be triggered; it is reported
		// with the component's extended id.
		direct         = (IDirect)component;
	}
	catch (ClassCastException ex)
	{
		throw new ApplicationRuntimeException(Tapestry.format("DirectService.component-wrong-type",
		                                                      component.getExtendedId()), component, null, ex);
	}

    parameters = getParameters(cycle);
    // Parameters and action name are stored on the cycle before trigger so that they are available
    // while the component runs.
    cycle.setServiceParameters(parameters);
    ((CDESRequestCycle)cycle).setActionName(actionName);
    direct.trigger(cycle);

    // Renders whatever page is active after trigger, which may differ from the one activated
    // above.
    engine.renderResponse(cycle, output);
  }

	public String getName() {
		return "SecureDirectService";
	}
	
	static Logger logger = Logger.getLogger(SecureDirectService.class);

}
