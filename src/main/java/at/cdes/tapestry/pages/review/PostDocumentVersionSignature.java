/*
 * Tapestry page that shows a document version together with the distinct organisation persons
 * behind a list of participant ids, and the context sub-project. init, called by other pages, or
 * activateExternalPage, used for external links, must set the version id and id list before
 * pageBeginRender loads the objects. The two plot-order flags are set only by init. formListener
 * leads back to the first page.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.SubProject;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PostDocumentVersionSignature extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener
{
	/** Logger for this class. */
    private static final Logger log = LoggerFactory.getLogger(PostDocumentVersionSignature.class);

	/**
	 * tabSessionId is a plain field here rather than an abstract property, and each
	 * pageBeginRender overwrites it.
	 */
	public void setTabSessionId(final String tabSessionId)
	{
		this.tabSessionId = tabSessionId;
	}

	public String getTabSessionId()
	{
		return this.tabSessionId;
	}

	public abstract void setParticipations(List participations);

	public abstract void setParticipationIds(List<Integer> participationIds);

	public abstract List<Integer> getParticipationIds();

	public abstract void setDocumentVersionId(Integer documentVersionId);

	public abstract Integer getDocumentVersionId();

	public abstract void setDocumentVersion(DocumentVersion documentVersion);

	public abstract void setSubProject(SubProject subProject);

	public abstract void setReviewCyclePlotOrder(boolean reviewCyclePlotOrder);

	public abstract void setProjectParticipationPlotOrder(boolean projectParticipationPlotOrder);

	private String tabSessionId;

	public void pageBeginRender(final PageEvent ev)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		// ops.contains compares by OrganisationPerson equality, so repeated ids produce one entry,
		// kept in order of first occurrence. The participant id list must not be null.
		final List<OrganisationPerson> ops = new ArrayList<OrganisationPerson>();
		final List<Integer> organsiationPersonIds = getParticipationIds();
		for (final Integer opId : organsiationPersonIds)
		{
			final OrganisationPerson op = getPersonOperations().getOrganisationPerson(opId);
			if (!ops.contains(op))
			{
				ops.add(op);
			}
		}
		setDocumentVersion(getReviewOperations().getDocumentVersion(getDocumentVersionId()));

		setParticipations(ops);

		setSubProject(getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId()));
	}

	public void init(final Integer documentVersionId, final List<Integer> organsiationPersonIds, final boolean isReviewCyclePlotOrder, final boolean isProjectParticipationPlotOrder)
	{
		setDocumentVersionId(documentVersionId);
		setParticipationIds(organsiationPersonIds);
		setReviewCyclePlotOrder(isReviewCyclePlotOrder);
		setProjectParticipationPlotOrder(isProjectParticipationPlotOrder);
	}

	public void formListener(final IRequestCycle cycle)
	{
		goFirst(cycle);
	}

	/**
	 * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[],
	 *      org.apache.tapestry.IRequestCycle)
	 */
	@SuppressWarnings("unchecked")
	public void activateExternalPage(final Object[] parameters, final IRequestCycle cycle)
	{
		// parameters[0] must be the Integer version id and parameters[1] a List of Integer
		// participant ids. The plot-order flags keep whatever values they had.
		setDocumentVersionId((Integer) parameters[0]);
		setParticipationIds((List<Integer>) parameters[1]);
	}

	public boolean isShowCustomerLogo()
	{
		final Global global = (Global)this.getCDESRequestCycle().getEngine().getGlobal();
		// The Boolean is unboxed on return, so the config value must not be null.
		final Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}

}
