/*
 * Declares creating mails: a broadcast to a list of organisation persons, and a single reply to a
 * receiver given either as an object or as address and name. Each of the three takes a reply-to
 * address.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.person.OrganisationPerson;

public interface MailOperations {

    void createBroadcastMail(String subject, String text, List<OrganisationPerson> receivers, String replyTo);

    void createSimpleMailReply(Object receiver, String subject, String text, String replyTo);

    void createSimpleMailReply2(String address, String name, String subject, String text, String replyTo);
}
