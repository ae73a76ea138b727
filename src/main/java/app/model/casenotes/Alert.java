/*
 * Gson model of one alert in the case notes, with its addressed state and date, addressing method
 * and its label, text content, label, type code and associated User; only the content, creation
 * date, label, user and addressed flag are exposed.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Alert {

    /**
     * Primitive, so a missing key reads as false rather than null.
     */
    @SerializedName("addressed")
    private boolean addressed;
    @SerializedName("addressed_date")
    private Date addressedDate;
    @SerializedName("addressed_method")
    private int addressedMethod;
    @SerializedName("addressed_method_label")
    private String addressedMethodLabel;
    @SerializedName("content")
    private String content;
    @SerializedName("create_date")
    private Date createDate;
    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    @SerializedName("type")
    private int type;
    @SerializedName("user")
    private User user;

    public String getContent() {
        return content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getLabel() {
        return label;
    }

    public User getUser() {
        return user;
    }

    public boolean isAddressed() {
        return addressed;
    }
}
