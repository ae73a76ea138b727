package app.user;

import f.f.d.r.b_2;

public class LoginResponse {

    @b_2("error")
    private String error;

    @b_2("error_msg")
    private String errorMessage;

    @b_2("role")
    private String role;

    @b_2("provider")
    private UserProfile provider;

    private Boolean status;

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        String msg = errorMessage;
        // Swaps the security-question prompt for a contact message and writes the result back into
        // errorMessage, so later calls return the replaced text. A null message is returned as
        // null.
        if (msg != null && msg.contains("To unlock your account, please answer this security question.")) {
            errorMessage = errorMessage.replaceAll("To unlock your account, please answer this security question.",
                    "Please email the Example Client Success Team at clientsuccess@mail.example");
        }
        return errorMessage;
    }

    public String getRole() {
        return role;
    }

    /**
     * Boxed value; null when status was never set, so unboxing it directly would throw.
     */
    public Boolean getStatus() {
        return status;
    }

}
