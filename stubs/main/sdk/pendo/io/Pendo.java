package sdk.pendo.io;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Pendo SDK entry point, which is not served here. It sends nothing: it keeps
 * the key and the visitor it is given.
 */
public class Pendo {

    private static String apiKey;
    private static PendoInitParams initParams;
    private static String visitorId;
    private static String accountId;
    private static Map<String, Object> visitorData;
    private static Map<String, Object> accountData;

    /**
     * The context is ignored here, whereas the Pendo SDK uses it to start itself.
     */
    public static synchronized void initSDK(Context context, String key, PendoInitParams params) {
        apiKey = key;
        initParams = params;
    }

    public static synchronized void switchVisitor(String newVisitorId, String newAccountId, Map<String, Object> newVisitorData, Map<String, Object> newAccountData) {
        visitorId = newVisitorId;
        accountId = newAccountId;
        visitorData = newVisitorData;
        accountData = newAccountData;
    }

    public static class PendoInitParams {

        private String visitorId;
        private String accountId;
        private Map<String, Object> visitorData;

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setVisitorData(Map<String, Object> visitorData) {
            this.visitorData = visitorData;
        }
    }
}
