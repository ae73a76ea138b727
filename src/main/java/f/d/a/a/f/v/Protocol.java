/*
 * Holds a protocol's id, name, note, lock and public flags, and its pain, rom and infection
 * trigger switches as Gson deserializes them. It declares no getters, so nothing in this class
 * reads the fields.
 */
package f.d.a.a.f.v;

import com.google.gson.annotations.SerializedName;

public class Protocol {

    @SerializedName("id")
    private Integer id;

    @SerializedName("infection_trigger_enabled")
    private Boolean infectionTriggerEnabled;

    @SerializedName("is_locked")
    private Boolean isLocked;

    @SerializedName("is_public")
    private Boolean isPublic;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("pain_trigger_enabled")
    private Boolean painTriggerEnabled;

    @SerializedName("rom_trigger_enabled")
    private Boolean romTriggerEnabled;
}
