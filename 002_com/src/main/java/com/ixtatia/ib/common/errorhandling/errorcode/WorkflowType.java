package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java Klasse für WorkflowType complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="WorkflowType">
 * 	&lt;complexContent>
 * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element ref="{}Reaction"/>
 * 				&lt;element ref="{}Retry" minOccurs="0"/>
 * 			&lt;/sequence>
 * 		&lt;/restriction>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowType", propOrder = {
    "reaction",
    "retry"
})
public class WorkflowType {

    // Marshalled as an xsd:string holding the constant name, e.g. CONTINUE.
    @XmlElement(name = "Reaction", required = true)
    @XmlSchemaType(name = "string")
    protected ReactionType reaction;
    // Optional; null means the document has no Retry element.
    @XmlElement(name = "Retry")
    protected Retry retry;

    /**
     * Ruft den Wert der reaction-Eigenschaft ab.
     *
     * @return possible object is {@link ReactionType }
     *
     */
    public ReactionType getReaction() {
        return reaction;
    }

    /**
     * Legt den Wert der reaction-Eigenschaft fest.
     *
     * @param value allowed object is {@link ReactionType }
     *
     */
    public void setReaction(ReactionType value) {
        this.reaction = value;
    }

    /**
     * Prüft, ob die reaction-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setReaction(ReactionType)
     * @see #getReaction()
     * @see #isSetReaction()
     */
    public boolean isSetReaction() {
        if (reaction != null) {
            return true;
        }
        return false;
    }

    /**
     * Ruft den Wert der retry-Eigenschaft ab.
     *
     * @return possible object is {@link Retry }
     *
     */
    public Retry getRetry() {
        return retry;
    }

    /**
     * Legt den Wert der retry-Eigenschaft fest.
     *
     * @param value allowed object is {@link Retry }
     *
     */
    public void setRetry(Retry value) {
        this.retry = value;
    }

    /**
     * Prüft, ob die retry-Eigenschaft oder das Objekt gesetzt wurde.
     *
     * @see #setRetry(Retry)
     * @see #getRetry()
     * @see #isSetRetry()
     */
    public boolean isSetRetry() {
        if (retry != null) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * Java Klasse für anonymous complex type.
     *
     * <p>
     * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     *
     * <pre>
     * &lt;complexType>
     * 	&lt;complexContent>
     * 		&lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     * 			&lt;sequence>
     * 				&lt;element ref="{}ByUser"/>
     * 				&lt;element ref="{}ByProcess" minOccurs="0"/>
     * 			&lt;/sequence>
     * 		&lt;/restriction>
     * 	&lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "byUser",
        "byProcess"
    })
    public static class Retry {

        // Primitive boolean, so a missing ByUser reads as false and cannot be told apart from an
        // explicit false.
        @XmlElement(name = "ByUser")
        protected boolean byUser;
        // An Integer wrapper, so that an absent optional ByProcess stays null instead of becoming
        // 0.
        @XmlElement(name = "ByProcess")
        protected Integer byProcess;

        /**
         * Ruft den Wert der byUser-Eigenschaft ab.
         *
         */
        public boolean isByUser() {
            return byUser;
        }

        /**
         * Legt den Wert der byUser-Eigenschaft fest.
         *
         */
        public void setByUser(boolean value) {
            this.byUser = value;
        }

        /**
         * Prüft, ob die byUser-Eigenschaft oder das Objekt gesetzt wurde.
         *
         * @see #setByUser(boolean)
         * @see #isByUser()
         * @see #isSetByUser()
         */
        public boolean isSetByUser() {
            // Always true, since a primitive boolean has no unset state.
            return true;
        }

        /**
         * Ruft den Wert der byProcess-Eigenschaft ab.
         *
         * @return possible object is {@link Integer }
         *
         */
        public Integer getByProcess() {
            return byProcess;
        }

        /**
         * Legt den Wert der byProcess-Eigenschaft fest.
         *
         * @param value allowed object is {@link Integer }
         *
         */
        public void setByProcess(Integer value) {
            this.byProcess = value;
        }

        /**
         * Prüft, ob die byProcess-Eigenschaft oder das Objekt gesetzt wurde.
         *
         * @see #setByProcess(Integer)
         * @see #getByProcess()
         * @see #isSetByProcess()
         */
        public boolean isSetByProcess() {
            if (byProcess != null) {
                return true;
            }
            return false;
        }

    }

}
