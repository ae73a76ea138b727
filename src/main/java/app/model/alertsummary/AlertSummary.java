package app.model.alertsummary;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

public class AlertSummary {

    /**
     * Primitives here default to false and 0 when absent, never null.
     */
    @b_2("addressed")
    private boolean addressed;
    @b_2("alerts")
    private List<Object> alerts = new ArrayList<>();
    @b_2("count")
    private int count;

}
