package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.ibcatalogue;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for IBCatalogueType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="IBCatalogueType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="IBCatalogueCreateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         <element name="IBCatalogueID" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         <element name="IBCatalogueContent" type="{}IBCatalogueContenType"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueType", propOrder = {
    "ibCatalogueCreateTime",
    "ibCatalogueID",
    "ibCatalogueContent"
})
public class IBCatalogueType {

    // Field access: propOrder names these fields, so renames must be kept in step. The create time
    // is a mutable XMLGregorianCalendar.
    @XmlElement(name = "IBCatalogueCreateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ibCatalogueCreateTime;
    // xs:integer with no upper bound, so the ID is a BigInteger. Converting it with longValue()
    // truncates large values.
    @XmlElement(name = "IBCatalogueID", required = true)
    protected BigInteger ibCatalogueID;
    // Null when the content element is missing and no schema is set on the unmarshaller. Entries
    // are reached through getIBCatalogueContent().getIBCatalogueEntry(), so check for null first.
    @XmlElement(name = "IBCatalogueContent", required = true)
    protected IBCatalogueContenType ibCatalogueContent;

    /**
     * Gets the value of the ibCatalogueCreateTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getIBCatalogueCreateTime() {
        // Returns the stored mutable instance, so changing it changes this catalogue.
        return ibCatalogueCreateTime;
    }

    /**
     * Sets the value of the ibCatalogueCreateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setIBCatalogueCreateTime(XMLGregorianCalendar value) {
        this.ibCatalogueCreateTime = value;
    }

    /**
     * Gets the value of the ibCatalogueID property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIBCatalogueID() {
        return ibCatalogueID;
    }

    /**
     * Sets the value of the ibCatalogueID property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIBCatalogueID(BigInteger value) {
        this.ibCatalogueID = value;
    }

    /**
     * Gets the value of the ibCatalogueContent property.
     * 
     * @return
     *     possible object is
     *     {@link IBCatalogueContenType }
     *     
     */
    public IBCatalogueContenType getIBCatalogueContent() {
        // May return null. Unlike the entry list, the content is not created on demand.
        return ibCatalogueContent;
    }

    /**
     * Sets the value of the ibCatalogueContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link IBCatalogueContenType }
     *     
     */
    public void setIBCatalogueContent(IBCatalogueContenType value) {
        this.ibCatalogueContent = value;
    }

}
