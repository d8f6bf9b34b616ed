package com.ixtatia.ib.vp.xus.service.ibcatalogue;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for IBCatalogueType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IBCatalogueType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IBCatalogueCreateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="IBCatalogueID" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="IBCatalogueContent" type="{}IBCatalogueContenType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueType", propOrder = { "ibCatalogueCreateTime", "ibCatalogueID", "ibCatalogueContent" })
public class IBCatalogueType {

    // This class has no XmlRootElement, so it is marshalled and unmarshalled as a root only
    // through the JAXBElement from ObjectFactory.createIBCatalogue.
    @XmlElement(name = "IBCatalogueCreateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar   ibCatalogueCreateTime;
    // BigInteger keeps the full xs:integer range for the catalogue id.
    @XmlElement(name = "IBCatalogueID", required = true)
    private BigInteger             ibCatalogueID;
    // Unlike the entry list, the content is not created lazily, so getIBCatalogueContent returns
    // null when the element was absent.
    @XmlElement(name = "IBCatalogueContent", required = true)
    private IBCatalogueContenType  ibCatalogueContent;

    /**
     * Gets the value of the ibCatalogueCreateTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getIBCatalogueCreateTime() {
        // The stored calendar object itself is returned, so changing it also changes this
        // catalogue.
        return ibCatalogueCreateTime;
    }

    /**
     * Sets the value of the ibCatalogueCreateTime property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setIBCatalogueCreateTime(final XMLGregorianCalendar value) {
        ibCatalogueCreateTime = value;
    }

    /**
     * Gets the value of the ibCatalogueID property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getIBCatalogueID() {
        return ibCatalogueID;
    }

    /**
     * Sets the value of the ibCatalogueID property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setIBCatalogueID(final BigInteger value) {
        ibCatalogueID = value;
    }

    /**
     * Gets the value of the ibCatalogueContent property.
     * 
     * @return possible object is {@link IBCatalogueContenType }
     * 
     */
    public IBCatalogueContenType getIBCatalogueContent() {
        // Callers must null-check this before calling getIBCatalogueEntry on it.
        return ibCatalogueContent;
    }

    /**
     * Sets the value of the ibCatalogueContent property.
     * 
     * @param value
     *            allowed object is {@link IBCatalogueContenType }
     * 
     */
    public void setIBCatalogueContent(final IBCatalogueContenType value) {
        ibCatalogueContent = value;
    }

}
