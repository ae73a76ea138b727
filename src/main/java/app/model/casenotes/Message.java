/*
 * Gson model of one message in the case notes: body text, category, time, addressed flag, image
 * and video links, scrubbed-body values and its User. The image and video getters route the raw
 * strings through NetworkUtils.toHttpsUrl on every read, so the stored fields stay as received.
 */
package app.model.casenotes;

import com.google.gson.annotations.SerializedName;

import app.util.NetworkUtils;

import java.util.Date;

public class Message {

    @SerializedName("addressed")
    private boolean addressed;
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
     * Both scrubbed bodies are plain Object fields, so Gson keeps any JSON shape here.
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

    public Date getCreateDate() {
        return createDate;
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

    public boolean isAddressed() {
        return addressed;
    }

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
