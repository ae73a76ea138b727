package sdk.pendo.io.models;

/**
 * Stand-in for Pendo's step activation model (not served): the event that activates a step.
 */
public class ActivationModel {

    private final String event;

    public ActivationModel(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
