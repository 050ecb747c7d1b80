package at.cdes.controller;

import java.util.List;
import at.cdes.bo.data.object.ReleasedObjectPlanner;

public class ActionValidator {

    public boolean checkAction(String s, Object o) {
        throw new UnsupportedOperationException("TODO checkAction");
    }

    public boolean checkActionId(String s, Integer id1, Class clazz, Integer id3) {
        throw new UnsupportedOperationException("TODO checkActionId");
    }

    public boolean checkActionNamesId(List<Object> list, Integer id1, Class clazz, Integer id3) {
        throw new UnsupportedOperationException("TODO checkActionNamesId");
    }

    public boolean checkActionNamesIdMultipleDestinations(List<String> list0, List<Integer> list1, Class<ReleasedObjectPlanner> clazz, Integer id) {
        throw new UnsupportedOperationException("TODO checkActionNamesIdMultipleDestinations");
    }
}
