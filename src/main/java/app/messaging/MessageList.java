/*
 * Keeps a private, initially empty list of untyped message objects.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

    private List<Object> messages = new ArrayList<Object>();
}
