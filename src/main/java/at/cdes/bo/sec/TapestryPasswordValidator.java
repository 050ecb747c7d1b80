package at.cdes.bo.sec;

import java.io.Serializable;

public class TapestryPasswordValidator implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer passwordMinLen;

    public Integer getPasswordMinLen() {
        return passwordMinLen;
    }

    public enum ValidationResult {
        OK, TOO_SHORT, LACKING_DIVERSITY, OLD_PW
    }

    public TapestryPasswordValidator.ValidationResult validate(String s, Integer id) {
        throw new UnsupportedOperationException("TODO validate");
    }
}
