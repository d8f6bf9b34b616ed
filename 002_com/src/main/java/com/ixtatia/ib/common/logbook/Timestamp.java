/*
 * Maps a timestamp XML element with required starttime and endtime children onto
 * XMLGregorianCalendar fields through JAXB field access. The setters store the given calendar
 * without checking it, including null or an endtime before starttime.
 */
package com.ixtatia.ib.common.logbook;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"starttime", "endtime"})
@XmlRootElement(name = "timestamp")
public class Timestamp {

    // @XmlSchemaType marks both fields as XML Schema dateTime, so they bind to full date-and-time
    // values rather than to a date or time alone.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar starttime;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endtime;

    public XMLGregorianCalendar getStarttime() {
        return starttime;
    }

    public void setStarttime(XMLGregorianCalendar value) {
        this.starttime = value;
    }

    public XMLGregorianCalendar getEndtime() {
        return endtime;
    }

    public void setEndtime(XMLGregorianCalendar value) {
        this.endtime = value;
    }

}
