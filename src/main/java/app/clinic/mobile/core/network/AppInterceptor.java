package app.clinic.mobile.core.network;

import androidx.annotation.NonNull;

import com.evnetor.android.provider.api.ApiClient;
import com.evnetor.android.provider.application.ForceApp;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of ApiClient's chain. A web view screen that switches the session leaves the
 * new session id in ForceApp.userToken; this puts it into the cookie jar once, before the jar's
 * cookies are added to the request, so later API calls go on under that session.
 */
public class AppInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String token = ForceApp.userToken;
        if (token != null) {
            ForceApp.userToken = null;
            Cookie session = new Cookie.Builder()
                    .name("sessionid")
                    .value(token)
                    .hostOnlyDomain(request.url().host())
                    .path("/")
                    .build();
            ApiClient.getCookieJar().saveFromResponse(request.url(), Collections.singletonList(session));
        }
        return chain.proceed(request);
    }
}
