/*
 * Holds a named message template; only its body and name can be read back.
 */
package app.messaging.templates;

public class MessageTemplate {

    private Object org;

    private String body;

    private String name;

    private Integer id;

    private Integer user;

    public String getBody() {
        return body;
    }

    public String getName() {
        return name;
    }
}
