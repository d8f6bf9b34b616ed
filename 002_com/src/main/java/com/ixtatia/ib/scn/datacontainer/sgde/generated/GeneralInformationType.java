/*
 * Maps the schema type GeneralInformationType to a JAXB class that carries no elements or
 * attributes.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeneralInformationType")
@XmlSeeAlso({
    // Listed so that JAXB also binds this class whenever GeneralInformationType is bound.
    SGDE.Information.General.class
})
public class GeneralInformationType {
}
