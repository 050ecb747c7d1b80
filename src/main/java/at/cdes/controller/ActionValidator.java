package at.cdes.controller;

import java.util.List;

/**
 * Decides whether the user of the current TabSession may perform an action (an action name of the role
 * model) on a destination object. Looked up as bean "actionValidatorProxy".
 */
public interface ActionValidator {

    /** Whether the action is allowed on the destination (a network, project, object planner, ..., or null). */
    boolean checkAction(String actionName, Object destination);

    /** Whether the organisation person may perform the action on the object of the class with the id. */
    boolean checkActionId(String actionName, Integer destinationId, Class<?> destinationClass,
            Integer organisationPersonId);

    /** Whether the organisation person may perform at least one of the actions on the object. */
    boolean checkActionNamesId(List<?> actionNames, Integer destinationId, Class<?> destinationClass,
            Integer organisationPersonId);

    /** Whether the organisation person may perform at least one of the actions on at least one of the objects. */
    boolean checkActionNamesIdMultipleDestinations(List<String> actionNames, List<Integer> destinationIds,
            Class<?> destinationClass, Integer organisationPersonId);
}
