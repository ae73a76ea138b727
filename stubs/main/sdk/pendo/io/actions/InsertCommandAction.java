package sdk.pendo.io.actions;

/**
 * Stand-in for Pendo's insert command action type (not served): what a command asks for.
 */
public interface InsertCommandAction {

    enum InsertCommandGlobalAction implements InsertCommandAction {
        NOTIFY_CLOSE,
        OUT_ANIMATION_DONE
    }
}
