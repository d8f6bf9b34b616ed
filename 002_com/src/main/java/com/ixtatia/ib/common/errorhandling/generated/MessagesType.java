package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.LinkedList;
import java.util.List;

/**
 * Wraps the repeated Message elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagesType", propOrder = {
    "message"
})
public class MessagesType {

    // The schema expects at least one Message. An empty list still writes no children.
    @XmlElement(name = "Message", required = true)
    protected List<SpecificMessageType> message;

    public MessagesType() {
        // Starts empty, so the field is null only after unsetMessage.
        this.message = new LinkedList<>();
    }

    /**
     * Gets the value of the message property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the message property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SpecificMessageType }
     * 
     * 
     */
    public List<SpecificMessageType> getMessage() {
        // Recreates the list after unsetMessage, so the getter never returns null.
        if (message == null) {
            message = new LinkedList<>();
        }
        return this.message;
    }

    /**
     * Gibt an, ob die message-Eigenschaft belegt ist.
     * 
     * @return
     *     true if message is not null and not empty
     */
    public boolean isSetMessage() {
        // Both null and empty count as not set.
        return ((this.message!= null)&&(!this.message.isEmpty() ));
    }

    // The next getMessage call returns a new empty list, and older references are detached.
    public void unsetMessage() {
        this.message = null;
    }

}
