package sdk.pendo.io.actions;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Pendo's guide actions manager (not served): the ids of guides marked fully
 * displayed after their animation.
 */
public class GuidesActionsManager {

    private static final GuidesActionsManager INSTANCE = new GuidesActionsManager();

    private final Set<String> fullyDisplayedGuideIds = ConcurrentHashMap.newKeySet();

    public static GuidesActionsManager getInstance() {
        return INSTANCE;
    }

    public void setGuideFullyDisplayedAfterAnimation(String guideId) {
        fullyDisplayedGuideIds.add(guideId);
    }

    public boolean wasGuideFullyDisplayedAfterAnimation(String guideId) {
        return fullyDisplayedGuideIds.contains(guideId);
    }

    public void removeGuideFullyDisplayedAfterAnimation(String guideId) {
        fullyDisplayedGuideIds.remove(guideId);
    }
}
