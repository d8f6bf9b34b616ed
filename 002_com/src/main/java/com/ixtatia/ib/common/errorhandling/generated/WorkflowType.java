package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for WorkflowType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="WorkflowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Reaction" type="{}ReactionType"/>
 *         &lt;element name="Retry" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ByUser" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *                   &lt;element name="ByProcess" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowType", propOrder = {"reaction", "retry"})
public class WorkflowType {

    // Bound as a schema string, so the XML text is the enum constant name: CONTINUE or CANCEL.
    // Required, but null until set.
    @XmlElement(name = "Reaction", required = true)
    @XmlSchemaType(name = "string")
    protected ReactionType reaction;
    // Optional. A null retry means no Retry element is present or written.
    @XmlElement(name = "Retry")
    protected WorkflowType.Retry retry;

    /**
     * Gets the value of the reaction property.
     *
     * @return possible object is {@link ReactionType }
     */
    public ReactionType getReaction() {
        return reaction;
    }

    /**
     * Sets the value of the reaction property.
     *
     * @param value allowed object is {@link ReactionType }
     */
    public void setReaction(final ReactionType value) {
        reaction = value;
    }

    /**
     * Returns <code>true</code> if the reaction property is not <code>null</code>.
     *
     * @return <code>true</code> if the reaction property is not <code>null</code>
     */
    public boolean isSetReaction() {
        return reaction != null;
    }

    /**
     * Gets the value of the retry property.
     *
     * @return possible object is {@link WorkflowType.Retry }
     */
    public WorkflowType.Retry getRetry() {
        return retry;
    }

    /**
     * Sets the value of the retry property.
     *
     * @param value allowed object is {@link WorkflowType.Retry }
     */
    public void setRetry(final WorkflowType.Retry value) {
        retry = value;
    }

    /**
     * Returns <code>true</code> if the retry property is not <code>null</code>.
     *
     * @return <code>true</code> if the retry property is not <code>null</code>
     */
    public boolean isSetRetry() {
        return retry != null;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following schema fragment specifies the expected content contained within
     * this class.
     * <p>
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ByUser" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
     *         &lt;element name="ByProcess" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"byUser", "byProcess"})
    public static class Retry {

        // Primitive, so a missing ByUser element reads as false. Absence cannot be told apart from
        // an explicit false.
        @XmlElement(name = "ByUser")
        protected boolean byUser;
        // Boxed so that absence is representable as null. The schema type is xs:integer, but
        // values must fit in a Java int here.
        @XmlElement(name = "ByProcess")
        protected Integer byProcess;

        /**
         * Gets the value of the byUser property.
         */
        public boolean isByUser() {
            // Returns false both when set to false and when never set.
            return byUser;
        }

        /**
         * Sets the value of the byUser property.
         */
        public void setByUser(final boolean value) {
            byUser = value;
        }

        /**
         * Always returns <code>true</code>, as the byUser property is a primitive
         * and therefore always set.
         *
         * @return <code>true</code>
         */
        public boolean isSetByUser() {
            // Always true because the primitive field cannot be null. It does not show whether
            // ByUser appeared in the XML.
            return true;
        }

        /**
         * Gets the value of the byProcess property.
         *
         * @return possible object is {@link Integer }
         */
        public Integer getByProcess() {
            return byProcess;
        }

        /**
         * Sets the value of the byProcess property.
         *
         * @param value allowed object is {@link Integer }
         */
        public void setByProcess(final Integer value) {
            // Passing null makes isSetByProcess false, and no ByProcess element is marshalled.
            byProcess = value;
        }

        /**
         * Returns <code>true</code> if the byProcess property is not <code>null</code>.
         *
         * @return <code>true</code> if the byProcess property is not <code>null</code>
         */
        public boolean isSetByProcess() {
            return byProcess != null;
        }

    }

}
