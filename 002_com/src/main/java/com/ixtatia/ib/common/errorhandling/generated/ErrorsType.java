package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * DefaultError is always written before the Error entries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorsType", propOrder = {
    "defaultError",
    "error"
})
public class ErrorsType {

    // Required but not enforced when reading without a schema, so it may be null.
    @XmlElement(name = "DefaultError", required = true)
    protected DefaultError defaultError;
    // Optional and repeatable. Entries keep document order.
    @XmlElement(name = "Error")
    protected List<ErrorType> error;

    public ErrorsType() {
        // Starts empty, so the field is null only after unsetError.
        this.error = new LinkedList<>();
    }

    /**
     * Ruft den Wert der defaultError-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ErrorsType.DefaultError }
     *     
     */
    public ErrorsType.DefaultError getDefaultError() {
        return defaultError;
    }

    /**
     * Legt den Wert der defaultError-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorsType.DefaultError }
     *     
     */
    public void setDefaultError(ErrorsType.DefaultError value) {
        this.defaultError = value;
    }

    /**
     * Gibt an, ob die defaultError-Eigenschaft belegt ist.
     * 
     * @return
     *     true if defaultError is not null
     */
    public boolean isSetDefaultError() {
        return (this.defaultError!= null);
    }

    /**
     * Gets the value of the error property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the error property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getError().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ErrorType }
     * 
     * 
     */
    public List<ErrorType> getError() {
        // Recreates the list after unsetError, so the result is never null.
        if (error == null) {
            error = new LinkedList<>();
        }
        return this.error;
    }

    /**
     * Gibt an, ob die error-Eigenschaft belegt ist.
     * 
     * @return
     *     true if error is not null and not empty
     */
    public boolean isSetError() {
        // An empty list reports not set.
        return ((this.error!= null)&&(!this.error.isEmpty() ));
    }

    // The next getError call returns a fresh list. Earlier references are detached.
    public void unsetError() {
        this.error = null;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="ErrorType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultError
        extends ErrorType
    {


    }

}
