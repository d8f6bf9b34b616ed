package com.ixtatia.ib.updatecalculation.vp.xus.service.generated.ibcatalogue;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for IBCatalogueEntryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="IBCatalogueEntryType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="FlashFileEDLSName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="FlashFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="FileSize" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         <element name="SNR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ZGS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="RegioID" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         <element name="SupplyDepth" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *         <element name="ZIPFileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ZIPFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ZIPFileSize" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         <element name="ZIPFileCDNLink" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ChangeDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBCatalogueEntryType", propOrder = {
    "flashFileEDLSName",
    "flashFileHashValue",
    "fileSize",
    "snr",
    "zgs",
    "regioID",
    "supplyDepth",
    "zipFileName",
    "zipFileHashValue",
    "zipFileSize",
    "zipFileCDNLink",
    "changeDate"
})
public class IBCatalogueEntryType {

    // Field access: propOrder refers to these field names, so a rename must be made in both
    // places. The required flags are only checked when the unmarshaller validates against a
    // schema; otherwise a missing element reads as null.
    @XmlElement(name = "FlashFileEDLSName", required = true)
    protected String flashFileEDLSName;
    @XmlElement(name = "FlashFileHashValue", required = true)
    protected String flashFileHashValue;
    // xs:integer has no upper bound, so FileSize is kept as a BigInteger. To get a long,
    // longValue() silently truncates values above 2^63 − 1, while longValueExact() throws
    // ArithmeticException instead.
    @XmlElement(name = "FileSize", required = true)
    protected BigInteger fileSize;
    // SNR and ZGS are plain strings. They are stored exactly as received, with no format check.
    @XmlElement(name = "SNR", required = true)
    protected String snr;
    @XmlElement(name = "ZGS", required = true)
    protected String zgs;
    // Optional (minOccurs 0), so a wrapper Integer is used. A missing RegioID reads as null, which
    // is distinct from 0. Unlike FileSize, values outside the int range cannot be held here.
    @XmlElement(name = "RegioID")
    @XmlSchemaType(name = "integer")
    protected Integer regioID;
    // Optional like RegioID: null when missing, and limited to the int range.
    @XmlElement(name = "SupplyDepth")
    @XmlSchemaType(name = "integer")
    protected Integer supplyDepth;
    @XmlElement(name = "ZIPFileName", required = true)
    protected String zipFileName;
    @XmlElement(name = "ZIPFileHashValue", required = true)
    protected String zipFileHashValue;
    // Unbounded like FileSize. The same longValue() truncation applies when converting.
    @XmlElement(name = "ZIPFileSize", required = true)
    protected BigInteger zipFileSize;
    @XmlElement(name = "ZIPFileCDNLink", required = true)
    protected String zipFileCDNLink;
    // XMLGregorianCalendar keeps the offset exactly as written. If the text has no offset,
    // getTimezone() returns DatatypeConstants.FIELD_UNDEFINED, and toGregorianCalendar() then
    // falls back to the JVM default zone.
    @XmlElement(name = "ChangeDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar changeDate;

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
     * Gets the value of the fileSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFileSize() {
        // BigInteger is immutable, so callers cannot change this entry through the returned value.
        return fileSize;
    }

    /**
     * Sets the value of the fileSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFileSize(BigInteger value) {
        this.fileSize = value;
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
        // May return null. Unboxing the result straight into an int throws NullPointerException
        // when RegioID was absent.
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
        // May return null. Check before unboxing, as with getRegioID.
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
        // Returns the stored instance, not a copy. XMLGregorianCalendar is mutable, so changing
        // the result also changes this entry.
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

}
