/*
 * Hands the API session to a WebView, shows the sub-accounts page, and closes once the site has
 * issued its own session. onCreate copies the sessionid cookie from the shared cookie jar into the
 * WebView's CookieManager and loads the start page. SessionWebViewClient ignores the start page.
 * On any later page that has a sessionid cookie it reloads once. When that reload finishes, it
 * turns the cookie into ForceApp.userToken, refreshes the case lists and, by default, opens
 * PinActivity. pageReloaded is the state that links the first pass to the second.
 */
package com.evnetor.android.provider.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import app.ui.listeners.SessionRedirectListener
import butterknife.BindView
import butterknife.ButterKnife
import com.evnetor.android.provider.R
import com.evnetor.android.provider.api.ApiClient
import com.evnetor.android.provider.application.ForceApp
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class MAOActivity : BaseActivity() {
    @BindView(R.id.webview)
    lateinit var webView: WebView

    @BindView(R.id.cancel_button)
    lateinit var cancelButton: Button

    /**
     * Stays false until a page with a sessionid cookie triggers the single reload. Once true, the
     * next finished page takes the token path instead of reloading again.
     */
    @JvmField
    var pageReloaded = false

    /**
     * Views must be bound before the listener is set. The cookie must reach CookieManager before
     * loadUrl, or the first request would go out without a session.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mao)
        ButterKnife.bind(this)
        cancelButton.setOnClickListener(SessionRedirectListener(this))
        val cookieManager = CookieManager.getInstance()
        val splitURL = ApiClient.endpoint.split("//").toTypedArray()
        val loginURL = (ApiClient.endpoint + "/api/login").toHttpUrl()
        // Asks the jar for the cookies that match the login URL, where the session cookie is
        // stored.
        val cookieList = ApiClient.cookieJar.loadForRequest(loginURL)
        var sessionValue: String? = null
        // If several cookies are named sessionid, the last one wins, giving e.g. "sessionid=abc;
        // domain=host". If there are none, sessionValue stays null.
        for (i in cookieList.indices) {
            if (cookieList[i].name == "sessionid") {
                sessionValue = "${cookieList[i].name}=${cookieList[i].value}; domain=${splitURL[1]}"
            }
        }
        cookieManager.setCookie(splitURL[1], sessionValue)
        // Writes the cookie to persistent storage before the WebView makes its first request.
        cookieManager.flush()
        // Set before loadUrl so the callbacks for the first page reach this client.
        webView.webViewClient = SessionWebViewClient()
        webView.loadUrl(ApiClient.endpoint + "/provider/subaccounts/")
    }

    inner class SessionWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // The start page takes part in neither pass. It stays visible and cannot trigger the
            // reload.
            if (url == ApiClient.endpoint + "/provider/subaccounts/") {
                return
            }
            // This is the second pass, after the single reload. The session cookie the site set
            // becomes the app token, and the case lists refresh, once: later pages that finish
            // while the screen closes do nothing.
            if (pageReloaded && !isFinishing) {
                val cookieManager = CookieManager.getInstance()
                val sessionValue = cookieManager.getCookie(url)
                // sessionToken keeps only the value of the last sessionid entry, or null if none
                // is present.
                ForceApp.userToken = sessionToken(sessionValue)
                val caseFragment = ForceApp.casesFragment
                // Fragments that ForceApp no longer holds are skipped. The inbox gets forceReload
                // before its load call.
                caseFragment?.loadCases(0)
                val inboxFragment = ForceApp.inboxFragment
                if (inboxFragment != null) {
                    inboxFragment.forceReload = true
                    inboxFragment.loadCases(0, false)
                }
                // When the extra is absent this defaults to true, so the PIN flow runs unless the
                // caller passes false. The retry count is reset before PinActivity opens.
                if (intent.getBooleanExtra("comingFromLogin", true)) {
                    preferences.edit().putInt(resources.getString(R.string.shared_pref_current_pin_retry_count), 0)
                        .apply()
                    val pinIntent = Intent(this@MAOActivity, PinActivity::class.java)
                    pinIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(pinIntent)
                }
                // Execution goes on below after finish(). With pageReloaded already true, the loop
                // there cannot reload again.
                finish()
            }
            val cookieManager = CookieManager.getInstance()
            val sessionValue = cookieManager.getCookie(url)
            // orEmpty turns a page with no cookies into one empty entry, which matches nothing.
            val cookies = sessionValue.orEmpty().split(";").toTypedArray()
            for (cookie in cookies) {
                if (cookie.contains("sessionid=") && !pageReloaded) {
                    // The flag is set right after reload(), and the callback for the reloaded page
                    // only arrives later, so the second pass sees it true.
                    webView.reload()
                    pageReloaded = true
                    return
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (url == ApiClient.endpoint + "/provider/subaccounts/") {
                return
            }
            // Every page other than the start page is hidden as soon as it starts loading.
            view.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The value of the last sessionid cookie in a cookie string. For "a=1; sessionid=xyz; b=2"
         * it is "xyz"; with no cookies, or none named sessionid, it is null.
         */
        @JvmStatic
        fun sessionToken(cookies: String?): String? =
            cookies.orEmpty().split(";").map { it.trim() }.lastOrNull { it.startsWith("sessionid=") }?.removePrefix("sessionid=")
    }
}
