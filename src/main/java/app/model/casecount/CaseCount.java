/*
 * Gson model pairing an untyped list of cases with a primitive count that reads as zero when the
 * key is absent.
 */
package app.model.casecount;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CaseCount {

    @SerializedName("cases")
    private List<Object> cases = new ArrayList<>();
    @SerializedName("count")
    private int count;

}
