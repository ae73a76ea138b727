/*
 * Gson fills this progress report from JSON. Chart series arrive as lists of string rows,
 * alongside exercise counts, percentages and the current case. Only the pain and steps series have
 * getters.
 */
package app.model.progress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProgressReport {

    /**
     * Each series starts as an empty list, so absent keys still give an empty list to iterate.
     * Each inner list is one row of string values.
     */
    @SerializedName("weekly_data")
    private List<List<String>> weeklyData = new ArrayList<>();
    @SerializedName("exercises_done")
    private Integer exercisesDone;
    @SerializedName("prev_weekly_percentage")
    private Integer prevWeeklyPercentage;
    @SerializedName("exercise_data")
    private List<List<String>> exerciseData = new ArrayList<>();
    /**
     * Exercise completion is split into two integer lists plus the separate done and total counts.
     */
    @SerializedName("exercises_incompleted")
    private List<Integer> exercisesIncompleted = new ArrayList<>();
    @SerializedName("weekly_percentage")
    private Integer weeklyPercentage;
    @SerializedName("steps_data")
    private List<List<String>> stepsData = new ArrayList<>();
    @SerializedName("exercises_completed")
    private List<Integer> exercisesCompleted = new ArrayList<>();
    @SerializedName("pain_data")
    private List<List<String>> painData = new ArrayList<>();
    @SerializedName("pain_level")
    private Integer painLevel;
    /**
     * The current case is nested as a CaseDetails object and is null when the key is absent.
     */
    @SerializedName("current_case")
    private CaseDetails currentCase;
    @SerializedName("daily_percentage")
    private Integer dailyPercentage;
    @SerializedName("exercises_total")
    private Integer exercisesTotal;

    public List<List<String>> getPainData() {
        return painData;
    }

    public List<List<String>> getStepsData() {
        return stepsData;
    }

}
