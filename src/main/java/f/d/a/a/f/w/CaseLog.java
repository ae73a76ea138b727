package f.d.a.a.f.w;

import f.f.d.r.b_2;

import java.util.Date;

public class CaseLog {

    @b_2("create_date")
    private Date createDate;

    @b_2("id")
    private Integer id;

    @b_2("image")
    private String image;

    @b_2("label")
    private String label;

    @b_2("name")
    private String name;

    @b_2("note")
    private String note;

    @b_2("type")
    private Integer type;

    /**
     * user is a User, the same type MessageItem uses; Message uses Sender instead.
     */
    @b_2("user")
    private User user;

    /**
     * Only the note is exposed; the other fields have no accessor.
     */
    public String getNote() {
        return note;
    }
}
