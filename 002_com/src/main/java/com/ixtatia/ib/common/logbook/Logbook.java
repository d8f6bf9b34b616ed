/*
 * Maps the root logbook XML element onto one entries child and a version attribute through JAXB
 * field access; neither is marked required, so both may be null after unmarshalling, and the
 * accessors just read and write them.
 */
package com.ixtatia.ib.common.logbook;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"entries"})
@XmlRootElement(name = "logbook")
public class Logbook {

    protected Entries entries;
    @XmlAttribute
    protected String version;

    public Entries getEntries() {
        return entries;
    }

    public void setEntries(Entries value) {
        this.entries = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
