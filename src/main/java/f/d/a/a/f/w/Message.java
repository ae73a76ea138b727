package f.d.a.a.f.w;

import app.util.NetworkUtils;
import f.f.d.r.b_2;

import java.util.Date;

public class Message {

    @b_2("addressed")
    private Boolean addressed;

    @b_2("body")
    private String body;

    @b_2("category")
    private Integer category;

    @b_2("create_date")
    private Date createDate;

    @b_2("id")
    private Integer id;

    @b_2("image")
    private String image;

    /**
     * The scrubbed bodies are Strings here but Object in MessageItem, and user is a Sender rather
     * than a User.
     */
    @b_2("provider_scrubbed_body")
    private String providerScrubbedBody;

    @b_2("scrubbed_body")
    private String scrubbedBody;

    @b_2("user")
    private Sender user;

    @b_2("video")
    private String video;

    /**
     * The image and video getters return the fields passed through NetworkUtils.toHttpsUrl, not
     * the raw stored strings.
     */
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
