/*
 * Checks the two web-view screens against the test server: each loads its portal page with the API
 * session copied into the WebView's CookieManager. The organization screen's WebViewClient watches
 * the session cookie on each finished page. When a page sets a different sessionid, the client
 * reloads once, and on the next finish it adopts that session as ForceApp.userToken, closes and
 * starts the PIN screen. The cancel button takes the session cookie's value as the token when one
 * is stored, and it closes the screen either way. Each test logs in through logIn, which reads the
 * session back from ApiClient's cookie jar.
 */
package com.evnetor.android.provider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;
import com.evnetor.android.provider.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.HttpUrl;

public class WebViewActivitiesTest extends AppTestCase {

    /** Logs in through the API as the app does and returns the session the cookie jar now holds. */
    private String logIn(String username, String password) {
        assertTrue(ApiClient.getApiService().login(username, password).getStatus());
        // The first cookie the jar returns for the server's base URL is taken as the session id,
        // since the assertions below compare it with the sessionid cookie.
        return ApiClient.getCookieJar().loadForRequest(HttpUrl.get(server.url())).get(0).value();
    }

    @Test
    public void statsPageLoadsUnderTheSession() {
        String session = logIn("dr.smith", "Knee#Recovery1");
        ProviderStatsActivity activity = Robolectric.buildActivity(ProviderStatsActivity.class).setup().get();

        String page = server.url() + "/provider/stats";
        // The stats URL gets fixed utm_source and utm_medium query parameters appended, while the
        // cookie lookup below uses the bare page URL.
        assertEquals(page + "?utm_source=provider_app&utm_medium=android", shadowOf(activity.myWebView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(page).contains("sessionid=" + session));
    }

    @Test
    public void organizationPageCarriesTheSessionAndKeepsTheOneItSets() {
        // Logging in as a second account first yields a valid session other than the current one.
        // The later login replaces the jar's session, so the screen opens under that second login.
        String other = logIn("nurse.jones", "Hip#Recovery2");
        String session = logIn("dr.smith", "Knee#Recovery1");
        MAOActivity activity = Robolectric.buildActivity(MAOActivity.class).setup().get();

        String start = server.url() + "/provider/subaccounts/";
        assertEquals(start, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(start).contains("sessionid=" + session));

        // A page with no cookies of its own changes nothing.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A URL on another host has no cookies in CookieManager, so the client sees no session
        // change and must not reload.
        client.onPageFinished(activity.webView, "http://localhost:1/provider/help/");
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());

        // A page sets the session of the chosen account: one reload, then the token is kept.
        String next = server.url() + "/provider/patient-dashboard/";
        // A different sessionid set on a portal page mimics the portal switching accounts. The
        // csrftoken added after it checks that the token is parsed from the sessionid pair alone.
        CookieManager.getInstance().setCookie(next, "sessionid=" + other);
        CookieManager.getInstance().setCookie(next, "csrftoken=abc");
        client.onPageFinished(activity.webView, next);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        // The second finish of the same page, after the reload, commits the new session. It sets
        // the token, finishes the screen, starts the PIN screen, and later API calls run as that
        // account, as the provider's name shows.
        client.onPageFinished(activity.webView, next);
        assertEquals(other, ForceApp.userToken);
        assertTrue(activity.isFinishing());
        assertEquals(PinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Daniel Jones", ApiClient.getApiService().getProvider().getFullName());
    }

    @Test
    public void cancelFromTheMenuKeepsTheCurrentSession() {
        String session = logIn("dr.smith", "Knee#Recovery1");
        // With comingFromLogin false, the screen opens as it does from the menu, which is the
        // cancel path under test.
        Intent intent = new Intent(ForceApp.appContext, MAOActivity.class).putExtra("comingFromLogin", false);
        MAOActivity activity = Robolectric.buildActivity(MAOActivity.class, intent).setup().get();

        // The token is the session cookie's value alone, not the cookies after it.
        CookieManager.getInstance().setCookie(server.url() + "/provider/patient-dashboard/", "csrftoken=abc");
        activity.cancelButton.performClick();
        assertEquals(session, ForceApp.userToken);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no cookie stored for the portal, cancel only closes the screen.
        ForceApp.userToken = null;
        activity = Robolectric.buildActivity(MAOActivity.class, intent).setup().get();
        // Removing every cookie after setup empties the store the cancel button reads, so it finds
        // no session to adopt.
        CookieManager.getInstance().removeAllCookies(null);
        activity.cancelButton.performClick();
        assertNull(ForceApp.userToken);
        assertTrue(activity.isFinishing());
    }
}
