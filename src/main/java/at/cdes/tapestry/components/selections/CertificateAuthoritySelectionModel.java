package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;

public class CertificateAuthoritySelectionModel {

    public CertificateAuthoritySelectionModel(List<CDESCertificateAuthority> list) {
    }
}
