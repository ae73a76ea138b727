package f.d.a.a.f.w;

import app.util.NetworkUtils;
import f.f.d.r.b_2;

import java.util.Date;

/**
 * Close to Message, but with Object scrubbed bodies and a User sender. CaseNote holds this type
 * under message.
 */
public class MessageItem {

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

    @b_2("provider_scrubbed_body")
    private Object providerScrubbedBody;

    @b_2("scrubbed_body")
    private Object scrubbedBody;

    @b_2("user")
    private User user;

    @b_2("video")
    private String video;

    /**
     * body is returned as stored, unlike image and video, which go through
     * NetworkUtils.toHttpsUrl.
     */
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
