/*
 * Checks the login and session flow against the test server. A wrong password yields a false
 * status with the server's message, and a correct one stores a session that lets get_provider
 * return the provider. Once the cookie jar is cleared, the same call fails.
 */
package com.evnetor.android.provider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Test;

import app.user.LoginResponse;
import retrofit.RetrofitError;

public class ApiClientTest extends AppTestCase {

    @Test
    public void theProviderLoadsOnlyWithTheSessionOfALogin() {
        ApiClient.ForceApiInterface api = ApiClient.getApiService();
        LoginResponse wrong = api.login("dr.smith", "not-the-password");
        assertFalse(wrong.getStatus());
        assertEquals("The username or password you entered is incorrect. Please try again.", wrong.getErrorMessage());

        assertTrue(api.login("dr.smith", "Knee#Recovery1").getStatus());
        assertEquals(Integer.valueOf(1), api.getProvider().getId());

        ApiClient.getCookieJar().clear();
        try {
            api.getProvider();
            fail("get_provider answered without a session");
        } catch (RetrofitError e) {
            // Retrofit raises RetrofitError for an error response, and status 401 shows the server
            // refused the call for lack of a session.
            assertEquals(401, e.getResponse().getStatus());
        }
    }
}
