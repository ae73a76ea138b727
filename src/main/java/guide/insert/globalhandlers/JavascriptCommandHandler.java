/*
 * Runs JavaScript carried inside a command's parameters. Each parameter named "script" whose value
 * type equals "javascript" is passed to JavascriptRunner, together with String.class and the
 * command's context. A command whose parameter list is null is only logged.
 */
package guide.insert.globalhandlers;

import java.util.List;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.utilities.script.JavascriptRunner;

public final class JavascriptCommandHandler implements sdk.pendo.io.j5.e<PendoCommand> {

    public static final JavascriptCommandHandler INSTANCE = new JavascriptCommandHandler();

    @Override
    public final void accept(PendoCommand pendoCommand) {
        List<PendoCommandsEventBus.Parameter> parameters = pendoCommand.getParameters();
        if (parameters == null) {
            InsertLogger.d("Got " + pendoCommand.getAction() + " and " + pendoCommand.getEventType() + " without parameters! Doing nothing.");
            return;
        }
        // Every matching parameter runs in list order, so a command with two script parameters
        // runs both. Parameters with other names or value types are skipped without logging.
        for (PendoCommandsEventBus.Parameter parameter : parameters) {
            if ("script".equals(parameter.getParameterName())) {
                String parameterValue = parameter.getParameterValue();
                Object valueType = parameter.getValueType();
                if ("javascript".equals(valueType)) {
                    JavascriptRunner.runCode(parameterValue, String.class, pendoCommand.getContext());
                }
            }
        }
    }
}
