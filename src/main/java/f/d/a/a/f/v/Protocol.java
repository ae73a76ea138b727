package f.d.a.a.f.v;

import f.f.d.r.b_2;

/**
 * No accessors are declared, so these values can only be read by reflection or through getters
 * added here.
 */
public class Protocol {

    @b_2("id")
    private Integer id;

    @b_2("infection_trigger_enabled")
    private Boolean infectionTriggerEnabled;

    @b_2("is_locked")
    private Boolean isLocked;

    @b_2("is_public")
    private Boolean isPublic;

    @b_2("name")
    private String name;

    @b_2("note")
    private String note;

    @b_2("pain_trigger_enabled")
    private Boolean painTriggerEnabled;

    @b_2("rom_trigger_enabled")
    private Boolean romTriggerEnabled;
}
