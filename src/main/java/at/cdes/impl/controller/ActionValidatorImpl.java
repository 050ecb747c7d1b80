package at.cdes.impl.controller;

import java.lang.reflect.Method;
import java.util.List;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.controller.ActionValidator;
import at.cdes.impl.store.DataStore;
import at.cdes.util.ImplContextHelper;

/**
 * Checks whether the context organisation person may perform an action on a destination. An action is
 * granted by the action rules of its name: a rule without network to the global role of the person, a rule
 * of the destination's network (or, without destination, of the context network) to the role the person
 * holds as network person of that network or through a participation in the destination's project.
 * A request that names no action needs no right.
 */
public class ActionValidatorImpl implements ActionValidator {

    private static final String[] PARENTS = { "getSubProject", "getProject", "getNetwork" };

    private final DataStore store;

    public ActionValidatorImpl(DataStore store) {
        this.store = store;
    }

    /** No action name, or an empty one (a link that asks for no right), passes. */
    public boolean checkAction(String actionName, Object destination) {
        return actionName == null || actionName.isEmpty() || isAllowed(actionName, destination, ImplContextHelper.getContextOrganisationPersonId());
    }

    public boolean checkActionId(String actionName, Integer destinationId, Class<?> destinationClass, Integer organisationPersonId) {
        return isAllowed(actionName, store.get(destinationClass, destinationId), organisationPersonId);
    }

    public boolean checkActionNamesId(List<?> actionNames, Integer destinationId, Class<?> destinationClass, Integer organisationPersonId) {
        for (Object actionName : actionNames) {
            if (checkActionId((String) actionName, destinationId, destinationClass, organisationPersonId)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkActionNamesIdMultipleDestinations(List<String> actionNames, List<Integer> destinationIds, Class<?> destinationClass, Integer organisationPersonId) {
        for (Integer destinationId : destinationIds) {
            if (checkActionNamesId(actionNames, destinationId, destinationClass, organisationPersonId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAllowed(String actionName, Object destination, Integer organisationPersonId) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, organisationPersonId);
        if (organisationPerson == null || actionName == null) {
            return false;
        }
        Network network = find(destination, Network.class);
        if (network == null) {
            network = store.get(Network.class, ImplContextHelper.getContextNetworkId());
        }
        Project project = find(destination, Project.class); // a task, say, names no project: the context's
        if (project == null) {
            project = store.get(Project.class, ImplContextHelper.getContextProjectId());
        }
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            CDESAction action = rule.getAction();
            if (action == null || !actionName.equals(action.getName())) {
                continue;
            }
            if (rule.getNetwork() == null) {
                if (holds(rule, organisationPerson.getPerson().getRole())) {
                    return true;
                }
            } else if (rule.getNetwork() == network && (holdsInNetwork(rule, organisationPerson, network)
                    || holdsInProject(rule, organisationPerson, project))) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(ActionRule rule, Role role) {
        return role != null && rule.getRoles().containsKey(role.getId());
    }

    private boolean holdsInNetwork(ActionRule rule, OrganisationPerson organisationPerson, Network network) {
        for (NetworkPerson networkPerson : store.findAll(NetworkPerson.class)) {
            if (networkPerson.getNetwork() == network && networkPerson.getOrganisationPerson() == organisationPerson
                    && holds(rule, networkPerson.getRole())) {
                return true;
            }
        }
        return false;
    }

    private static boolean holdsInProject(ActionRule rule, OrganisationPerson organisationPerson, Project project) {
        if (project == null) {
            return false;
        }
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            if (participation.isInvalidated() || !holds(rule, participation.getRole())) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson() == organisationPerson && !participant.isInactive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The destination itself, or the sub-project, project or network it belongs to, of the type. */
    private static <T> T find(Object destination, Class<T> type) {
        for (int depth = 0; destination != null && depth < 6; depth++) {
            if (type.isInstance(destination)) {
                return type.cast(destination);
            }
            Object parent = null;
            for (String getter : PARENTS) {
                try {
                    Method method = destination.getClass().getMethod(getter);
                    parent = method.invoke(destination);
                } catch (Exception e) {
                    continue;
                }
                if (parent != null) {
                    break;
                }
            }
            destination = parent;
        }
        return null;
    }
}
