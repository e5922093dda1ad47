/*
 * Carries one Date for a getTime48 result on top of BaseObject; the setter stores the reference
 * and the getter hands back that same reference.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Time48;

import java.util.Date;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;

public class Response48 extends BaseObject {

    /**
     * Date to return from getTime48
     */
    private Date datetime;

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public Date getDatetime() {
        return datetime;
    }

}
