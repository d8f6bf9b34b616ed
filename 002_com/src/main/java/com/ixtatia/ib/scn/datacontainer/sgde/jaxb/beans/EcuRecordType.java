/*
 * Binds the XML type EcuRecordType to an empty JAXB class with no mapped content.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.jaxb.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso makes JAXB also register SGDE.Content.EcuRecords.
 */
@XmlType(name = "EcuRecordType")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ SGDE.Content.EcuRecords.class })
public class EcuRecordType {
}
