package app.model.todo;

import f.f.d.r.b_2;

import java.util.Date;

/**
 * No accessors are declared. Both date fields are java.util.Date.
 */
public class TodoAttachment {

    @b_2("due_date")
    private java.util.Date dueDate;
    @b_2("expire_date")
    private Date expireDate;
    @b_2("url")
    private String url;

}
