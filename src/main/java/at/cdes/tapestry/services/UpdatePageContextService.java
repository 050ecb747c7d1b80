/*
 * Updates per-tab-session context values held by ImplContextHelper, driven by a level string and
 * an id passed as service parameters. getLink puts the parameters into the link unchanged. service
 * reads the level at index 0, the id at index 1 and, for some levels, a page name at index 2 and
 * an optional integer at index 3. Depending on the level it does one of four things: loads a
 * subproject, project or network through a bean from Global and stores its ids; toggles the pn
 * view flag; updates person variables; or edits the page-list stack. Nothing is written to the
 * response stream.
 */
package at.cdes.tapestry.services;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;
import java.util.Stack;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * This service updates the stored context variables referring to the currently
 * selected project/network on a per-tab-session basis.
 *
 */
public class UpdatePageContextService extends AbstractService {

    private static final Logger logger =
            Logger.getLogger(UpdatePageContextService.class);

    /**
     * Constructs a URL for the service.
     *
     * @param cycle      the current request cycle
     * @param component  the component
     * @param parameters context:<br/>
     *                   [0] contextLevel<br/>
     *                   [1] contextId:<br/>
     *                   referring to the entity's ID
     * @return the link
     */
    public ILink getLink(IRequestCycle cycle, IComponent component,
                         Object[] parameters) {
        // service expects a String level at index 0 and an Integer id at index 1. registerBasePage
        // and registerPage also read a String page name at index 2.
        return constructLink(cycle, getName(), null, parameters, true);
    }

    /**
     * Sets the new values of the page context variables, but only if a valid
     * parameter was supplied. 
     *
     * @param engine the engine
     * @param cycle  the current request cycle
     * @param ros    the output stream
     * @throws ServletException if an error occurs
     * @throws IOException      if an error occurs
     */
    public void service(IEngineServiceView engine, IRequestCycle cycle,
                        ResponseOutputStream ros) throws ServletException, IOException {

        Object[] parameters = getParameters(cycle);
        // A parameter of another type fails these casts with a ClassCastException.
        String contextLevel = (String) parameters[0];
        Integer contextId = (Integer) parameters[1];

        if (logger.isDebugEnabled()) {
            logger.debug("got context update request, " +
                    "contextLevel=[" + contextLevel + "] " +
                    "contextId=[" + contextId + "]");
        }

        CDESEngine cdesEngine = (CDESEngine) cycle.getEngine();
        Global global = (Global) cdesEngine.getGlobal();
        
        // Both values must be non-null, even for levels that never use the id, such as
        // resetPageList or registerBasePage. Otherwise only an error is logged and no context
        // changes.
        if (contextLevel != null && contextId != null) {
            if (contextLevel.equals("subProject")) {
                SubProject sp = null;

                sp = ((ProjectOperations)global.getBean("projectOperationsProxy")).getSubProject(contextId);

                // The network and project ids come from the subproject's parent chain, so all
                // three stored levels stay consistent with each other.
                ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
                ImplContextHelper.setContextProjectId(sp.getProject().getId());
                ImplContextHelper.setContextSubProjectId(sp.getId());     
                //auf view zurücksetzen, wenn ein Projekt ausgewählt wurde
                ImplContextHelper.setPnViewActive(false);
            }
            else if (contextLevel.equals("project")) {
                Project p = ((ProjectOperations)global.getBean("projectOperationsProxy")).getProject(contextId);

                ImplContextHelper.setContextNetworkId(p.getNetwork().getId());
                ImplContextHelper.setContextProjectId(p.getId());
                // Clearing the subproject id keeps it from still pointing into a previously
                // selected project.
                ImplContextHelper.setContextSubProjectId(null);

                //auf view zurücksetzen, wenn ein Projekt ausgewählt wurde
                ImplContextHelper.setPnViewActive(false);
            }
            else if (contextLevel.equals("network")) {
                Network n = ((NetworkOperations)global.getBean("networkOperationsProxy")).getNetwork(contextId);

                ImplContextHelper.setContextNetworkId(n.getId());
                ImplContextHelper.setContextProjectId(null);
                ImplContextHelper.setContextSubProjectId(null);

                //auf view zurücksetzen, wenn ein Netzwerk ausgewählt wurde
                ImplContextHelper.setPnViewActive(false);
            }
            else if (contextLevel.equals("pnproject")) {
                Project p = ((ProjectOperations)global.getBean("projectOperationsProxy")).getProject(contextId);

                // The pn levels write the separate pn context ids and turn the pn view on. They
                // leave the regular network, project and subproject ids unchanged.
                ImplContextHelper.setPnContextNetworkId(p.getNetwork().getId());
                ImplContextHelper.setPnContextProjectId(p.getId());
                //auf projektview überschreiben, wenn ein Projekt ausgewählt wurde
                ImplContextHelper.setPnViewActive(true);
            }
            else if (contextLevel.equals("pnnetwork")) {
                Network n = ((NetworkOperations)global.getBean("networkOperationsProxy")).getNetwork(contextId);

                ImplContextHelper.setPnContextNetworkId(n.getId());
                ImplContextHelper.setPnContextProjectId(null);
                //auf netzwerkview überschreiben, wenn ein Netzwerk ausgewählt wurde
                ImplContextHelper.setPnViewActive(true);
            }
            else if (contextLevel.equals("pnview")) {
                // An id of -1 leaves the flag as it is. An id of 1 turns it on, and any other
                // value turns it off; for example, contextId 0 sets it to false.
                if (contextId.intValue() != -1) {
                    ImplContextHelper.setPnViewActive(contextId.intValue() == 1);
                }
            }
            else if (contextLevel.equals("orgPerson")) {
                PersonOperations po = (PersonOperations)
                ((CDESRequestCycle) cycle).getOperations("personOperationsProxy");
                // The tab session is updated first, because the next call refreshes the person
                // variables from the current tab session.
                po.updateTabSessionOnOrganisationPersonChange(contextId);
                po.updatePersonVariablesWithCurrentTabSession();
            }
            else if (contextLevel.equals("TasksOverviewNEW")) {
                Stack<String> pageList = ImplContextHelper.getPageList();
                // Clearing the stack before pushing leaves TasksOverviewNEW as its only entry.
                pageList.clear();
                pageList.push("TasksOverviewNEW");
                ImplContextHelper.setPnViewActive(false);
            }
            else if(contextLevel.equals("registerBasePage")) {

                String page = (String)parameters[2];
                Stack<String> pageList = ImplContextHelper.getPageList();
                pageList.clear();
                pageList.push(page);
            }
            else if (contextLevel.equals("registerPage")) {

                String page = (String)parameters[2];
                Integer param = null;
                // The optional fourth parameter, when present and non-null, is appended with
                // "&sp=". For example, page "Detail" with 7 pushes "Detail&sp=7" on top of the
                // existing stack.
                if(parameters.length > 3) {
                    param = (Integer)parameters[3];
                }
                if(param != null) {
                    page += "&sp=" + param;
                }
                Stack<String> pageList = ImplContextHelper.getPageList();
                pageList.push(page);
            }
            else if(contextLevel.equals("resetPageList")) {
                Stack<String> pageList = ImplContextHelper.getPageList();
                pageList.clear();
            }
            else {
                // An unknown level changes no context but still reaches the cleanup below.
                logger.error("parameter [" + contextLevel + "] can not be interpreted.");
            }

            // Runs for every level inside this branch, including unrecognised ones.
            cycle.cleanup();
        }
        else {
            logger.error("could not update tapestry page context, " +
                    "contextLevel=[" + contextLevel + "] " +
                    "contextId=[" + contextId + "]");
        }
    }

    /**
     * @return "UpdatePageContextService"
     */
    public String getName() {
        return "UpdatePageContextService";
    }
}
