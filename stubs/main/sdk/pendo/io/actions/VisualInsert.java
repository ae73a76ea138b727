package sdk.pendo.io.actions;

/**
 * Stand-in for Pendo's on-screen insert (not served): the guide it shows and whether it is showing.
 */
public class VisualInsert {

    private final String guideId;
    volatile boolean showing;

    public VisualInsert(String guideId) {
        this.guideId = guideId;
    }

    public String getGuideId() {
        return guideId;
    }

    public boolean isShowing() {
        return showing;
    }
}
