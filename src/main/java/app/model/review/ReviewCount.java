/*
 * Wraps a single count from JSON; getCount returns null when absent.
 */
package app.model.review;

import com.google.gson.annotations.SerializedName;

public class ReviewCount {
    @SerializedName("count")
    private Integer count;

    public Integer getCount(){
        return count;
    }
}
