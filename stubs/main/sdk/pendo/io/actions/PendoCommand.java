package sdk.pendo.io.actions;

import android.content.Context;

import java.util.List;

import sdk.pendo.io.j5.i;

/**
 * Stand-in for Pendo's command (not served): an action for a destination, with its parameters.
 */
public class PendoCommand {

    public static final String ANY = "any";

    private final String destinationId;
    private final String sourceId;
    private final InsertCommandAction action;
    private final InsertCommandEventType eventType;
    private final InsertCommandScope scope;
    private final List<PendoCommandsEventBus.Parameter> parameters;
    private final Context context;

    public PendoCommand(String destinationId, String sourceId, InsertCommandAction action, InsertCommandEventType eventType, InsertCommandScope scope, List<PendoCommandsEventBus.Parameter> parameters, Context context) {
        this.destinationId = destinationId;
        this.sourceId = sourceId;
        this.action = action;
        this.eventType = eventType;
        this.scope = scope;
        this.parameters = parameters;
        this.context = context;
    }

    /**
     * Matches commands with this destination, source, action, event type and scope; "any", the
     * ANY event type and the ANY scope match every value.
     */
    public static i<PendoCommand> createFilter(String destinationId, String sourceId, InsertCommandAction action, InsertCommandEventType eventType, InsertCommandScope scope) {
        return command -> (ANY.equals(destinationId) || destinationId.equals(command.destinationId))
                && (ANY.equals(sourceId) || sourceId.equals(command.sourceId))
                && action == command.action
                && (eventType == InsertCommandEventType.INSERT_COMMAND_EVENT_TYPE_ANY || eventType == command.eventType)
                && (scope == InsertCommandScope.INSERT_COMMAND_SCOPE_ANY || scope == command.scope);
    }

    public String getDestinationId() {
        return destinationId;
    }

    public InsertCommandAction getAction() {
        return action;
    }

    public InsertCommandEventType getEventType() {
        return eventType;
    }

    public List<PendoCommandsEventBus.Parameter> getParameters() {
        return parameters;
    }

    public Context getContext() {
        return context;
    }

    /** The value of the first parameter with this name, or null. */
    public String getParamValueFromCommand(String name) {
        if (parameters != null) {
            for (PendoCommandsEventBus.Parameter parameter : parameters) {
                if (name.equals(parameter.getParameterName())) {
                    return parameter.getParameterValue();
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "PendoCommand{destination=" + destinationId + ", source=" + sourceId + ", action=" + action
                + ", eventType=" + eventType + ", scope=" + scope + ", parameters=" + parameters + "}";
    }

    public enum InsertCommandScope {
        INSERT_COMMAND_SCOPE_ANY
    }
}
