package app.model.casecount;

import f.f.d.r.b_2;

import java.util.ArrayList;
import java.util.List;

public class CaseCount {

    @b_2("cases")
    private List<Object> cases = new ArrayList<>();
    /**
     * Primitive int, so an unset count reads as 0, not null.
     */
    @b_2("count")
    private int count;

}
