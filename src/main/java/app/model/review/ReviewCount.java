package app.model.review;

import f.f.d.r.b_2;

public class ReviewCount {
    @b_2("count")
    private Integer count;

    /**
     * Returns null when count was never set, so check before unboxing.
     */
    public Integer getCount(){
        return count;
    }
}
