/*
 * Holds a protocol's id, visibility flag, name and note, with no accessors.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Protocol {

    private Integer id;

    @SerializedName("is_public")
    private Boolean isPublic;

    private String name;

    private String note;
}
