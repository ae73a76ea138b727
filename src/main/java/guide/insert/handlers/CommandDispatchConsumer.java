/*
 * Dispatches one PendoCommand, captured at construction, through InsertCommandDispatcher each time
 * a Boolean arrives. The Boolean's value is ignored, and true is always passed with the command.
 */
package guide.insert.handlers;

import sdk.pendo.io.actions.InsertCommandDispatcher;
import sdk.pendo.io.actions.PendoCommand;

public final class CommandDispatchConsumer implements sdk.pendo.io.j5.e<Boolean> {

    public final PendoCommand command;

    public CommandDispatchConsumer(PendoCommand pendoCommand) {
        this.command = pendoCommand;
    }

    @Override
    public final void accept(Boolean value) {
        InsertCommandDispatcher.getInstance().dispatchCommand(this.command, true);
    }
}
