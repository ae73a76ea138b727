/*
 * Carries a login result parsed by Gson: an error code and message, the role, a status flag and
 * the provider's UserProfile.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("error")
    private String error;

    @SerializedName("error_msg")
    private String errorMessage;

    @SerializedName("role")
    private String role;

    @SerializedName("provider")
    private UserProfile provider;

    private Boolean status;

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        // The check is a plain substring match, but replaceAll treats the phrase as a regular
        // expression; the field itself is rewritten, so later calls return the replaced text.
        if (errorMessage != null && errorMessage.contains("To unlock your account, please answer this security question.")) {
            errorMessage = errorMessage.replaceAll("To unlock your account, please answer this security question.",
                    "Please email the Example Client Success Team at clientsuccess@mail.example");
        }
        return errorMessage;
    }

    public String getRole() {
        return role;
    }

    public Boolean getStatus() {
        return status;
    }

}
