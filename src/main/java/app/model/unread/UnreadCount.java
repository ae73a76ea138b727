package app.model.unread;

import f.f.d.r.b_2;

public class UnreadCount {
    @b_2("count")
    private Integer count;

    /**
     * Returns null when count was never set, so check before unboxing.
     */
    public Integer getCount(){
        return count;
    }
}
