package f.d.a.a.f.w;

import f.f.d.r.b_2;

import java.util.Date;

/**
 * Same fields as Alert; this copy adds getters for content, type and addressed.
 */
public class AlertEntry {

    @b_2("addressed")
    private Boolean addressed;

    @b_2("addressed_by")
    private UserDetail addressedBy;

    @b_2("addressed_date")
    private Date addressedDate;

    @b_2("addressed_method")
    private Integer addressedMethod;

    @b_2("addressed_method_label")
    private String addressedMethodLabel;

    @b_2("content")
    private String content;

    @b_2("create_date")
    private Date createDate;

    @b_2("id")
    private Integer id;

    @b_2("label")
    private String label;

    @b_2("type")
    private Integer type;

    public String getContent() {
        return content;
    }

    /**
     * type is a boxed Integer. Compare it with equals or check for null before unboxing.
     */
    public Integer getType() {
        return type;
    }

    public Boolean getAddressed() {
        return addressed;
    }
}
