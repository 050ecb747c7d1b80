package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.person.OrganisationPerson;

public interface MailOperations {

    void createBroadcastMail(String s0, String s1, List<OrganisationPerson> list, String s3);

    void createSimpleMailReply(Object o, String s1, String s2, String s3);

    void createSimpleMailReply2(String s0, String s1, String s2, String s3, String s4);
}
