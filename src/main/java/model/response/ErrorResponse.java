/*
 * Carries an error reply from the server; the error_msg key is mapped to errorMessage. All three
 * getters may return null when their keys are absent.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("error_msg")
    private String errorMessage;

    private Boolean status;

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Boolean getStatus() {
        return status;
    }
}
