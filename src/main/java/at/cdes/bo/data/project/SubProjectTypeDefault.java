/*
 * A plain serializable bean whose code, name and as-built properties mirror those of
 * SubProjectType. It holds no link back to the network type that lists it.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;

/**
 * The default of a {@link SubProjectType} for the master data sets of a network type
 * ({@link at.cdes.bo.data.network.NetworkType#getSubProjectTypeDefaults()}).
 */
public class SubProjectTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private boolean asBuilt;

    public SubProjectTypeDefault() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same meaning as SubProjectType.isAsBuilt: true marks the default for sub-projects that
     * document the as-built state.
     */
    public boolean isAsBuilt() {
        return asBuilt;
    }

    public void setAsBuilt(boolean asBuilt) {
        this.asBuilt = asBuilt;
    }
}
