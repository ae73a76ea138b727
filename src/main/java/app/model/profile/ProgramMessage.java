/*
 * Holds one message of a program as Gson decodes it, with no accessors.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ProgramMessage {

    @SerializedName("create_date")
    private String createDate;

    private String body;

    private Integer category;

    private Integer id;

    private UserProfile user;
}
