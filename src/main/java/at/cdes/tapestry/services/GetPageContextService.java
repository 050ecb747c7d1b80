/*
 * Reports the user's active network, project, sub-project and organisation person ids as one JSON
 * object. service fills a TapestryContext from ImplContextHelper, serializes it with Gson, and
 * writes the UTF-8 bytes labelled text/xml.
 */
package at.cdes.tapestry.services;

import at.cdes.util.ImplContextHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;

public class GetPageContextService extends AbstractService {

	/**
	 * Exists only to give Gson its shape: the JSON keys are these field names, not the setter
	 * names.
	 */
	private class TapestryContext {
		private Integer activeNetworkId;
		private Integer activeProjectId;
		private Integer activeSubProjectId;
		private Integer activeOrganisationPersonId;

		public void setActiveNetworkId(Integer activeNetworkId) {
			this.activeNetworkId = activeNetworkId;
		}

		public void setActiveProjectId(Integer activeProjectId) {
			this.activeProjectId = activeProjectId;
		}

		public void setActiveSubProjectId(Integer activeSubProjectId) {
			this.activeSubProjectId = activeSubProjectId;
		}

		public void setActiveOrganisationPersonId(
				Integer activeOrganisationPersonId) {
			this.activeOrganisationPersonId = activeOrganisationPersonId;
		}
	}

	private static final Logger log = Logger
			.getLogger(GetPageContextService.class);

	/**
	 * The link has no service context; the parameters go to AbstractService's constructLink with
	 * the stateful flag set.
	 */
	public ILink getLink(IRequestCycle cycle, IComponent component,
			Object[] parameters) {
		return constructLink(cycle, getName(), null, parameters, true);
	}

	@Override
	public String getName() {
		return "GetPageContextService";
	}

	@Override
	public void service(IEngineServiceView engine, IRequestCycle cycle,
			ResponseOutputStream output) throws ServletException, IOException {

		final TapestryContext context = new TapestryContext();

		context.setActiveOrganisationPersonId(ImplContextHelper
				.getContextOrganisationPersonId());
		context.setActiveNetworkId(ImplContextHelper.getContextNetworkId());
		context.setActiveProjectId(ImplContextHelper.getContextProjectId());
		context.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());

		// serializeNulls writes an unset id as an explicit null key instead of dropping it, so the
		// reply always has all four keys.
		final Gson gson = new GsonBuilder().serializeNulls().create();
		final String ret = gson.toJson(context);

		output.setContentType("text/xml");
		output.write(ret.getBytes("UTF-8"));
		output.flush();
	}
}
