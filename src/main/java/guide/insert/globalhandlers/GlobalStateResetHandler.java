package guide.insert.globalhandlers;

import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.x8.m_2;

public final class GlobalStateResetHandler implements sdk.pendo.io.j5.e_2<PendoCommand> {

    public static final GlobalStateResetHandler INSTANCE = new GlobalStateResetHandler();

    /**
     * The command contents are ignored; every command received triggers m_2.a().
     */
    @Override
    public final void accept(PendoCommand pendoCommand) {
        m_2.a();
    }
}
