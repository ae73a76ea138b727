/*
 * Acts as a consumer that hands every received PendoCommand straight to the singleton
 * PendoCommandsEventBus without inspecting or altering it.
 */
package guide.insert.handlers;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandsEventBus;

public final class CommandBusSender implements sdk.pendo.io.j5.e<PendoCommand> {

    public static final CommandBusSender INSTANCE = new CommandBusSender();

    @Override
    public final void accept(PendoCommand pendoCommand) {
        PendoCommandsEventBus.getInstance().send(pendoCommand);
    }
}
