/*
 * A mutable holder for one boxed status flag, which is null until set.
 */
package model.flag;

public class StatusFlag {

    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
