/*
 * Builds a renderer by reflection. The project's number part group supplies a renderer name, which
 * becomes a class name in the pdc selections package. That class is instantiated with its
 * no-argument constructor and bound to the project before it is returned.
 */
package at.cdes.tapestry.bo.number;

import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.project.Project;
import at.cdes.tapestry.components.selections.pdc.PDCNumberComponentRenderer;

public class PDCNumberComponentFactoryImpl implements PDCNumberComponentFactory {

	@Override
	public PDCNumberComponentRenderer getComponent(Project project) throws ClassNotFoundException {
		DocumentNumberPartGroup group = project.getDocumentNumberPartGroup();
		String name = group.getRendererName();
		// For a renderer name X the class looked up is
		// at.cdes.tapestry.components.selections.pdc.XComponent.
		String clazzName = "at.cdes.tapestry.components.selections.pdc." + name + "Component";
		Class clazz = Class.forName(clazzName);
		try {
			PDCNumberComponentRenderer ret = (PDCNumberComponentRenderer) clazz.newInstance();
			ret.setProject(project);
			return ret;
		} catch (InstantiationException e) {
			// Instantiation and access failures are rethrown unchecked, while a missing class
			// escapes as the declared ClassNotFoundException from forName.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
