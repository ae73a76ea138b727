/*
 * Checks that Gson fills LoginResponse from the status, error and error_msg keys, and that
 * getErrorMessage replaces the server's security-question text with a fixed contact message.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

public class LoginResponseTest {

    @Test
    public void readsItsSerializedNamesAndReplacesTheSecurityQuestion() {
        LoginResponse response = new Gson().fromJson("{\"status\":false,\"error\":\"locked\",\"error_msg\":"
                + "\"Account locked. To unlock your account, please answer this security question.\"}", LoginResponse.class);

        assertFalse(response.getStatus());
        assertEquals("locked", response.getError());
        // Editing either the incoming text or its replacement string breaks this check.
        assertEquals("Account locked. Please email the Example Client Success Team at clientsuccess@mail.example",
                response.getErrorMessage());
    }
}
