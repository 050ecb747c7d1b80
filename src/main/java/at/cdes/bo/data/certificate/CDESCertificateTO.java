package at.cdes.bo.data.certificate;

import java.io.Serializable;

public class CDESCertificateTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
