/*
 * Holds one phase as Gson decodes it. It exposes the phase's prescribed exercises and whether the
 * phase is active.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Phase {

    private Integer days;

    private Integer id;

    @SerializedName("is_active")
    private Boolean isActive;

    private String name;

    private Object note;

    private Integer sequence;

    private Integer steps;

    /**
     * Defaults to an empty list, so getPrescriptions returns an empty list, not null, when the key
     * is missing.
     */
    private List<Exercise> prescriptions = new ArrayList<>();

    public List<Exercise> getPrescriptions() {
        return prescriptions;
    }

    public Boolean getIsActive() {
        return isActive;
    }
}
