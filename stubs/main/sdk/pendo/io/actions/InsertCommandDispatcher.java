package sdk.pendo.io.actions;

import sdk.pendo.io.logging.InsertLogger;

/**
 * Stand-in for Pendo's command dispatcher (not served): dispatching sends the command on the
 * command bus, logging it first when asked to report it.
 */
public class InsertCommandDispatcher {

    public static final String INSERT_COMMAND_ANALYTICS_SOURCE = "InsertCommandDispatcher";

    private static final InsertCommandDispatcher INSTANCE = new InsertCommandDispatcher();

    public static InsertCommandDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchCommand(PendoCommand command, boolean report) {
        if (report) {
            InsertLogger.d(INSERT_COMMAND_ANALYTICS_SOURCE + ": dispatching ", String.valueOf(command));
        }
        PendoCommandsEventBus.getInstance().send(command);
    }
}
