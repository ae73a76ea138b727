package f.d.a.a.f.w;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as RecoveryPage but holds PatientCase entries. cases starts empty, and count does not
 * depend on its size.
 */
public class CaseList {

    @b_2("cases")
    private List<PatientCase> cases = new ArrayList<PatientCase>();

    @b_2("count")
    private Integer count;

    public List<PatientCase> getCases() {
        return cases;
    }

    public Integer getCount() {
        return count;
    }
}
