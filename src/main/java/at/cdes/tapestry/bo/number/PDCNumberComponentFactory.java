/*
 * Declares how a project's document number renderer component is obtained, which can fail with
 * ClassNotFoundException.
 */
package at.cdes.tapestry.bo.number;

import at.cdes.bo.data.project.Project;
import at.cdes.tapestry.components.selections.pdc.PDCNumberComponentRenderer;

public interface PDCNumberComponentFactory {
	public PDCNumberComponentRenderer getComponent(Project project) throws ClassNotFoundException;

}
