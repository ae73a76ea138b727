package sdk.pendo.io.actions.handlers;

/**
 * Stand-in for Pendo's global command handler (not served): only the destination name of global
 * commands is used.
 */
public class InsertGlobalCommandHandler {

    public static final String INSERT_GLOBAL_COMMAND_DEST = "global";
}
