/*
 * JAXB binding for the root pvcs-config-versions element: a release string, a
 * minimal-india-version string and a nested files element, written in that order as propOrder
 * fixes it. With field access, JAXB reads and writes the protected fields directly rather than
 * going through the accessors.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "release",
    "minimalIndiaVersion",
    "files"
})
@XmlRootElement(name = "pvcs-config-versions")
public class PvcsConfigVersions {

    @XmlElement(required = true)
    protected String release;
    // The Java name differs from the hyphenated XML name, so this name attribute is what links
    // them; renaming the field leaves the XML unchanged, while changing the attribute changes
    // which element is read.
    @XmlElement(name = "minimal-india-version", required = true)
    protected String minimalIndiaVersion;
    // Holds the nested files element as one Files object, which stays null if a document without
    // validation omits it.
    @XmlElement(required = true)
    protected Files files;

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

    public String getMinimalIndiaVersion() {
        return minimalIndiaVersion;
    }

    public void setMinimalIndiaVersion(String value) {
        this.minimalIndiaVersion = value;
    }

    public Files getFiles() {
        return files;
    }

    public void setFiles(Files value) {
        this.files = value;
    }

}
