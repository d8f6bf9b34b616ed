package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * Children are written in the order Messages, Presentation, Workflow.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorContentType", propOrder = {
    "messages",
    "presentation",
    "workflow"
})
public class ErrorContentType {

    // Required in the schema but not enforced when reading without a schema, so this can be null.
    @XmlElement(name = "Messages", required = true)
    protected MessagesType messages;
    // Optional. Null when the element is absent.
    @XmlElement(name = "Presentation")
    protected Presentation presentation;
    // Required like Messages, with the same caveat that reading does not enforce it.
    @XmlElement(name = "Workflow", required = true)
    protected WorkflowType workflow;

    /**
     * Ruft den Wert der messages-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link MessagesType }
     *     
     */
    public MessagesType getMessages() {
        return messages;
    }

    /**
     * Legt den Wert der messages-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link MessagesType }
     *     
     */
    public void setMessages(MessagesType value) {
        this.messages = value;
    }

    /**
     * Gibt an, ob die messages-Eigenschaft belegt ist.
     * 
     * @return
     *     true if messages is not null
     */
    public boolean isSetMessages() {
        return (this.messages!= null);
    }

    /**
     * Ruft den Wert der presentation-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Presentation }
     *     
     */
    public Presentation getPresentation() {
        return presentation;
    }

    /**
     * Legt den Wert der presentation-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Presentation }
     *     
     */
    public void setPresentation(Presentation value) {
        this.presentation = value;
    }

    /**
     * Gibt an, ob die presentation-Eigenschaft belegt ist.
     * 
     * @return
     *     true if presentation is not null
     */
    public boolean isSetPresentation() {
        return (this.presentation!= null);
    }

    /**
     * Ruft den Wert der workflow-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link WorkflowType }
     *     
     */
    public WorkflowType getWorkflow() {
        return workflow;
    }

    /**
     * Legt den Wert der workflow-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkflowType }
     *     
     */
    public void setWorkflow(WorkflowType value) {
        this.workflow = value;
    }

    /**
     * Gibt an, ob die workflow-Eigenschaft belegt ist.
     * 
     * @return
     *     true if workflow is not null
     */
    public boolean isSetWorkflow() {
        return (this.workflow!= null);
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
     *         &lt;element name="SuppressOneClickQuestion" type="{http://www.w3.org/2001/XMLSchema}integer" maxOccurs="unbounded" minOccurs="0"/>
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
        "suppressOneClickQuestion"
    })
    public static class Presentation {

        // Stored as Integer, so only values in the int range fit, although xs:integer itself is
        // unbounded. Each repeated element adds one entry in document order.
        @XmlElement(name = "SuppressOneClickQuestion", type = Integer.class)
        @XmlSchemaType(name = "integer")
        protected List<Integer> suppressOneClickQuestion;

        public Presentation() {
            // Starts empty, so the list is null only after unsetSuppressOneClickQuestion.
            this.suppressOneClickQuestion = new LinkedList<>();
        }

        /**
         * Gets the value of the suppressOneClickQuestion property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the suppressOneClickQuestion property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSuppressOneClickQuestion().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Integer }
         * 
         * 
         */
        public List<Integer> getSuppressOneClickQuestion() {
            // Recreates the list after an unset, so the getter never returns null.
            if (suppressOneClickQuestion == null) {
                suppressOneClickQuestion = new LinkedList<>();
            }
            return this.suppressOneClickQuestion;
        }

        /**
         * Gibt an, ob die suppressOneClickQuestion-Eigenschaft belegt ist.
         * 
         * @return
         *     true if suppressOneClickQuestion is not null and not empty
         */
        public boolean isSetSuppressOneClickQuestion() {
            // An empty list counts as not set.
            return ((this.suppressOneClickQuestion!= null)&&(!this.suppressOneClickQuestion.isEmpty() ));
        }

        // Lists handed out before this call no longer belong to the object.
        public void unsetSuppressOneClickQuestion() {
            this.suppressOneClickQuestion = null;
        }

    }

}
