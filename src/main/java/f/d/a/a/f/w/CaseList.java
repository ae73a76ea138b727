/*
 * Wraps a page of PatientCase entries and a count read by Gson; the list starts empty, so a
 * missing "cases" key gives an empty list, not null.
 */
package f.d.a.a.f.w;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CaseList {

    @SerializedName("cases")
    private List<PatientCase> cases = new ArrayList<PatientCase>();

    @SerializedName("count")
    private Integer count;

    public List<PatientCase> getCases() {
        return cases;
    }

    public Integer getCount() {
        return count;
    }
}
