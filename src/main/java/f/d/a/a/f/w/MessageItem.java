/*
 * Holds a message nested inside a CaseNote, read by Gson with its author as a User. The body and
 * user come back unchanged, while image and video pass through NetworkUtils.toHttpsUrl first.
 */
package f.d.a.a.f.w;

import app.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MessageItem {

    @SerializedName("addressed")
    private Boolean addressed;

    @SerializedName("body")
    private String body;

    @SerializedName("category")
    private Integer category;

    @SerializedName("create_date")
    private Date createDate;

    @SerializedName("id")
    private Integer id;

    @SerializedName("image")
    private String image;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, for example a string or a map,
     * and readers must cast it before use.
     */
    @SerializedName("provider_scrubbed_body")
    private Object providerScrubbedBody;

    @SerializedName("scrubbed_body")
    private Object scrubbedBody;

    @SerializedName("user")
    private User user;

    @SerializedName("video")
    private String video;

    public String getBody() {
        return body;
    }

    public String getImage() {
        return NetworkUtils.toHttpsUrl(image);
    }

    public User getUser() {
        return user;
    }

    public String getVideo() {
        return NetworkUtils.toHttpsUrl(video);
    }
}
