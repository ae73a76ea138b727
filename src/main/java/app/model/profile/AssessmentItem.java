/*
 * Describes one scheduled assessment form from a Gson response: its timing dates, state flags,
 * scoring limits and results. Only the fields that callers read have getters.
 */
package app.model.profile;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AssessmentItem {

    @SerializedName("is_assessment")
    private Boolean isAssessment;
    @SerializedName("case_id")
    private Integer caseId;
    private Integer days;
    @SerializedName("expire_date")
    private Date expireDate;
    @SerializedName("is_future")
    private Boolean isFuture;
    @SerializedName("form_id")
    private Integer formId;
    @SerializedName("is_answerable")
    private Boolean isAnswerable;
    @SerializedName("expect_date")
    private Date expectDate;
    @SerializedName("is_due")
    private Boolean isDue;
    @SerializedName("min_detectable_change")
    private Integer minDetectableChange;
    @SerializedName("submit_date")
    private Date submitDate;
    @SerializedName("max_score")
    private Integer maxScore;
    private String name;
    private Integer id;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives, such as a string, a number
     * or a map.
     */
    private Object footnote;
    private String description;
    private Integer score;
    /**
     * The raw score stays a string beside the integer score, so both forms of the result are kept
     * as received.
     */
    @SerializedName("raw_score")
    private String rawScore;

    public Integer getDays() {
        return days;
    }

    public Date getExpectDate() {
        return expectDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public Integer getFormId() {
        return formId;
    }

    public String getName() {
        return name;
    }

    public String getRawScore() {
        return rawScore;
    }

    public Integer getScore() {
        return score;
    }

    public Date getSubmitDate() {
        return submitDate;
    }
}
