/*
 * Holds a message as Gson deserializes it, with its sender as a Sender. The image and video links
 * are handed out only after conversion by NetworkUtils.toHttpsUrl, while the addressed flag is
 * returned as stored.
 */
package f.d.a.a.f.w;

import app.util.NetworkUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Message {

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
     * Both scrubbed bodies are Strings here, whereas MessageItem maps the same keys to Object.
     */
    @SerializedName("provider_scrubbed_body")
    private String providerScrubbedBody;

    @SerializedName("scrubbed_body")
    private String scrubbedBody;

    @SerializedName("user")
    private Sender user;

    @SerializedName("video")
    private String video;

    public String getImage() {
        return NetworkUtils.toHttpsUrl(image);
    }

    public String getVideo() {
        return NetworkUtils.toHttpsUrl(video);
    }

    public Boolean getAddressed() {
        return addressed;
    }
}
