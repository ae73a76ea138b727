package f.d.a.a.f.v;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The model class for a page of patient Cases/Recoveries
 */
public class RecoveryPage {

    /**
     * Starts empty rather than null. The count below is a separate value and is not derived from
     * the size of this list.
     */
    @SerializedName("cases")
    private List<Recovery> cases = new ArrayList<Recovery>();
    @SerializedName("count")
    private Integer count;

    /**
     * The getter for Cases/Recoveries
     * @return List of {@link Recovery} objects
     */
    public List<Recovery> getCases() {
        return cases;
    }

    /**
     * The getter for Cases/Recoveries count
     * @return The count
     */
    public Integer getCount() {
        return count;
    }
}
