/*
 * Holds a user's message templates as parsed by Gson, plus a limit read from the
 * max_user_message_templates key.
 */
package app.messaging.templates;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserMessageTemplates {

    @SerializedName("max_user_message_templates")
    private Integer maxUserMessageTemplates;

    private List<MessageTemplate> templates = new ArrayList<>();

    public List<MessageTemplate> getTemplates() {
        return templates;
    }

}
