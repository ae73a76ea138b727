/*
 * Carries a facility's identity as Gson decodes it; only its full and short names are exposed.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Facility {

    private Integer id;

    private String name;

    private String type;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("medicare_provider_number")
    private String medicareProviderNumber;

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }
}
