/*
 * Holds one alert as Gson deserializes it, with the user who addressed it nested as a UserDetail.
 * It declares no getters, so nothing in this class reads its fields.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Alert {

    @SerializedName("addressed")
    private Boolean addressed;

    @SerializedName("addressed_by")
    private UserDetail addressedBy;

    /**
     * Gson parses this into a Date, so the JSON text must match the date format the Gson instance
     * accepts.
     */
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

}
