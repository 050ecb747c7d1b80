package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;
import at.cdes.bo.data.network.Network;

public class CDESCertificateAuthority implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Date validTo;
    private boolean mayIssue;
    private Network network;

    public Integer getId() {
        return id;
    }

    public Date getValidTo() {
        return validTo;
    }

    public boolean isMayIssue() {
        return mayIssue;
    }

    public Network getNetwork() {
        return network;
    }
}
