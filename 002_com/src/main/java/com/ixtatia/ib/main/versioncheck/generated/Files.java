/*
 * JAXB root element files: a list of component elements followed by a list of file elements, each
 * bound to its field.
 */
package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "component",
    "file"
})
@XmlRootElement(name = "files")
public class Files {

    protected List<Component> component;
    protected List<File> file;

    // Creates the list on first use and returns the live list, so callers add entries to it. An
    // absent element yields an empty list, never null; getFile works the same way.
    public List<Component> getComponent() {
        if (component == null) {
            component = new ArrayList<Component>();
        }
        return this.component;
    }

    public List<File> getFile() {
        if (file == null) {
            file = new ArrayList<File>();
        }
        return this.file;
    }

}
