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
 * Java class for IBCatalogueEntryType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IBCatalogueEntryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FlashFileEDLSName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="FlashFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="SNR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZGS" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="RegioID" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="SupplyDepth" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ZIPFileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZIPFileHashValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ZIPFileSize" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="ZIPFileCDNLink" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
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
@XmlType(name = "IBCatalogueEntryType", propOrder = { "flashFileEDLSName", "flashFileHashValue", "snr", "zgs", "regioID", "supplyDepth",
        "zipFileName", "zipFileHashValue", "zipFileSize", "zipFileCDNLink", "changeDate" })
public class IBCatalogueEntryType {

    // These two are nillable: a null value is written with xsi:nil="true", and an xsi:nil element
    // reads back as null.
    @XmlElement(name = "FlashFileEDLSName", required = true, nillable = true)
    private String             flashFileEDLSName;
    @XmlElement(name = "FlashFileHashValue", required = true, nillable = true)
    private String             flashFileHashValue;
    // SNR and ZGS are required but not nillable, so a null value is simply left out on output, and
    // the document then no longer matches the schema fragment above.
    @XmlElement(name = "SNR", required = true)
    private String             snr;
    @XmlElement(name = "ZGS", required = true)
    private String             zgs;
    // xs:integer is unbounded but is held in an Integer here, so values beyond the 32-bit int
    // range cannot be stored. Null stands for xsi:nil.
    @XmlElement(name = "RegioID", required = true, type = Integer.class, nillable = true)
    @XmlSchemaType(name = "integer")
    private Integer            regioID;
    // SupplyDepth follows the same Integer mapping and range limit as RegioID.
    @XmlElement(name = "SupplyDepth", required = true, type = Integer.class, nillable = true)
    @XmlSchemaType(name = "integer")
    private Integer            supplyDepth;
    @XmlElement(name = "ZIPFileName", required = true)
    private String             zipFileName;
    @XmlElement(name = "ZIPFileHashValue", required = true)
    private String             zipFileHashValue;
    // BigInteger keeps the full xs:integer range, so large ZIP sizes are not truncated. Convert
    // with care when a long is needed.
    @XmlElement(name = "ZIPFileSize", required = true)
    private BigInteger         zipFileSize;
    // The schema type is anyURI, but the value is kept as a plain String. No URI syntax check is
    // made when setting or reading it.
    @XmlElement(name = "ZIPFileCDNLink", required = true)
    private String             zipFileCDNLink;
    // ChangeDate keeps the dateTime as written, including its timezone offset or the lack of one.
    // Compare values with that in mind.
    @XmlElement(name = "ChangeDate", required = true)
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar changeDate;

    /**
     * Gets the value of the flashFileEDLSName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFlashFileEDLSName() {
        return flashFileEDLSName;
    }

    /**
     * Sets the value of the flashFileEDLSName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFlashFileEDLSName(final String value) {
        flashFileEDLSName = value;
    }

    /**
     * Gets the value of the flashFileHashValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFlashFileHashValue() {
        // The hash text is stored as given. This class neither computes it nor checks it against
        // any file.
        return flashFileHashValue;
    }

    /**
     * Sets the value of the flashFileHashValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFlashFileHashValue(final String value) {
        flashFileHashValue = value;
    }

    /**
     * Gets the value of the snr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSNR() {
        return snr;
    }

    /**
     * Sets the value of the snr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSNR(final String value) {
        snr = value;
    }

    /**
     * Gets the value of the zgs property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getZGS() {
        return zgs;
    }

    /**
     * Sets the value of the zgs property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setZGS(final String value) {
        zgs = value;
    }

    /**
     * Gets the value of the regioID property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getRegioID() {
        return regioID;
    }

    /**
     * Sets the value of the regioID property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setRegioID(final Integer value) {
        regioID = value;
    }

    /**
     * Gets the value of the supplyDepth property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getSupplyDepth() {
        return supplyDepth;
    }

    /**
     * Sets the value of the supplyDepth property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSupplyDepth(final Integer value) {
        supplyDepth = value;
    }

    /**
     * Gets the value of the zipFileName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getZIPFileName() {
        return zipFileName;
    }

    /**
     * Sets the value of the zipFileName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setZIPFileName(final String value) {
        zipFileName = value;
    }

    /**
     * Gets the value of the zipFileHashValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getZIPFileHashValue() {
        return zipFileHashValue;
    }

    /**
     * Sets the value of the zipFileHashValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setZIPFileHashValue(final String value) {
        zipFileHashValue = value;
    }

    /**
     * Gets the value of the zipFileSize property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getZIPFileSize() {
        return zipFileSize;
    }

    /**
     * Sets the value of the zipFileSize property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setZIPFileSize(final BigInteger value) {
        // The value is stored as given, so a negative or null size is not rejected here.
        zipFileSize = value;
    }

    /**
     * Gets the value of the zipFileCDNLink property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getZIPFileCDNLink() {
        return zipFileCDNLink;
    }

    /**
     * Sets the value of the zipFileCDNLink property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setZIPFileCDNLink(final String value) {
        zipFileCDNLink = value;
    }

    /**
     * Gets the value of the changeDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getChangeDate() {
        // The stored calendar object itself is returned, so changing it also changes this entry.
        return changeDate;
    }

    /**
     * Sets the value of the changeDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setChangeDate(final XMLGregorianCalendar value) {
        changeDate = value;
    }

    @Override
    public String toString() {
        // Only the two file names appear in this text, and null fields print as null. Hashes,
        // sizes and links never show up.
        return "IBCatalogueEntryType [flashFileEDLSName=" + this.flashFileEDLSName + ", zipFileName=" + this.zipFileName + "]";
    }

}
