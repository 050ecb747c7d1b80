package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The kinds of plot order template a new template can be created with, after a first entry whose option
 * is the empty string. The options are the resolver names ProjectPlottOrderTemplatesOverview compares
 * against.
 */
public class PlottOrderTemplateResolverSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final String REVIEW_CYCLE_RESOLVER = "reviewCyclePlottTemplateResolver";
	public static final String PROJECT_PARTICIPATION_RESOLVER = "projectParticipationPlottTemplateResolver";
	public static final String MANUAL_RESOLVER = "manualPlottTemplateResolver";

	private static final String[] ALL_RESOLVERS = {REVIEW_CYCLE_RESOLVER, PROJECT_PARTICIPATION_RESOLVER,
			MANUAL_RESOLVER};

	/**
	 * @param resolvers the resolver names to offer; an empty array offers all of them
	 */
	public PlottOrderTemplateResolverSelectionModel(String[] resolvers, I18n i18n)
	{
		addOption("", i18n.tr("---Auswählen---"));
		for (String resolver : resolvers == null || resolvers.length == 0 ? ALL_RESOLVERS : resolvers)
		{
			if (REVIEW_CYCLE_RESOLVER.equals(resolver))
			{
				addOption(resolver, i18n.tr("automatisch - Empfänger Prüflaufposition"));
			}
			else if (PROJECT_PARTICIPATION_RESOLVER.equals(resolver))
			{
				addOption(resolver, i18n.tr("automatisch - Empfänger Projektteilnehmer"));
			}
			else if (MANUAL_RESOLVER.equals(resolver))
			{
				addOption(resolver, i18n.tr("manuell"));
			}
			else
			{
				addOption(resolver, resolver);
			}
		}
	}
}
