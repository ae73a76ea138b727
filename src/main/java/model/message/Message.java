/*
 * Holds one message as Gson decodes it, with its sender nested as a MessageUser; it has no
 * accessors.
 */
package model.message;

import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("id")
    private Integer id;

    @SerializedName("image")
    private String image;

    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;

    @SerializedName("note")
    private String note;

    @SerializedName("type")
    private Integer type;

    @SerializedName("user")
    private MessageUser user;
}
