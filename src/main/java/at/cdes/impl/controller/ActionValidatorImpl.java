package at.cdes.impl.controller;

import java.util.List;

import at.cdes.controller.ActionValidator;
import at.cdes.impl.store.DataStore;

/**
 * Checks whether the context organisation person may perform an action on a destination.
 */
public class ActionValidatorImpl implements ActionValidator {

    private final DataStore store;

    public ActionValidatorImpl(DataStore store) {
        this.store = store;
    }

    public boolean checkAction(String actionName, Object destination) {
        throw new UnsupportedOperationException("checkAction");
    }

    public boolean checkActionId(String actionName, Integer destinationId, Class<?> destinationClass, Integer organisationPersonId) {
        throw new UnsupportedOperationException("checkActionId");
    }

    public boolean checkActionNamesId(List<?> actionNames, Integer destinationId, Class<?> destinationClass, Integer organisationPersonId) {
        throw new UnsupportedOperationException("checkActionNamesId");
    }

    public boolean checkActionNamesIdMultipleDestinations(List<String> actionNames, List<Integer> destinationIds, Class<?> destinationClass, Integer organisationPersonId) {
        throw new UnsupportedOperationException("checkActionNamesIdMultipleDestinations");
    }
}
