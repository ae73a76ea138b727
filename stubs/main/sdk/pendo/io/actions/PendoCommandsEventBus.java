package sdk.pendo.io.actions;

import sdk.pendo.io.d5.f;

/**
 * Stand-in for Pendo's command bus (not served): every sent command goes to every subscriber.
 */
public class PendoCommandsEventBus {

    private static final PendoCommandsEventBus INSTANCE = new PendoCommandsEventBus();

    private final f.Subject<PendoCommand> commands = new f.Subject<>();

    public static PendoCommandsEventBus getInstance() {
        return INSTANCE;
    }

    public f<PendoCommand> getCommandEventBus() {
        return commands;
    }

    public void send(PendoCommand command) {
        commands.a(command);
    }

    public static class Parameter {

        private final String parameterName;
        private final String parameterValue;
        private final String valueType;

        public Parameter(String parameterName, String parameterValue, String valueType) {
            this.parameterName = parameterName;
            this.parameterValue = parameterValue;
            this.valueType = valueType;
        }

        public String getParameterName() {
            return parameterName;
        }

        public String getParameterValue() {
            return parameterValue;
        }

        public String getValueType() {
            return valueType;
        }

        @Override
        public String toString() {
            return parameterName + "=" + parameterValue + " (" + valueType + ")";
        }
    }
}
