package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.project.Project;

/**
 * The tabs of a project (EditProject, ShowProject): "project" (data), "options" (options and holidays),
 * "obj" (object planner definition) and "uploads" (upload statistics). A project not saved yet has only
 * the "project" tab.
 */
public class EditProjectTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_PROJECT = "project";
	public static final String TAB_OPTIONS = "options";
	public static final String TAB_OBJECT_PLANNER_DEFINITION = "obj";
	public static final String TAB_UPLOADS = "uploads";

	public EditProjectTabSelectionModel(Project project, I18n i18n)
	{
		addTab(TAB_PROJECT, i18n.tr("Projekt"));
		if (project != null && project.getId() != null)
		{
			addTab(TAB_OPTIONS, i18n.tr("Optionen"));
			addTab(TAB_OBJECT_PLANNER_DEFINITION, i18n.tr("Objektblattdefinition"));
			addTab(TAB_UPLOADS, i18n.tr("Uploadstatistik"));
		}
	}
}
