package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Comparator;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;

public class CertificateAuthorityComparator implements Serializable {

    public static Comparator<? super CDESCertificateAuthority> getInstance() {
        throw new UnsupportedOperationException("TODO getInstance");
    }
}
