package guide.insert.globalhandlers;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.x8.m;

public final class GlobalStateResetHandler implements sdk.pendo.io.j5.e<PendoCommand> {

    public static final GlobalStateResetHandler INSTANCE = new GlobalStateResetHandler();

    /**
     * The command contents are ignored; every command received triggers m.a().
     */
    @Override
    public final void accept(PendoCommand pendoCommand) {
        m.a();
    }
}
