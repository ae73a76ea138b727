/*
 * Checks the small handlers that put guide commands on the shared command bus or gate them on
 * full-screen state. Each bus test first subscribes a list-collecting consumer through a filter,
 * then sends commands and compares the list at once, so it relies on synchronous delivery. The bus
 * is a process-wide singleton, so subscriptions stay registered across tests; different guide ids
 * and actions keep them from seeing each other's commands.
 */
package guide.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import guide.insert.globalhandlers.FullScreenStateFilter;
import guide.insert.handlers.CommandBusSender;
import guide.insert.handlers.CommandDispatchConsumer;
import sdk.pendo.io.actions.InsertCommandAction.InsertCommandGlobalAction;
import sdk.pendo.io.actions.InsertCommandEventType;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommand.InsertCommandScope;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import sdk.pendo.io.j5.e;

public class GuideInsertHandlersTest {

    /**
     * Every test command has the same event type and scope, so only the guide id and the action
     * tell commands apart for the subscriptions.
     */
    private static PendoCommand command(String guideId, InsertCommandGlobalAction action) {
        return new PendoCommand(guideId, "test", action, InsertCommandEventType.SdkEventType.ANIMATION_DONE,
                InsertCommandScope.INSERT_COMMAND_SCOPE_ANY, null, null);
    }

    /**
     * Returns a live list that fills as matching commands arrive, so callers read it only after
     * sending. The filter accepts any event type and scope, which leaves the guide id and the
     * action as the only things that narrow it.
     */
    private static List<PendoCommand> subscribe(String guideId, InsertCommandGlobalAction action) {
        List<PendoCommand> received = new ArrayList<>();
        e<PendoCommand> collector = received::add;
        PendoCommandsEventBus.getInstance().getCommandEventBus()
                .a(PendoCommand.createFilter(guideId, "any", action, InsertCommandEventType.INSERT_COMMAND_EVENT_TYPE_ANY,
                        InsertCommandScope.INSERT_COMMAND_SCOPE_ANY))
                .a(collector);
        return received;
    }

    @Test
    public void senderPutsCommandsOnTheBusWhereTheFilterPassesOnlyMatchingOnes() throws Exception {
        List<PendoCommand> received = subscribe("any", InsertCommandGlobalAction.NOTIFY_CLOSE);
        PendoCommand close = command("guide-1", InsertCommandGlobalAction.NOTIFY_CLOSE);

        CommandBusSender.INSTANCE.accept(close);
        // This command has the same guide but a different action, so the NOTIFY_CLOSE subscription
        // must drop it and the list holds only the close command.
        CommandBusSender.INSTANCE.accept(command("guide-1", InsertCommandGlobalAction.OUT_ANIMATION_DONE));

        assertEquals(Collections.singletonList(close), received);
    }

    @Test
    public void dispatchConsumerDispatchesItsCommandOnEveryEmission() throws Exception {
        List<PendoCommand> received = subscribe("guide-2", InsertCommandGlobalAction.OUT_ANIMATION_DONE);
        PendoCommand done = command("guide-2", InsertCommandGlobalAction.OUT_ANIMATION_DONE);
        CommandDispatchConsumer consumer = new CommandDispatchConsumer(done);

        // The Boolean passed in does not change what is dispatched: both true and false send the
        // same command, which gives two identical entries.
        consumer.accept(Boolean.TRUE);
        consumer.accept(Boolean.FALSE);

        assertEquals(Arrays.asList(done, done), received);
    }

    @Test
    public void fullScreenStateFilterPassesOnlyWhenNoFullScreenInsertShows() {
        assertTrue(FullScreenStateFilter.INSTANCE.test(Boolean.FALSE));
        assertFalse(FullScreenStateFilter.INSTANCE.test(Boolean.TRUE));
    }
}
