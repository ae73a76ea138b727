/*
 * Describes a procedure as Gson decodes it; only the id and names are exposed.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Procedure {

    private Integer id;

    private String name;

    private Integer type;

    @SerializedName("short_name")
    private String shortName;

    /**
     * This flag and the one below are boxed and stay null when the key is absent.
     */
    @SerializedName("knee_cjr_procedure")
    private Boolean kneeCjrProcedure;

    @SerializedName("hip_cjr_procedure")
    private Boolean hipCjrProcedure;

    public Integer getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }
}
