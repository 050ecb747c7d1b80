package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;

public class ObjectPlannerDefinitionTemplateSelectionOption {

    public ObjectPlannerDefinitionTemplateSelectionOption(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, boolean flag) {
    }
}
