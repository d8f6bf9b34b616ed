/*
 * Wraps the list of specific messages. It starts as an empty LinkedList, is returned live, and is
 * recreated by the getter after unsetMessage.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagesType", propOrder = {
    "message"
})
public class MessagesType {

    @XmlElement(name = "Message", required = true)
    protected List<SpecificMessageType> message = new LinkedList<SpecificMessageType>();

    // Returns the live list; entries keep the order in which they are added or read.
    public List<SpecificMessageType> getMessage() {
        if (message == null) {
            message = new LinkedList<SpecificMessageType>();
        }
        return this.message;
    }

    // False for both a null list and an empty one.
    public boolean isSetMessage() {
        return ((this.message!= null)&&(!this.message.isEmpty()));
    }

    public void unsetMessage() {
        this.message = null;
    }

}
