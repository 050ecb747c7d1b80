/*
 * Sends plain-text mails over SMTP through javax.mail, one address per message. The SMTP host,
 * port and sender address are read from the configuration registry on every send. A broadcast goes
 * through the per-person method, which takes the person's address and common name and passes them
 * to the address-based method, which checks, builds and sends the message. Failures come out as
 * DefaultException.
 */
package at.cdes.impl.service;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ConfigurationRegistry;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.DefaultException;

/**
 * The MailOperations of the business layer: sends the mails through javax.mail to the SMTP server of the
 * settings (smtpHost, smtpPort), from the address of the settings' administrator (adminEmail).
 */
public class MailOperationsImpl implements MailOperations {

    private final DataStore store;
    private final ConfigurationRegistry configuration;

    public MailOperationsImpl(DataStore store, ConfigurationRegistry configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    /**
     * Every receiver is tried even after a failure, so one bad address does not stop the rest.
     * Only the first DefaultException is kept and thrown after the loop; later ones are dropped.
     */
    public void createBroadcastMail(String subject, String text, List<OrganisationPerson> receivers, String replyTo) {
        DefaultException failure = null;
        for (OrganisationPerson receiver : receivers) {
            try {
                createSimpleMailReply(receiver, subject, text, replyTo);
            } catch (DefaultException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    public void createSimpleMailReply(Object receiver, String subject, String text, String replyTo) {
        // The receiver must be an OrganisationPerson, or the cast throws ClassCastException.
        // Without a person record the display name is null, so only the address is shown.
        OrganisationPerson person = (OrganisationPerson) receiver;
        String name = person.getPerson() != null ? person.getPerson().getCommonName() : null;
        createSimpleMailReply2(person.getEmailAddress(), name, subject, text, replyTo);
    }

    public void createSimpleMailReply2(String address, String name, String subject, String text, String replyTo) {
        // the text of the pages may end in a footer below a line of underscores: the part above must not be empty
        String content = text == null ? "" : text.split("\n_{10,}")[0].trim();
        if (content.length() == 0 || "null".equals(content)) {
            throw new DefaultException("Der Inhalt des Emails darf nicht leer sein!");
        }
        if (address == null || address.trim().length() == 0) {
            throw new DefaultException("Keine E-Mail-Adresse angegeben.");
        }
        // A fresh Session is built for each mail, so a change of smtpHost or smtpPort takes effect
        // on the next send.
        Properties properties = new Properties();
        properties.setProperty("mail.smtp.host", configuration.getStringConfigValue("smtpHost"));
        properties.setProperty("mail.smtp.port", String.valueOf(configuration.getIntConfigValue("smtpPort")));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(configuration.getStringConfigValue("adminEmail"), "c.des", "UTF-8"));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(address.trim(), name, "UTF-8"));
            if (replyTo != null && replyTo.trim().length() > 0) {
                message.setReplyTo(new InternetAddress[] { new InternetAddress(replyTo.trim()) });
            }
            message.setSubject(subject == null ? "" : subject, "UTF-8");
            message.setText(text, "UTF-8");
            Transport.send(message);
        } catch (MessagingException | UnsupportedEncodingException e) {
            throw new DefaultException("Die E-Mail konnte nicht versandt werden: " + e.getMessage(), e);
        }
    }
}
