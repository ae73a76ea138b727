/*
 * Shows the provider stats web page inside the app, signed in with the API client's cookies.
 * onCreate sets up a toolbar whose home button is a close icon. It enables JavaScript with the
 * app's user agent and copies every cookie the jar holds for the stats URL into CookieManager,
 * adding one extra marker cookie. It then loads the stats URL with the decoded tracking string
 * appended. Each finished page either closes the screen or runs a script that hides the site's
 * header. Any exception while building cookies or the URL is logged and the screen closes.
 */
package com.evnetor.android.provider.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.util.NetworkUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.evnetor.android.provider.R
import com.evnetor.android.provider.api.ApiClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import timber.log.Timber
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class ProviderStatsActivity : BaseActivity() {
    @BindView(R.id.webview)
    lateinit var myWebView: WebView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // After the loop this holds the domain of the last cookie copied, which is where the extra
        // sb-installed cookie is set.
        var cookieDomain = ""
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        ButterKnife.bind(this)

        if (mToolbar != null) {
            setSupportActionBar(mToolbar)
        }
        // setSupportActionBar runs just above, so an action bar is present here.
        val supportActionBar = supportActionBar!!
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        supportActionBar.setDisplayShowHomeEnabled(true)

        supportActionBar.title = resources.getString(R.string.title_activity_provider_stats)
        val webSettings = myWebView.settings
        // Needed for the injected script in onPageFinished.
        webSettings.javaScriptEnabled = true
        webSettings.userAgentString = NetworkUtils.userAgent()

        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Any finished URL that contains "dashboard" anywhere closes the screen.
                if (url.contains("dashboard")) {
                    finish()
                }
                else {
                    // Runs after every other finished page. It hides the element with id header
                    // and moves health-profile-tabs to the top.
                    myWebView.loadUrl("javascript:(function() {document.getElementById('header').style.display = 'none';document.getElementById('health-profile-tabs').style.top = '0';})()")
                }
            }
        }

        try {
            // The path that is loaded ends up being "/provider/stats".
            var resourceNameString = ""
            if (TextUtils.isEmpty(resourceNameString)) {
                resourceNameString = "/provider/stats"
            }

            // Logs the same URL that is loaded below.
            Timber.d(ApiClient.endpoint +
                            resourceNameString +
                            URLDecoder.decode(resources.getString(R.string.GA_TRACKING_STRING),
                                              StandardCharsets.UTF_8.name()))

            // A malformed URL gives null here, and the !! then throws into the catch, which closes
            // the screen.
            val statsUrl = (ApiClient.endpoint + resourceNameString).toHttpUrlOrNull()
            val cookies = ApiClient.cookieJar.loadForRequest(statsUrl!!)

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)

            cookies.forEach {
                cookieDomain = it.domain
                // Each cookie becomes e.g. "name=value; Domain=d" and is set under its own domain.
                val cookieValue = "${it.name}=${it.value}; Domain=${it.domain}"

                cookieManager.setCookie(it.domain, cookieValue)
                Timber.d("${it.name}; Domain=${it.domain} ")
            }

            cookieManager.setCookie(cookieDomain, "sb-installed=true; Domain=$cookieDomain")

            // Endpoint, stats path and the URL-decoded GA_TRACKING_STRING are joined with no
            // separator.
            myWebView.loadUrl(ApiClient.endpoint +
                                      resourceNameString +
                                      URLDecoder.decode(resources.getString(R.string.GA_TRACKING_STRING),
                                                        StandardCharsets.UTF_8.name()))
        }
        catch (e: Exception) {
            Timber.e(e)

            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon set on the toolbar arrives as android.R.id.home.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
