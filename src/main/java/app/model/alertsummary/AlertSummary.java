/*
 * Gson model for an alert summary: an addressed flag, a list of alerts kept as untyped objects,
 * and a count.
 */
package app.model.alertsummary;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlertSummary {

    @SerializedName("addressed")
    private boolean addressed;
    @SerializedName("alerts")
    private List<Object> alerts = new ArrayList<>();
    @SerializedName("count")
    private int count;

}
