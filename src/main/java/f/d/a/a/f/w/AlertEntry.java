/*
 * Carries the same JSON keys as Alert, with the addressing user as a UserDetail. Unlike Alert, it
 * exposes the content, type and addressed flag through getters, and it is the type PatientCase
 * uses for its last alert.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AlertEntry {

    @SerializedName("addressed")
    private Boolean addressed;

    @SerializedName("addressed_by")
    private UserDetail addressedBy;

    @SerializedName("addressed_date")
    private Date addressedDate;

    @SerializedName("addressed_method")
    private Integer addressedMethod;

    @SerializedName("addressed_method_label")
    private String addressedMethodLabel;

    @SerializedName("content")
    private String content;

    @SerializedName("create_date")
    private Date createDate;

    @SerializedName("id")
    private Integer id;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private Integer type;

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns the boxed flag unchanged, which is null when the JSON lacked the key.
     */
    public Boolean getAddressed() {
        return addressed;
    }
}
