package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.List;

public class PersonCertificatesTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List certificates;
    private Integer id;

    public List getCertificates() {
        return certificates;
    }

    public Integer getId() {
        return id;
    }
}
