/*
 * Page for choosing the active network, project or subproject, which then writes the choice into
 * the shared context. Each render fills the lists according to the type property: 0 loads
 * networks, 1 and 2 load projects grouped by network, and 3 redirects to the error page. Both
 * loaders put the active network first and then add the user's other networks, keeping only
 * entries that the action validator allows for this page's action name. selected reads a kind and
 * an id from the service parameters, stores the ids in ImplContextHelper and the person's
 * variables, then goes back or forwards to RedirectPage.
 */
package at.cdes.tapestry.pages.error;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectContext extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(SelectContext.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
	    super.pageBeginRender(ev);
	    // The tab session id is refreshed on every render, before the lists are loaded.
	    this.setTabSessionId(TapestryContextHelper.getTabSessionId());
	    log.info("Page [" + this.getClass()
	        .getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]."
	        + this.getActiveContextString());

	    // A type outside 0 to 3 leaves the networks and projects as they are.
	    if (this.getType() == 0) {
	      this.readNetworks();
	    } else if (this.getType() == 1) {
	      this.readProjects();
	    } else if (this.getType() == 2) {
	      this.readProjects();

	    } else if (this.getType() == 3) {
	      throw new PageRedirectException("ErrorPage");
	    }
	}

	public void gotoOverview(IRequestCycle cycle) {
	  // The first service parameter must be a String page name; any other type fails the cast.
	  String page = (String) cycle.getServiceParameters()[0];
	  cycle.activate(page);
	}

	public abstract void setProjects(Map<Integer, Collection> projects);

	public abstract Map<Integer, Collection> getProjects();

	public abstract void setNetworks(Collection networks);

	public abstract Collection getNetworks();

	public abstract String getActionName();

	/**
	 * Replaces the network list on each call. For example, with active network 5 and permitted
	 * personal networks 3, 5 and 7, the result is 5, 3, 7, because the loop skips id 5.
	 */
	public void readNetworks() {
	  List<Network> nres = new ArrayList<>();
	  Network network = this.getNetwork();
	  Integer networkId = network != null ? network.getId() : null;
	  // aktives Netzwerk vorn hinstellen
	  if (networkId != null && this.getActionValidator()
	      .checkAction(this.getActionName(), network)) {
	    nres.add(network);
	  }

	  // restliche Netzwerke
	  Collection<Network> networks = this.getNetworkOperations()
	      .getPersonalNetworks();
	  Iterator<Network> nit = networks.iterator();
	  while (nit.hasNext()) {
	    Network net = nit.next();
	    // Permissioncheck für Network
	    if (!net.getId().equals(networkId) && this.getActionValidator()
	        .checkAction(this.getActionName(), net)) {
	      nres.add(net);
	    }
	  }

	  this.setNetworks(nres);

	}

	/**
	 * An existing map and list are reused and added to, not cleared. The TreeMap keys stay sorted
	 * by network id, while the network list keeps insertion order.
	 */
	public void readProjects() {
	  if (this.getProjects() == null) {
	    this.setProjects(new TreeMap<>());
	  }
	  if (this.getNetworks() == null) {
	    this.setNetworks(new ArrayList<Network>());
	  }

	  // Takes the active network from getActiveNetwork, not from the getNetwork property that
	  // readNetworks uses.
	  Network network = this.getActiveNetwork();
	  Integer networkId = network != null ? network.getId() : null;
	  // aktives Netzwerk vorn hinstellen
	  if (networkId != null) {
	    this.addProjects(network);
	  }

	  // restliche Netzwerke
	  Collection<Network> networks = this.getPersonalNetworks(this.getRequestCycle());
	  Iterator<Network> nit = networks.iterator();
	  while (nit.hasNext()) {
	    Network net = nit.next();
	    if (!net.getId()
	        .equals(networkId)) {
	      this.addProjects(net);
	    }
	  }

	}

	/**
	 * Casts the cycle to CDESRequestCycle to fetch the "networkOperationsProxy" operations and
	 * asks for the networks of the login person id, not of the context organisation person.
	 */
	private List getPersonalNetworks(IRequestCycle rcycle) {
	  Integer loginPersonId = ImplContextHelper.getLoginPersonId();

	  // do network operation call as login person
	  log.info("Calling getPersonalNetworks for loginPersonId = [" + loginPersonId + "]");

	  NetworkOperations no = (NetworkOperations) (((CDESRequestCycle) rcycle)
	      .getOperations("networkOperationsProxy"));
	  return no.getNetworksByPersonId(loginPersonId);
	}

	/**
	 * Loads the network's personal projects for the context organisation person and keeps each one
	 * that passes the action check and has nonzero access. The network joins the list only if at
	 * least one project survives. The map entry is always written, possibly as an empty list, and
	 * replaces any earlier entry for that id. For example, project A with access 0 and project B
	 * with access 1 that is allowed give [B], and the network is added.
	 */
	public void addProjects(Network network) {
	  List<Project> projects = this.getProjectOperations()
	      .getAllPersonalProjects(network.getId(), ImplContextHelper.getContextOrganisationPersonId(), null);

	  List<Project> pres = new ArrayList<>();
	  Iterator<Project> pit = projects.iterator();
	  while (pit.hasNext()) {
	    Project p = pit.next();
	    if (this.getActionValidator()
	        .checkAction(this.getActionName(), p)) {
	      if (p.getAccess() != 0) {
	        pres.add(p);
	      }
	    }
	  }
	  if (pres.size() > 0) {
	    this.getNetworks()
	        .add(network);
	  }
	  this.getProjects()
	      .put(network.getId(), pres);
	}

	public abstract  Network getNetwork();

	public abstract Project getProject();

	public abstract SubProject getSubProject();

	/**
	 * Before readProjects has run there is no map, and an empty list is returned. Otherwise the
	 * entry for getNetwork's id is returned, which is null if that id was never added.
	 */
	public Collection getProjectList() {
	  if (this.getProjects() == null) {
	    return Collections.EMPTY_LIST;
	  } else {
	    return (Collection) this.getProjects()
	        .get(this.getNetwork()
	            .getId());
	  }
	}

	/**
	 * A project without subproject restrictions lists all its subprojects sorted by code name;
	 * otherwise the project operations return only those visible to the context organisation
	 * person.
	 */
	public Collection getSubProjects() {
	    if (!this.getProject()
	        .isWithSubProjectRestrictions()) {
	      return this.getProject()
	          .getSubProjectsSortedByCodeName();
	    }
	    return this.getProjectOperations()
	        .getVisibleSubProjectForOrganisationPerson(this.getProject()
	            .getId(), ImplContextHelper.getContextOrganisationPersonId());
	}

	public abstract int getType();

	public abstract void setType(int type);

	public abstract String getRedirectTarget();

	public abstract void setRedirectTarget(String redirectTarget);

	/**
	 * Parameter 0 is the kind ("subProject", "project" or "network") and parameter 1 the Integer
	 * id. The subProject kind sets all three context ids, project clears the subproject, and
	 * network clears both project and subproject. Any other non-null kind does nothing.
	 */
	public void selected(IRequestCycle rcycle) {
	  String type = (String) rcycle.getServiceParameters()[0];

	  PersonOperations pe = super.getPersonOperations();
	  // The person variables are loaded before the kind is checked, so even the null-kind path
	  // performs this lookup.
	  PersonVariables pv = pe.getOrganisationPerson(ImplContextHelper
	      .getContextOrganisationPersonId())
	      .getPerson()
	      .getPersonVariables(false);

	  if (type == null) {
	    // A missing kind records a validation error on the page's delegate bean instead of
	    // changing the context.
	    CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
	    delegate.record(
	        new ValidatorException(getI18n().tr("Die gesuchte Seite wurde nicht gefunden.")));
	  } else if (type.equals("subProject")) {
	    SubProject sp = null;

	    sp = this.getProjectOperations()
	          .getSubProject((Integer) rcycle.getServiceParameters()[1]);
	    ImplContextHelper.setContextNetworkId(sp.getProject()
	        .getNetwork()
	        .getId());
	    ImplContextHelper.setContextProjectId(sp.getProject()
	        .getId());
	    ImplContextHelper.setContextSubProjectId(sp.getId());
	    // The values are read back from ImplContextHelper, so the person's variables hold exactly
	    // what the context now holds.
	    pv.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
	    pv.setActiveProjectId(ImplContextHelper.getContextProjectId());

	    // Without a redirect target the page goes back; otherwise RedirectPage receives the target
	    // and this page's tab session id before it is activated.
	    if (this.getRedirectTarget() == null) {
	      this.goBack(rcycle);
	    } else {
	      IPage targetPage = rcycle.getPage("RedirectPage");

	      RedirectPage redirectPage = (RedirectPage) targetPage;
	      redirectPage.setRedirectTarget(this.getRedirectTarget());
	      redirectPage.setTabSessionId(this.getTabSessionId());
	      rcycle.activate(redirectPage);
	    }
	  } else if (type.equals("project")) {
	    Project p = this.getProjectOperations()
	          .getProject((Integer) rcycle.getServiceParameters()[1]);
	    ImplContextHelper.setContextNetworkId(p.getNetwork()
	        .getId());
	    ImplContextHelper.setContextProjectId(p.getId());
	    // Clearing the subproject keeps an earlier subproject choice from outliving the change of
	    // project.
	    ImplContextHelper.setContextSubProjectId(null);
	    pv.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
	    pv.setActiveProjectId(ImplContextHelper.getContextProjectId());

	    if (this.getRedirectTarget() == null) {
	      this.goBack(rcycle);
	    } else {
	      IPage targetPage = rcycle.getPage("RedirectPage");

	      RedirectPage redirectPage = (RedirectPage) targetPage;
	      redirectPage.setRedirectTarget(this.getRedirectTarget());
	      redirectPage.setTabSessionId(this.getTabSessionId());
	      rcycle.activate(redirectPage);
	    }
	  } else if (type.equals("network")) {
	    Network n = this.getNetworkOperations()
	          .getNetwork((Integer) rcycle.getServiceParameters()[1]);
	    ImplContextHelper.setContextNetworkId(n.getId());
	    // Choosing a network clears both the project and subproject ids, which are then mirrored
	    // as nulls into the person's variables.
	    ImplContextHelper.setContextProjectId(null);
	    ImplContextHelper.setContextSubProjectId(null);
	    pv.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
	    pv.setActiveProjectId(ImplContextHelper.getContextProjectId());

	    if (this.getRedirectTarget() == null) {
	      this.goBack(rcycle);
	    } else {
	      IPage targetPage = rcycle.getPage("RedirectPage");

	      RedirectPage redirectPage = (RedirectPage) targetPage;
	      redirectPage.setRedirectTarget(this.getRedirectTarget());
	      redirectPage.setTabSessionId(this.getTabSessionId());
	      rcycle.activate(redirectPage);
	    }
	  }
	}
}
