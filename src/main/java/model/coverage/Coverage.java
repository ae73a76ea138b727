/*
 * Holds one coverage record as Gson decodes it: its dates, two Provider records and status flags.
 * Getters expose only the dates and the two providers.
 */
package model.coverage;

import app.model.profile.Provider;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Coverage {

    @SerializedName("create_date")
    private Date createDate;

    @SerializedName("end_date")
    private Date endDate;

    @SerializedName("start_date")
    private Date startDate;

    /**
     * Filled from assigned_provider and returned by getAssignedProvider.
     */
    @SerializedName("assigned_provider")
    private Provider assignedProivder;

    /**
     * Filled from request_provider and returned by getRequestProvider.
     */
    @SerializedName("request_provider")
    private Provider requestProivder;

    private Integer id;

    /**
     * The boxed flags here stay null when their keys are absent.
     */
    @SerializedName("suppress_notifications")
    private Boolean suppressNotifications;

    private Boolean addressed;

    @SerializedName("has_been_updated")
    private Boolean hasBeenUpdated;

    @SerializedName("is_active")
    private Boolean isActive;

    public Provider getAssignedProvider() {
        return assignedProivder;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Provider getRequestProvider() {
        return requestProivder;
    }

    public Date getStartDate() {
        return startDate;
    }
}
