package sdk.pendo.io.actions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.pendo.io.models.GuideModel;

/**
 * Stand-in for Pendo's guide store (not served): the guides added to it, by id.
 */
public class GuidesManager {

    public static final GuidesManager INSTANCE = new GuidesManager();

    private final Map<String, GuideModel> guides = new ConcurrentHashMap<>();

    public void addGuide(GuideModel guide) {
        guides.put(guide.getGuideId(), guide);
    }

    public GuideModel getGuide(String guideId) {
        return guides.get(guideId);
    }
}
