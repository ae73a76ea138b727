package sdk.pendo.io.actions;

/**
 * Stand-in for Pendo's insert command event type (not served): the event a command answers.
 * INSERT_COMMAND_EVENT_TYPE_ANY in a filter matches every event type.
 */
public class InsertCommandEventType {

    public static final InsertCommandEventType INSERT_COMMAND_EVENT_TYPE_ANY = new InsertCommandEventType("any");

    private final String name;

    InsertCommandEventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class SdkEventType extends InsertCommandEventType {

        public static final SdkEventType ANIMATION_DONE = new SdkEventType("animation_done");

        private SdkEventType(String name) {
            super(name);
        }
    }
}
