/*
 * Holds averaged step data points as nested Integer lists plus their total count, mirroring
 * PainAverages with integer values.
 */
package app.model.steps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepsAverages {

    /**
     * Both fields start as null, so missing keys leave null and callers must check before use.
     */
    @SerializedName("total_data_points")
    private Integer totalDataPoints = null;
    @SerializedName("avg_steps_data")
    private List<List<Integer>> avgStepsData = null;

    public List<List<Integer>> getAvgStepsData() {
        return avgStepsData;
    }

    public Integer getTotalDataPoints() {
        return totalDataPoints;
    }
}
