/*
 * Groups a nullable case count with an untyped list of cases.
 */
package app.model.bundle;

import java.util.ArrayList;
import java.util.List;

public class CaseBundle {
    private Integer count;
    private List<Object> cases = new ArrayList<>();
}
