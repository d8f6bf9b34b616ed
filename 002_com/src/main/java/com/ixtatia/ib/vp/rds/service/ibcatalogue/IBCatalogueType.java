package com.ixtatia.ib.vp.rds.service.ibcatalogue;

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
 * The following schema fragment specifies the expected content contained within
 * this class.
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

  // This class has no @XmlRootElement. The IBCatalogue root element is declared in ObjectFactory,
  // so unmarshalling returns a JAXBElement wrapping this type. FIELD access binds fields directly,
  // and propOrder uses field names.
  @XmlElement(name = "IBCatalogueCreateTime", required = true)
  @XmlSchemaType(name = "dateTime")
  private XMLGregorianCalendar ibCatalogueCreateTime;
  // BigInteger because the schema integer is unbounded.
  @XmlElement(name = "IBCatalogueID", required = true)
  private BigInteger ibCatalogueID;
  // Required, yet a missing IBCatalogueContent leaves this null, so getIBCatalogueContent can
  // return null.
  @XmlElement(name = "IBCatalogueContent", required = true)
  private IBCatalogueContenType ibCatalogueContent;

  /**
   * Gets the value of the ibCatalogueCreateTime property.
   * 
   * @return possible object is {@link XMLGregorianCalendar }
   * 
   */
  public XMLGregorianCalendar getIBCatalogueCreateTime() {
    // The timezone is kept as parsed, if the input had one.
    return ibCatalogueCreateTime;
  }

  /**
   * Sets the value of the ibCatalogueCreateTime property.
   * 
   * @param value
   *            allowed object is {@link XMLGregorianCalendar }
   * 
   */
  public void setIBCatalogueCreateTime(XMLGregorianCalendar value) {
    this.ibCatalogueCreateTime = value;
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
  public void setIBCatalogueID(BigInteger value) {
    this.ibCatalogueID = value;
  }

  /**
   * Gets the value of the ibCatalogueContent property.
   * 
   * @return possible object is {@link IBCatalogueContenType }
   * 
   */
  public IBCatalogueContenType getIBCatalogueContent() {
    return ibCatalogueContent;
  }

  /**
   * Sets the value of the ibCatalogueContent property.
   * 
   * @param value
   *            allowed object is {@link IBCatalogueContenType }
   * 
   */
  public void setIBCatalogueContent(IBCatalogueContenType value) {
    this.ibCatalogueContent = value;
  }

}
