/*
 * Content of one business case: required Messages, an optional Presentation and a required
 * Workflow, written in that order. Presentation is an anonymous nested type holding at most one
 * HotlineHint reference. All fields are plain references with getters, setters and null-based
 * isSet checks.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;



@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorContentType", propOrder = {
    "messages",
    "presentation",
    "workflow"
})
public class ErrorContentType {

    // Required in the mapping, but it stays null if unset; callers should test isSetMessages
    // before use.
    @XmlElement(name = "Messages", required = true)
    protected MessagesType messages;
    // Optional; null when the document has no Presentation element.
    @XmlElement(name = "Presentation")
    protected ErrorContentType.Presentation presentation;
    // Required in the mapping, but still nullable through the setter.
    @XmlElement(name = "Workflow", required = true)
    protected WorkflowType workflow;

    public MessagesType getMessages() {
        return messages;
    }

    public void setMessages(MessagesType value) {
        this.messages = value;
    }

    public ErrorContentType.Presentation getPresentation() {
        return presentation;
    }

    public void setPresentation(ErrorContentType.Presentation value) {
        this.presentation = value;
    }

    public WorkflowType getWorkflow() {
        return workflow;
    }

    public void setWorkflow(WorkflowType value) {
        this.workflow = value;
    }

    public boolean isSetMessages() {
        return (this.messages!= null);
    }

    public boolean isSetPresentation() {
        return (this.presentation!= null);
    }

    public boolean isSetWorkflow() {
        return (this.workflow!= null);
    }


    // Anonymous inner type for the Presentation element; it wraps one optional HotlineHint.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hotlineHint"
    })
    public static class Presentation {

        // Holds the reference object, not the hint text itself; the text is reached through the
        // IDREF inside HotlineHintType.
        @XmlElement(name = "HotlineHint")
        protected HotlineHintType hotlineHint;

        public HotlineHintType getHotlineHint() {
            return hotlineHint;
        }

        public void setHotlineHint(HotlineHintType value) {
            this.hotlineHint = value;
        }

        public boolean isSetHotlineHint() {
            return (this.hotlineHint!= null);
        }

    }

}
