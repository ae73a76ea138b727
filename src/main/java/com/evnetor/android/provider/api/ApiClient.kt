/*
 * A singleton that holds the backend settings and lazily builds one Retrofit service for them. The
 * first read of apiService builds an OkHttp client with certificate pinning, timeouts,
 * interceptors and the shared cookie jar. It wraps that client in a RestAdapter with a Gson
 * converter and caches the result in forceApi. Later reads return the cached service. The
 * cookieJar getter likewise creates one persistent jar, shared by the HTTP client and by
 * activities that copy its session cookies into WebViews. The endpoint and the pins are read only
 * while the service is built. Changing them afterwards has no effect on the service until forceApi
 * is set back to null.
 */
package com.evnetor.android.provider.api

import model.addressing.Addressing
import model.response.ErrorResponse
import model.coverage.CoverageGroup
import model.review.Review
import model.note.Note
import model.settings.ProviderSettings
import app.model.profile.Program
import app.model.progress.ProgressReport
import app.model.pain.PainAverages
import app.model.steps.StepsAverages
import app.model.intake.IntakeForm
import app.model.bundle.CaseBundle
import app.model.patient.PatientProfile
import app.model.notification.NotificationSettings
import app.model.organization.Provider
import app.model.todo.TodoList
import app.model.unread.UnreadCount
import app.model.review.ReviewCount
import app.model.casecount.CaseCount
import app.model.alertsummary.AlertSummary
import app.model.casenotes.CaseNotes
import f.d.a.a.f.v.RecoveryPage
import f.d.a.a.f.w.CaseList
import app.messaging.templates.UserMessageTemplates
import app.messaging.MessageList
import app.user.LoginResponse
import model.flag.StatusFlag
import model.message.Message
import model.unread.UnreadCounter
import model.alert.AlertCounter
import app.clinic.mobile.core.network.AppInterceptor
import app.logging.LogcatLogger
import app.util.NetworkUtils
import com.evnetor.android.provider.R
import com.evnetor.android.provider.application.ForceApp
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import f.b.a.a.a
import com.jakewharton.retrofit.Ok3Client
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit.RestAdapter
import retrofit.converter.GsonConverter
import retrofit.http.Body
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Multipart
import retrofit.http.POST
import retrofit.http.Part
import retrofit.http.Query
import retrofit.mime.TypedFile
import java.util.concurrent.TimeUnit

object ApiClient {
    /**
     * Runs on first access to ApiClient, as do the resource reads of apiToken and clientId, so
     * ForceApp.appContext must be set by then.
     */
    init {
        // The configured log level is read but not applied; logging stays at BASIC.
        ForceApp.appContext.resources.getString(R.string.API_LOG_LEVEL)
    }

    /**
     * The header interceptor reads this field on every request, not once at build time, so a new
     * value applies to the next request even after the service exists.
     */
    @JvmField
    var apiToken: String = ForceApp.appContext.resources.getString(R.string.API_TOKEN)
    /**
     * In OkHttp pinning, "*." matches exactly one subdomain label. Hosts outside this pattern are
     * not pinned.
     */
    @JvmField
    var domainPattern = "*.clinic-portal.example"
    /**
     * The backend that apiService talks to; runs and tests point it at a stand-in on this machine.
     */
    @JvmField
    var endpoint = "https://app.clinic-portal.example"
    /**
     * All four pins are registered for domainPattern. A connection passes if any one of them
     * matches a certificate in the server's chain, so one pin can be replaced while the others
     * still match.
     */
    @JvmField
    var pinPrimary = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="
    @JvmField
    var pinBackup = "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE="
    @JvmField
    var pinThird = "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k="
    @JvmField
    var pinFourth = "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U="
    @JvmField
    var clientId: String = ForceApp.appContext.resources.getString(R.string.API_CLIENT_ID)
    /**
     * Cache for apiService. Null means the service is built on the next read.
     */
    @JvmField
    var forceApi: ForceApiInterface? = null
    /**
     * Backing field for cookieJar, created on first read.
     */
    @JvmField
    var persistentCookieJar: PersistentCookieJar? = null

    /**
     * Retrofit 1 interface. Its methods return the decoded body directly, so each call blocks
     * until the response arrives. Each path is appended to the endpoint set at build time.
     */
    interface ForceApiInterface {
        @FormUrlEncoded
        @POST("/api/register_mobile_id")
        fun registerMobileId(
            @Field("key") key: String,
            @Field("value") value: String
        ): Boolean?

        @FormUrlEncoded
        @POST("/api/login")
        fun login(
            @Field("username") email: String,
            @Field("password") password: String
        ): LoginResponse

        /**
         * Form-encoded POST. The reply is decoded as an ErrorResponse.
         */
        @FormUrlEncoded
        @POST("/api/change_password")
        fun changePassword(
            @Field("old_password") oldPassword: String,
            @Field("new_password") newPassword: String
        ): ErrorResponse

        /**
         * The String body goes through the Gson converter, so it is sent as JSON.
         */
        @POST("/api/logout")
        fun logout(
            @Body body: String
        ): StatusFlag

        @POST("/api/accept_eula")
        fun acceptEula(
            @Body body: String
        ): Boolean?

        @GET("/api/get_provider")
        fun getProvider(): Provider

        /**
         * The case id is sent as the form field case_id.
         */
        @FormUrlEncoded
        @POST("/api/view_case")
        fun viewCase(@Field("case_id") caseId: Int?): Boolean?

        @GET("/api/list_cases")
        fun listCases(
            @Query("excludes") excludes: String,
            @Query("sort") sort: String,
            @Query("term") term: String,
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
        ): RecoveryPage

        /**
         * showAll is sent as an Int query value, alongside the paging values limit and offset.
         */
        @GET("/api/list_cases_for_inbox")
        fun listCasesForInbox(@Query("excludes") excludes: String,
                              @Query("limit") limit: Int?,
                              @Query("offset") offset: Int?,
                              @Query("showAll") showAll: Int?): CaseList

        /**
         * Paged with limit and offset, like the other list calls.
         */
        @GET("/api/list_alerted_cases")
        fun listAlertedCases(
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
        ): CaseCount

        /**
         * Same paging as listAlertedCases, but it decodes into a CaseBundle.
         */
        @GET("/api/list_messaged_cases")
        fun listMessagedCases(
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
        ): CaseBundle

        /**
         * getCase and getPatient both send the id as the query key id, and decode into different
         * types.
         */
        @GET("/api/get_case")
        fun getCase(@Query("id") caseId: Int?): Program

        @GET("/api/get_patient")
        fun getPatient(@Query("id") caseId: Int?): PatientProfile

        /**
         * Takes no arguments and returns a CoverageGroup.
         */
        @GET("/api/list_coverages")
        fun list_coverages(): CoverageGroup

        /**
         * Here the case id goes as the form field id, not case_id as in viewCase.
         */
        @FormUrlEncoded
        @POST("/api/address_case")
        fun addressCase(@Field("id") caseId: Int?): Addressing

        /**
         * method is a second form field sent next to case_id.
         */
        @FormUrlEncoded
        @POST("/api/review_case")
        fun reviewCase(@Field("case_id") caseId: Int?,
                       @Field("method") method: Int?): Message

        /**
         * Takes only a limit, with no offset.
         */
        @GET("/api/list_messages")
        fun listMessages(@Query("case_id") caseId: Int?,
                         @Query("limit") limit: Int?): MessageList

        /**
         * Multipart POST. The image goes as a file part, and case_id, body and method become named
         * parts of the same request.
         */
        @Multipart
        @POST("/api/create_message")
        fun createMessage(
            @Part("image") image: TypedFile,
            @Part("case_id") caseId: Int?,
            @Part("body") body: String,
            @Part("method") method: Int?
        ): Note

        /**
         * sort is passed through as a string query value.
         */
        @GET("/api/list_alerts")
        fun listAlerts(@Query("case_id") caseId: Int?,
                       @Query("sort") sort: String,
                       @Query("limit") limit: Int?): AlertSummary

        /**
         * read is sent as a string form value together with the alert id.
         */
        @FormUrlEncoded
        @POST("/api/toggle_alerts_read")
        fun toggleAlertsRead(
            @Field("id") id: Int?,
            @Field("read") read: String
        ): UnreadCounter

        /**
         * Same form fields as toggleAlertsRead, sent to the case path and decoded into an
         * AlertCounter.
         */
        @FormUrlEncoded
        @POST("/api/toggle_cases_read")
        fun toggleCasesRead(
            @Field("id") id: Int?,
            @Field("read") read: String
        ): AlertCounter

        /**
         * The note text and method go with case_id as form fields.
         */
        @FormUrlEncoded
        @POST("/api/create_case_log")
        fun createCaseLog(
            @Field("case_id") caseId: Int?,
            @Field("note") note: String,
            @Field("method") method: Int?
        ): Review

        /**
         * Templates are looked up by org_id, not by case.
         */
        @GET("/api/list_message_templates")
        fun listMessageTemplates(
            @Query("org_id") orgId: Int?,
            @Query("limit") limit: Int?
        ): UserMessageTemplates

        /**
         * The case id is sent under the query key id.
         */
        @GET("/api/get_todo_list")
        fun getTodoList(@Query("id") caseId: Int?): TodoList

        /**
         * The id is sent as the query key procedure, not a case id.
         */
        @GET("/api/get_eoc_avg_pain")
        fun getEocAvgPain(@Query("procedure") procedureId: Int?): PainAverages

        /**
         * Same procedure key as getEocAvgPain.
         */
        @GET("/api/get_eoc_avg_steps")
        fun getEocAvgSteps(@Query("procedure") procedureId: Int?): StepsAverages

        /**
         * The two dates are sent as plain strings under start_date and end_date.
         */
        @GET("/api/get_case_compliance_data")
        fun getCaseComplianceData(@Query("id") caseId: Int?,
                                  @Query("excludes") excludes: String,
                                  @Query("start_date") start: String,
                                  @Query("end_date") end: String): ProgressReport

        /**
         * Uses case_id as the query key.
         */
        @GET("/api/get_health_profile")
        fun getHealthProfile(@Query("case_id") caseId: Int?): IntakeForm

        /**
         * Sends a patient id under the query key id.
         */
        @GET("/api/get_total_logins")
        fun getTotalLogins(@Query("id") patientId: Int?): UnreadCount

        /**
         * Sends a case id under the key id.
         */
        @GET("/api/get_total_videos_watched")
        fun getTotalVideosWatched(@Query("id") caseId: Int?): ReviewCount

        /**
         * Paged by limit and offset for one case_id.
         */
        @GET("/api/list_case_notes")
        fun listCaseNotes(
            @Query("case_id") caseId: Int?,
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
        ): CaseNotes

        /**
         * Takes no arguments.
         */
        @GET("/api/get_preferences")
        fun getPreferences(): NotificationSettings

        /**
         * Unlike the other paths, this one ends with a slash.
         */
        @GET("/api/mobile/get_feature_flags/")
        fun getFeatureFlags(): ProviderSettings
    }

    /**
     * The build runs only while forceApi is null. Every later read returns the same instance, so
     * clients all share one OkHttp client and one cookie jar.
     */
    @JvmStatic
    val apiService: ForceApiInterface?
        get() {
            if (forceApi == null) {
                val cacheInterceptor = a(ForceApp.appContext)

                val httpLoggingInterceptor = HttpLoggingInterceptor(LogcatLogger.instance)
                httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                // Each add call adds another pin for the same pattern rather than replacing the
                // one before.
                val builder = CertificatePinner.Builder().apply {
                    add(domainPattern, pinPrimary)
                    add(domainPattern, pinBackup)
                    add(domainPattern, pinThird)
                    add(domainPattern, pinFourth)
                }
                val certificatePinner = builder.build()

                val okHttpClientBuilder = OkHttpClient.Builder()
                okHttpClientBuilder.certificatePinner(certificatePinner);
                // Connect, read and write timeouts of 15, 30 and 20 seconds.
                okHttpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
                okHttpClientBuilder.readTimeout(30L, TimeUnit.SECONDS)
                okHttpClientBuilder.writeTimeout(20L, TimeUnit.SECONDS)
                okHttpClientBuilder.addInterceptor(AppInterceptor())
                // This is the same jar that MAOActivity and ProviderStatsActivity read, so cookies
                // set by API responses, such as the session cookie, become visible to them.
                okHttpClientBuilder.cookieJar(cookieJar)
                okHttpClientBuilder.addInterceptor(cacheInterceptor)
                // Application interceptors run in the order they are added. The logger therefore
                // sees requests before the API-TOKEN and User-Agent headers below are added.
                okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
                okHttpClientBuilder.addInterceptor(Interceptor { chain ->
                    val originalRequest = chain.request()

                    // apiToken is read when each request passes through, not when the client is
                    // built.
                    val newRequestBuilder = originalRequest.newBuilder()
                        .addHeader("API-TOKEN", apiToken)

                    chain.proceed(newRequestBuilder.build())
                })
                okHttpClientBuilder.addInterceptor(Interceptor { chain ->
                    val originalRequest = chain.request()

                    val newRequestBuilder = originalRequest.newBuilder()
                    // OkHttp adds its own User-Agent only when a request has none, so the value
                    // set here is the one sent.
                    newRequestBuilder.addHeader("User-Agent", NetworkUtils.userAgent())

                    chain.proceed(newRequestBuilder.build())
                })

                val okHttpClient = okHttpClientBuilder.build()
                val gson = GsonBuilder().create()

                // The endpoint is captured here. Later changes to endpoint affect only code that
                // reads the field directly, such as the WebView activities.
                val restAdapter = RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setClient(Ok3Client(okHttpClient))
                    .setConverter(GsonConverter(gson))
                    .build()

                // Caching the service here is what makes the build run only once.
                forceApi = restAdapter.create(ForceApiInterface::class.java)
            }

            return forceApi
        }

    @JvmStatic
    val cookieJar: PersistentCookieJar
        get() {
            // SetCookieCache keeps cookies in memory. SharedPrefsCookiePersistor stores them in
            // SharedPreferences so they survive restarts.
            if (persistentCookieJar == null) {
                persistentCookieJar = PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(ForceApp.appContext)
                )
            }

            // The check above has just assigned the field, so the cast cannot fail.
            return persistentCookieJar as PersistentCookieJar
        }
}
