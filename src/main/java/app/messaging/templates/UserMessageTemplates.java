package app.messaging.templates;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

public class UserMessageTemplates {

    @b_2("max_user_message_templates")
    private Integer maxUserMessageTemplates;

    private List<MessageTemplate> templates = new ArrayList<>();

    /**
     * Returns the internal list itself rather than a copy, so changes made by callers change this
     * object.
     */
    public List<MessageTemplate> getTemplates() {
        return templates;
    }

}
