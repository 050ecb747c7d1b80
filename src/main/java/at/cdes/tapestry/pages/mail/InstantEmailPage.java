/*
 * Composes and sends an e-mail from the logged-in context organisation person to one of five kinds
 * of receiver. The receiver is chosen by an integer mode plus a receiver id or address, set
 * through one of the init methods before the page is shown. pageBeginRender loads the receiver
 * object for that mode. On a "send" submit, formListener appends a signature footer to the
 * message, dispatches it through MailOperations and then mails the sender a copy headed by the
 * receiver list from getRecieverText. Mode, receiver id, address, subject and message are abstract
 * page properties shared by all these methods.
 */
package at.cdes.tapestry.pages.mail;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.MailOperations;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page which sends an e-mail to an organisation person, a project participation,
 * a whole project, a single address or all administrators of a network.
 * A copy of every sent message goes to the sender.
 */
public abstract class InstantEmailPage extends CDESBasePage
{
	private static final Logger log = LoggerFactory.getLogger(InstantEmailPage.class);

        /**
         * Values of the mode property. Every mode-dependent method tests them with separate if
         * statements, so an unknown mode loads no receiver, and formListener then sends only the
         * footer-extended copy to the sender.
         */
        public static final int ORGANISATIONPERSON_MODE = 1;
        public static final int PROJECT_PARTICIPATION_MODE = 2;
        public static final int PROJECT_MODE = 3;
        public static final int ADDRESS_MODE = 4;
        public static final int NETWORKADMIN_MODE = 5;

        public abstract int getMode();
        public abstract void setMode(int mode);

        /**
         * Its meaning depends on the mode: organisation person, project participation, project or
         * network id. Address mode does not read it.
         */
        public abstract Integer getReceiverId();
        public abstract void setReceiverId(Integer receiverId);

        /**
         * Takes the object that pageBeginRender loads for the current mode. formListener does not
         * use it and fetches receivers again by id.
         */
        public abstract void setReceiver(Object receiver);

        /**
         * formListener compares this with "send"; any other value, including null, only navigates
         * back.
         */
        public abstract String getSaveMode();
        public abstract void setSubject(String subject);
        public abstract String getSubject();
        public abstract String getMessage();
        public abstract void setMessage(String message);

        /**
         * Read only in ADDRESS_MODE, both for sending and for the copy's receiver text.
         */
        public abstract String getReceiverAddress();
        public abstract void setReceiverAddress(String receiverAddress);

	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

                // ADDRESS_MODE has no branch because its receiver is only the plain address
                // string.
                if (getMode() == ORGANISATIONPERSON_MODE)
                    setReceiver(getPersonOperations().getOrganisationPerson(getReceiverId()));

                if (getMode() == PROJECT_PARTICIPATION_MODE)
                    setReceiver(getProjectOperations().getProjectParticipation(getReceiverId()));

                if (getMode() == PROJECT_MODE)
                    setReceiver(getProjectOperations().getProject(getReceiverId()));

                if (getMode() == NETWORKADMIN_MODE)
                    setReceiver(getNetworkOperations().getNetwork(getReceiverId()));

                // restore page in page cache
		registerPage();
	}

        /**
         * Returns null when either the context organisation person or its person is missing,
         * instead of failing.
         */
        public String getContextPersonCommonName(){
            OrganisationPerson op = getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());
            if (op == null)
                return null;
            Person p = op.getPerson();
            if (p == null)
                return null;
            else
                return p.getCommonName();
        }

        /**
	 * form listener
	 * 
	 * @param cycle the request cycle
	 */
	public void formListener(IRequestCycle cycle)
	{
            // Calling equals on the literal keeps a null save mode on the cancel path.
            if (!"send".equals(getSaveMode()))
            {
                goBack(cycle);
                return;
            }
            else {
                if (getMode() != NETWORKADMIN_MODE)
                {
                    // The context project may be null, which the footer shows as "-". When a
                    // project is present, its network is used without a check.
                    Project proj = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
                    Person loginPerson = TapestryContextHelper.getLoginPerson(this);
                    
                    // The footer is the separator line plus the translated text with two %s slots.
                    // For a project P in network N, the first slot becomes "P [N]" and the second
                    // the login person's common name.
                    String m = getMessage()+"\n\n___________________________________________________________________\n"
                            +fmt(getI18n().tr("gesendet via Planpr\u00fcfplattform c.des (Projekt %s) durch %s"),
                            proj == null ? "-" : proj.getName()+" ["+proj.getNetwork().getName()+"]",loginPerson.getCommonName());

                    // The property is overwritten, so every later getMessage() call, in the send
                    // branches and in the sender's copy, already includes the footer.
                    setMessage(m);
                }
                else {
                    // In this mode the receiver id is a network id. The network's name fills the
                    // first footer slot, and the network is not null-checked.
                    Network network = getNetworkOperations().getNetwork(getReceiverId());
                    Person loginPerson = TapestryContextHelper.getLoginPerson(this);

                    String m = getMessage()+"\n\n___________________________________________________________________\n"
                            +fmt(getI18n().tr("gesendet via Planpr\u00fcfplattform c.des (Projekt %s) durch %s"),
                            network.getName(),loginPerson.getCommonName());

                    setMessage(m);
                    // The suffix is added only in network admin mode and therefore also appears in
                    // the sender's copy.
                    setSubject(getSubject() + " [ergeht an alle Netzwerkadministratoren]");
                }
            }



            // do send Mail

            PersonOperations po = getPersonOperations();
            // The sender is the context organisation person. It is used without a null check, and
            // its address becomes the reply-to of every mail sent below.
            OrganisationPerson orgp = po.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());

            String replyToStr = orgp.getEmailAddress();

            MailOperations mo = getMailOperations();


            if (getMode() == ORGANISATIONPERSON_MODE)
                mo.createSimpleMailReply(getPersonOperations().getOrganisationPerson(getReceiverId()), getSubject(), getMessage(), replyToStr);

            // getReceivers for a participation leaves out the sender, who therefore receives only
            // the copy sent further down.
            if (getMode() == PROJECT_PARTICIPATION_MODE)
                mo.createBroadcastMail(getSubject(), getMessage(), getReceivers(getProjectOperations().getProjectParticipation(getReceiverId()), orgp), replyToStr);

            // The project overload of getReceivers adds the sender to the list, so here the sender
            // is a broadcast recipient and also receives the copy.
            if (getMode() == PROJECT_MODE)
                mo.createBroadcastMail(getSubject(), getMessage(), getReceivers(getProjectOperations().getProject(getReceiverId()), orgp), replyToStr);

            // The second argument is the fixed string "Support". The reply-to is again the
            // sender's address.
            if (getMode() == ADDRESS_MODE)
                mo.createSimpleMailReply2(getReceiverAddress(), "Support", getSubject(), getMessage(),orgp.getEmailAddress());
            
            
            if (getMode() == NETWORKADMIN_MODE){
                // Only the map's values are used. Their organisation persons are collected in the
                // map's iteration order, without removing duplicates.
                Map<Long,NetworkPerson> networkPersons = getNetworkOperations().getNetworkPersons(getReceiverId());

                ArrayList<NetworkPerson> networkPersonsList = new ArrayList<NetworkPerson>(networkPersons.values());
                ArrayList<OrganisationPerson> organisationPersonList = new ArrayList<OrganisationPerson>();

                for(NetworkPerson networkPerson:networkPersonsList){
                    organisationPersonList.add(networkPerson.getOrganisationPerson());
                }

                mo.createBroadcastMail(getSubject(), getMessage(), new ArrayList<OrganisationPerson>(organisationPersonList), replyToStr);
            }


            // CC to sender

            String copyInformation = fmt(getI18n().tr("Kopie der von Ihnen über die c.des Plattform verschickten Nachricht."),getRecieverText())+ "\n___________________________________________________________________\n\n";

            // Runs after any branch, including an unknown mode, so the sender always gets a copy
            // when the send path is taken.
            mo.createSimpleMailReply(orgp, getSubject(), copyInformation+getMessage(), replyToStr);




            goBack(cycle);
	}

        /**
         * Builds the angle-bracketed address list for the copy header. It returns null for network
         * admin mode and for any unknown mode.
         */
        public String getRecieverText(){
            if (getMode() == ADDRESS_MODE )
                return " <"+getReceiverAddress()+"> ";
            if (getMode() == ORGANISATIONPERSON_MODE )
                return " <"+getPersonOperations().getOrganisationPerson(getReceiverId()).getEmailAddress()+"> ";
            // An organisation person who appears in several participants of the participation is
            // listed once, tracked by id.
            if (getMode() == PROJECT_PARTICIPATION_MODE){
                ProjectParticipation pp = getProjectOperations().getProjectParticipation(getReceiverId());
                List<ProjectParticipant> participants = new ArrayList<ProjectParticipant>(pp.getProjectParticipants().values());
                String retStr = "";
                ArrayList<Integer> orgPersonIds = new ArrayList<Integer>();

                int addresses = 0;

                for (ProjectParticipant participant : participants){
                    if (orgPersonIds.contains(participant.getOrganisationPerson().getId())) continue;
                    retStr += "<"+participant.getOrganisationPerson().getEmailAddress()+"> ";
                    orgPersonIds.add(participant.getOrganisationPerson().getId());
                    addresses++;
                }

                // Example: participants A, A, B give "<a> <b> " with a count of 2, so the result
                // is "n <a> <b> ". A single address gets no prefix.
                if (addresses > 1)
                    return "n "+retStr;
                else
                    return retStr;
            }
            // The id list is reset for each participation, so a person in two participations is
            // listed and counted twice. Unlike getReceivers for a project, invalidated
            // participations are not skipped here.
            if (getMode() == PROJECT_MODE){
                Project p = getProjectOperations().getProject(getReceiverId());
                Collection<ProjectParticipation> pps = p.getProjectParticipations().values();
                int addresses = 0;
                String retStr = "";
                for (ProjectParticipation pp: pps){
                    List<ProjectParticipant> participants = new ArrayList<ProjectParticipant>(pp.getProjectParticipants().values());
                    ArrayList<Integer> orgPersonIds = new ArrayList<Integer>();
                    for (ProjectParticipant participant : participants){
                        if (orgPersonIds.contains(participant.getOrganisationPerson().getId())) continue;
                        retStr += "<"+participant.getOrganisationPerson().getEmailAddress()+"> ";
                        addresses++;
                        orgPersonIds.add(participant.getOrganisationPerson().getId());
                    }
                }
                if (addresses > 1)
                    return "n "+retStr;
                else
                    return retStr;
            }
            if (getMode() == NETWORKADMIN_MODE) {
            }

            return null;
        }

        /**
         * Returns every participant's organisation person except those whose id equals the
         * sender's. Duplicates are kept, and a null participant map yields an empty list.
         */
        public List<OrganisationPerson> getReceivers(ProjectParticipation pp,OrganisationPerson sender){
            List<OrganisationPerson> l = new ArrayList<OrganisationPerson>();
            if (pp.getProjectParticipants() != null){
                Collection<ProjectParticipant> pps = pp.getProjectParticipants().values();
                for(ProjectParticipant participant : pps){
                    if (participant.getOrganisationPerson().getId().equals(sender.getId()))
                        continue;
                    l.add(participant.getOrganisationPerson());
                }
            }
            return l;
        }

        /**
         * Collects distinct organisation persons, compared with contains, from participations that
         * have participants and are not invalidated. The sender is then appended if absent, so the
         * list is never empty.
         */
        public List<OrganisationPerson> getReceivers(Project project,OrganisationPerson sender){
            List<OrganisationPerson> l = new ArrayList<OrganisationPerson>();

            Collection<ProjectParticipation> parts = project.getProjectParticipations().values();

            for (ProjectParticipation part: parts){
                if (part.getProjectParticipants() != null && (!part.isInvalidated())){

                    Collection<ProjectParticipant> pps = part.getProjectParticipants().values();
                    for(ProjectParticipant participant : pps){
                        if (!l.contains(participant.getOrganisationPerson()))
                            l.add(participant.getOrganisationPerson());
                    }
                }
            }
            if (!l.contains(sender))
                l.add(sender);
            return l;
        }

        /**
         * Each init method must be called before the page is activated. It sets the mode and
         * target that the later render and submit read from the page properties.
         */
        public void initOrganisationPersonMode(Integer id){
            setMode(ORGANISATIONPERSON_MODE);
            setReceiverId(id);
        }

        public void initProjectParticipationMode(Integer id){
            setMode(PROJECT_PARTICIPATION_MODE);
            setReceiverId(id);
        }

        public void initProjectMode(Integer id){
            setMode(PROJECT_MODE);
            setReceiverId(id);
        }

        /**
         * Sets only the mode and the address and leaves the receiver id as it was.
         */
        public void initAddressMode(String address){
            setMode(ADDRESS_MODE);
            setReceiverAddress(address);
        }
        public void initNetworkAdminMode(Integer networkId){
            setMode(NETWORKADMIN_MODE);
            setReceiverId(networkId);
        }

        /**
         * Passes the German message keys to I18n4jsHelper with the page's I18n so they are
         * published to scripts under the name "i18nResources".
         */
        public String getI18n4jsResources(){
		List<String> resources = new ArrayList<String>();
		resources.add("Der Inhalt des Emails darf nicht leer sein!");
		resources.add("Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}
}
