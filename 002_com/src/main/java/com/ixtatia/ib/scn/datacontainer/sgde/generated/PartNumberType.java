package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Partnumber and Version come first and are required in the schema. SupplierId, SupplierName and
 * Type follow in that order and are left out on marshal when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartNumberType", propOrder = {
    "partnumber",
    "version",
    "supplierId",
    "supplierName",
    "type"
})
@XmlSeeAlso({
    // @XmlSeeAlso adds EcuIdentificationType.Partnumbers.Hardware to any context built from this
    // class. Instances of it are then bound where only PartNumberType is declared.
    EcuIdentificationType.Partnumbers.Hardware.class
})
public class PartNumberType {

    @XmlElement(name = "Partnumber", required = true)
    protected String partnumber;
    @XmlElement(name = "Version", required = true)
    protected String version;
    // This is a Long because xs:unsignedInt reaches 4294967295, past Integer.MAX_VALUE of
    // 2147483647. The Java type also admits negative values, and nothing here rejects them. Null
    // omits SupplierId.
    @XmlElement(name = "SupplierId")
    @XmlSchemaType(name = "unsignedInt")
    protected Long supplierId;
    @XmlElement(name = "SupplierName")
    protected String supplierName;
    @XmlElement(name = "Type")
    protected String type;

    /**
     * Gets the value of the partnumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPartnumber() {
        return partnumber;
    }

    /**
     * Sets the value of the partnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPartnumber(String value) {
        this.partnumber = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the supplierId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSupplierId() {
        return supplierId;
    }

    /**
     * Sets the value of the supplierId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSupplierId(Long value) {
        this.supplierId = value;
    }

    /**
     * Gets the value of the supplierName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Sets the value of the supplierName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupplierName(String value) {
        this.supplierName = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
