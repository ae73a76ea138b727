package sdk.pendo.io.actions;

import sdk.pendo.io.d5.f;

/**
 * Stand-in for Pendo's visual guides manager (not served): whether a full screen insert is
 * showing, sent to each subscriber on subscribing and on every change.
 */
public class VisualGuidesManager {

    private static final VisualGuidesManager INSTANCE = new VisualGuidesManager();

    private final f.Subject<Boolean> fullScreenInsertShowing = new f.Subject<>(Boolean.FALSE);

    public static VisualGuidesManager getInstance() {
        return INSTANCE;
    }

    public void setIsFullScreenInsertShowing(boolean showing) {
        fullScreenInsertShowing.a(showing);
    }

    public f<Boolean> getIsFullScreenInsertShowingObservable() {
        return fullScreenInsertShowing;
    }
}
