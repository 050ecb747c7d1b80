package at.cdes.impl.service;

import java.util.List;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.impl.store.DataStore;
import at.cdes.service.MailOperations;

/**
 * The MailOperations of the business layer, over the data store.
 */
public class MailOperationsImpl implements MailOperations {

    private final DataStore store;

    public MailOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void createBroadcastMail(String s0, String s1, List<OrganisationPerson> list, String s3) {
        throw new UnsupportedOperationException("createBroadcastMail");
    }

    public void createSimpleMailReply(Object o, String s1, String s2, String s3) {
        throw new UnsupportedOperationException("createSimpleMailReply");
    }

    public void createSimpleMailReply2(String s0, String s1, String s2, String s3, String s4) {
        throw new UnsupportedOperationException("createSimpleMailReply2");
    }
}
