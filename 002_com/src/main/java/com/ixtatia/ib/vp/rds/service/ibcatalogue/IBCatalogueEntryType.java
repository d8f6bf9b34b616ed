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
 * Java class for IBCatalogueEntryType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="IBCatalogueEntryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FlashFileEDLSName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="FlashFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="SNR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZGS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RegioID" type="{http://www.w3.org/2001/XMLSchema}integer" nillable="true"/>
 *         &lt;element name="SupplyDepth" type="{http://www.w3.org/2001/XMLSchema}integer" nillable="true"/>
 *         &lt;element name="ZIPFileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZIPFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZIPFileSize" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ZIPFileCDNLink" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ChangeDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueEntryType", propOrder = { "flashFileEDLSName", "flashFileHashValue", "snr", "zgs",
    "regioID", "supplyDepth", "zipFileName", "zipFileHashValue", "zipFileSize", "zipFileCDNLink", "changeDate" })
public class IBCatalogueEntryType {

  // FIELD access binds these fields directly, and propOrder lists their names, so renames must
  // update propOrder. For nillable elements, xsi:nil and a missing element both read as null.
  @XmlElement(name = "FlashFileEDLSName", required = true, nillable = true)
  private String flashFileEDLSName;
  @XmlElement(name = "FlashFileHashValue", required = true, nillable = true)
  private String flashFileHashValue;
  // SNR and ZGS are required but not nillable; a null value leaves the element out on output.
  @XmlElement(name = "SNR", required = true)
  private String snr;
  @XmlElement(name = "ZGS", required = true)
  private String zgs;
  // A boxed Integer, so a nil RegioID can be null. The schema type is an unbounded integer, but
  // only values in the int range fit here.
  @XmlElement(name = "RegioID", required = true, type = Integer.class, nillable = true)
  @XmlSchemaType(name = "integer")
  private Integer regioID;
  // Same mapping as RegioID.
  @XmlElement(name = "SupplyDepth", required = true, type = Integer.class, nillable = true)
  @XmlSchemaType(name = "integer")
  private Integer supplyDepth;
  @XmlElement(name = "ZIPFileName", required = true)
  private String zipFileName;
  @XmlElement(name = "ZIPFileHashValue", required = true)
  private String zipFileHashValue;
  // BigInteger holds any size the schema integer allows, unlike the Integer fields above.
  @XmlElement(name = "ZIPFileSize", required = true)
  private BigInteger zipFileSize;
  @XmlElement(name = "ZIPFileCDNLink", required = true)
  private String zipFileCDNLink;
  // Holds the dateTime fields as parsed, timezone included when the input gives one.
  @XmlElement(name = "ChangeDate", required = true)
  @XmlSchemaType(name = "dateTime")
  private XMLGregorianCalendar changeDate;

  /**
   * Gets the value of the flashFileEDLSName property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getFlashFileEDLSName() {
    return flashFileEDLSName;
  }

  /**
   * Sets the value of the flashFileEDLSName property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setFlashFileEDLSName(String value) {
    this.flashFileEDLSName = value;
  }

  /**
   * Gets the value of the flashFileHashValue property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getFlashFileHashValue() {
    return flashFileHashValue;
  }

  /**
   * Sets the value of the flashFileHashValue property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setFlashFileHashValue(String value) {
    this.flashFileHashValue = value;
  }

  /**
   * Gets the value of the snr property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getSNR() {
    // Accessor names such as getSNR differ from the field names; with FIELD access they have no
    // effect on the XML.
    return snr;
  }

  /**
   * Sets the value of the snr property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setSNR(String value) {
    this.snr = value;
  }

  /**
   * Gets the value of the zgs property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getZGS() {
    return zgs;
  }

  /**
   * Sets the value of the zgs property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setZGS(String value) {
    this.zgs = value;
  }

  /**
   * Gets the value of the regioID property.
   *
   * @return
   *     possible object is
   *     {@link Integer }
   *     
   */
  public Integer getRegioID() {
    // May be null, so unboxing into an int without a check throws NullPointerException.
    return regioID;
  }

  /**
   * Sets the value of the regioID property.
   *
   * @param value
   *     allowed object is
   *     {@link Integer }
   *     
   */
  public void setRegioID(Integer value) {
    this.regioID = value;
  }

  /**
   * Gets the value of the supplyDepth property.
   *
   * @return
   *     possible object is
   *     {@link Integer }
   *     
   */
  public Integer getSupplyDepth() {
    // May be null, as with getRegioID.
    return supplyDepth;
  }

  /**
   * Sets the value of the supplyDepth property.
   *
   * @param value
   *     allowed object is
   *     {@link Integer }
   *     
   */
  public void setSupplyDepth(Integer value) {
    this.supplyDepth = value;
  }

  /**
   * Gets the value of the zipFileName property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getZIPFileName() {
    return zipFileName;
  }

  /**
   * Sets the value of the zipFileName property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setZIPFileName(String value) {
    this.zipFileName = value;
  }

  /**
   * Gets the value of the zipFileHashValue property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getZIPFileHashValue() {
    return zipFileHashValue;
  }

  /**
   * Sets the value of the zipFileHashValue property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setZIPFileHashValue(String value) {
    this.zipFileHashValue = value;
  }

  /**
   * Gets the value of the zipFileSize property.
   *
   * @return
   *     possible object is
   *     {@link BigInteger }
   *     
   */
  public BigInteger getZIPFileSize() {
    // Null if ZIPFileSize was absent from the input.
    return zipFileSize;
  }

  /**
   * Sets the value of the zipFileSize property.
   *
   * @param value
   *     allowed object is
   *     {@link BigInteger }
   *     
   */
  public void setZIPFileSize(BigInteger value) {
    this.zipFileSize = value;
  }

  /**
   * Gets the value of the zipFileCDNLink property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getZIPFileCDNLink() {
    return zipFileCDNLink;
  }

  /**
   * Sets the value of the zipFileCDNLink property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setZIPFileCDNLink(String value) {
    this.zipFileCDNLink = value;
  }

  /**
   * Gets the value of the changeDate property.
   *
   * @return
   *     possible object is
   *     {@link XMLGregorianCalendar }
   *     
   */
  public XMLGregorianCalendar getChangeDate() {
    return changeDate;
  }

  /**
   * Sets the value of the changeDate property.
   *
   * @param value
   *     allowed object is
   *     {@link XMLGregorianCalendar }
   *     
   */
  public void setChangeDate(XMLGregorianCalendar value) {
    this.changeDate = value;
  }

  @Override
  public String toString() {
    // Prints only flashFileEDLSName and zipFileName; the hashes, the link and the other fields
    // never appear in this text.
    StringBuilder builder = new StringBuilder();
    builder.append("IBCatalogueEntryType [flashFileEDLSName=");
    // A null name is printed as "null".
    builder.append(flashFileEDLSName);
    builder.append(", zipFileName=");
    builder.append(zipFileName);
    builder.append("]");
    return builder.toString();
  }

}
