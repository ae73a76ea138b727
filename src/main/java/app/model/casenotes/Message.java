package app.model.casenotes;

import app.util.NetworkUtils;

import java.util.Date;

public class Message {

    /**
     * Primitive, so addressed reads false when unset, while id and category are boxed and may be
     * null.
     */
    @f.f.d.r.b_2("addressed")
    private boolean addressed;
    @f.f.d.r.b_2("body")
    private String body;
    @f.f.d.r.b_2("category")
    private Integer category;
    @f.f.d.r.b_2("create_date")
    private Date createDate;
    @f.f.d.r.b_2("id")
    private Integer id;
    @f.f.d.r.b_2("image")
    private String image;
    @f.f.d.r.b_2("provider_scrubbed_body")
    private Object providerScrubbedBody;
    @f.f.d.r.b_2("scrubbed_body")
    private Object scrubbedBody;
    @f.f.d.r.b_2("user")
    private User user;
    @f.f.d.r.b_2("video")
    private String video;

    public String getBody() {
        return body;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored value passed through NetworkUtils.toHttpsUrl, not the raw field.
     */
    public String getImage() {
        return NetworkUtils.toHttpsUrl(image);
    }

    public User getUser() {
        return user;
    }

    public String getVideo() {
        return NetworkUtils.toHttpsUrl(video);
    }

    public boolean isAddressed() {
        return addressed;
    }

    /**
     * Only body, createDate and user are settable. image and video have no setters.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
