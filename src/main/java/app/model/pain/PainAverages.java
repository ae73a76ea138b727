/*
 * Holds averaged pain data points as nested Float lists plus their total count, read-only through
 * getters after Gson fills them.
 */
package app.model.pain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PainAverages {

    /**
     * Starts as null, so an absent key leaves null rather than an empty list. Callers must check
     * before iterating.
     */
    @SerializedName("avg_pain_data")
    private List<List<Float>> avgPainData = null;
    @SerializedName("total_data_points")
    private Integer totalDataPoints = null;

    public List<List<Float>> getAvgPainData() {
        return avgPainData;
    }

    public Integer getTotalDataPoints() {
        return totalDataPoints;
    }
}
