package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * The only root element among these types. The empty type name makes the content type anonymous.
 * Children are written in the order DefaultSource, then all Source entries, then Constants.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "defaultSource",
    "source",
    "constants"
})
@XmlRootElement(name = "ErrorCodeDefinitions")
public class ErrorCodeDefinitions {

    // Required in the schema but not checked when reading without a schema, so this may still be
    // null.
    @XmlElement(name = "DefaultSource", required = true)
    protected DefaultSource defaultSource;
    // Optional and repeatable. Entries keep document order.
    @XmlElement(name = "Source")
    protected List<SourceType> source;
    // Optional. Null when the document has no Constants element.
    @XmlElement(name = "Constants")
    protected Constants constants;

    public ErrorCodeDefinitions() {
        // Starts empty, so the list is null only after unsetSource.
        this.source = new LinkedList<>();
    }

    /**
     * Ruft den Wert der defaultSource-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ErrorCodeDefinitions.DefaultSource }
     *     
     */
    public DefaultSource getDefaultSource() {
        return defaultSource;
    }

    /**
     * Legt den Wert der defaultSource-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorCodeDefinitions.DefaultSource }
     *     
     */
    public void setDefaultSource(DefaultSource value) {
        this.defaultSource = value;
    }

    /**
     * Gibt an, ob die defaultSource-Eigenschaft belegt ist.
     * 
     * @return
     *     true if defaultSource is not null
     */
    public boolean isSetDefaultSource() {
        return (this.defaultSource!= null);
    }

    /**
     * Gets the value of the source property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the source property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSource().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SourceType }
     * 
     * 
     */
    public List<SourceType> getSource() {
        // Recreates the list after unsetSource, so the result is never null.
        if (source == null) {
            source = new LinkedList<>();
        }
        return this.source;
    }

    /**
     * Gibt an, ob die source-Eigenschaft belegt ist.
     * 
     * @return
     *     true if source is not null and not empty
     */
    public boolean isSetSource() {
        // An empty list reports not set, the same as a null one.
        return ((this.source!= null)&&(!this.source.isEmpty() ));
    }

    // The next getSource call starts a new empty list. Lists returned earlier are detached from
    // this object.
    public void unsetSource() {
        this.source = null;
    }

    /**
     * Ruft den Wert der constants-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ErrorCodeDefinitions.Constants }
     *     
     */
    public Constants getConstants() {
        return constants;
    }

    /**
     * Legt den Wert der constants-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorCodeDefinitions.Constants }
     *     
     */
    public void setConstants(Constants value) {
        this.constants = value;
    }

    /**
     * Gibt an, ob die constants-Eigenschaft belegt ist.
     * 
     * @return
     *     true if constants is not null
     */
    public boolean isSetConstants() {
        return (this.constants!= null);
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="HotlineHints"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hotlineHints"
    })
    public static class Constants {

        // Optional. Null when Constants has no HotlineHints child.
        @XmlElement(name = "HotlineHints")
        protected HotlineHints hotlineHints;

        /**
         * Ruft den Wert der hotlineHints-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link ErrorCodeDefinitions.Constants.HotlineHints }
         *     
         */
        public HotlineHints getHotlineHints() {
            return hotlineHints;
        }

        /**
         * Legt den Wert der hotlineHints-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link ErrorCodeDefinitions.Constants.HotlineHints }
         *     
         */
        public void setHotlineHints(HotlineHints value) {
            this.hotlineHints = value;
        }

        /**
         * Gibt an, ob die hotlineHints-Eigenschaft belegt ist.
         * 
         * @return
         *     true if hotlineHints is not null
         */
        public boolean isSetHotlineHints() {
            return (this.hotlineHints!= null);
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="HotlineHint" maxOccurs="unbounded"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "hotlineHint"
        })
        public static class HotlineHints {

            // Each entry carries an XML ID, so IDREF fields such as
            // HotlineHintType.hotlineHintText can resolve to these objects by id. The schema
            // expects at least one entry, but an empty list is still accepted here.
            @XmlElement(name = "HotlineHint", required = true)
            protected List<HotlineHintTextType> hotlineHint;

            public HotlineHints() {
                // Starts empty, so the field is null only after unsetHotlineHint.
                this.hotlineHint = new LinkedList<>();
            }

            /**
             * Gets the value of the hotlineHint property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the hotlineHint property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getHotlineHint().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link HotlineHintTextType }
             * 
             * 
             */
            public List<HotlineHintTextType> getHotlineHint() {
                // Lazily recreates the list after unsetHotlineHint.
                if (hotlineHint == null) {
                    hotlineHint = new LinkedList<>();
                }
                return this.hotlineHint;
            }

            /**
             * Gibt an, ob die hotlineHint-Eigenschaft belegt ist.
             * 
             * @return
             *     true if hotlineHint is not null and not empty
             */
            public boolean isSetHotlineHint() {
                // False for both a null list and an empty one.
                return ((this.hotlineHint!= null)&&(!this.hotlineHint.isEmpty() ));
            }

            // The next getHotlineHint call returns a fresh empty list.
            public void unsetHotlineHint() {
                this.hotlineHint = null;
            }

        }

    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="SourceType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultSource
        extends SourceType
    {


    }

}
