/*
 * Holds one case log entry as Gson deserializes it, with its author nested as a User and its date
 * parsed into a Date; only the note has a getter.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseLog {

    @SerializedName("create_date")
    private Date createDate;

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
    private User user;

    public String getNote() {
        return note;
    }
}
