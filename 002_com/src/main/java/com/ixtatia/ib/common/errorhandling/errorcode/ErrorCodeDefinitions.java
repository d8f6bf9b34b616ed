/*
 * Root of the error-code XML: a required DefaultSource, then any number of Source entries, then an
 * optional Constants block with hotline hint texts. The nested static classes carry the anonymous
 * inner types. Each list field starts as an empty LinkedList, is returned live by its getter, and
 * is recreated there if an unset method nulled it. Each isSet method reports presence; for lists,
 * presence means non-null and non-empty.
 */
package com.ixtatia.ib.common.errorhandling.errorcode;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;



/**
 * propOrder fixes the order in which child elements are written: DefaultSource, Source, Constants.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "defaultSource",
    "source",
    "constants"
})
@XmlRootElement(name = "ErrorCodeDefinitions")
public class ErrorCodeDefinitions {

    @XmlElement(name = "DefaultSource", required = true)
    protected ErrorCodeDefinitions.DefaultSource defaultSource;
    @XmlElement(name = "Source")
    protected List<SourceType> source = new LinkedList<SourceType>();
    @XmlElement(name = "Constants")
    protected ErrorCodeDefinitions.Constants constants;

    public ErrorCodeDefinitions.DefaultSource getDefaultSource() {
        return defaultSource;
    }

    public void setDefaultSource(ErrorCodeDefinitions.DefaultSource value) {
        this.defaultSource = value;
    }

    // Returns the live list; it is recreated empty if unsetSource left it null.
    public List<SourceType> getSource() {
        if (source == null) {
            source = new LinkedList<SourceType>();
        }
        return this.source;
    }

    public ErrorCodeDefinitions.Constants getConstants() {
        return constants;
    }

    public void setConstants(ErrorCodeDefinitions.Constants value) {
        this.constants = value;
    }

    public boolean isSetDefaultSource() {
        return (this.defaultSource!= null);
    }

    // Returns false both for a null list and for an empty one.
    public boolean isSetSource() {
        return ((this.source!= null)&&(!this.source.isEmpty()));
    }

    // Clears the list reference; isSetSource then returns false and getSource starts a new list.
    public void unsetSource() {
        this.source = null;
    }

    public boolean isSetConstants() {
        return (this.constants!= null);
    }


    // A SourceType with no extra fields, bound under the DefaultSource element name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DefaultSource
        extends SourceType
    {


    }


    // Optional wrapper whose only child is HotlineHints; it is null on the root when the Constants
    // element is absent.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "hotlineHints"
    })
    public static class Constants {

        @XmlElement(name = "HotlineHints")
        protected ErrorCodeDefinitions.Constants.HotlineHints hotlineHints;

        public ErrorCodeDefinitions.Constants.HotlineHints getHotlineHints() {
            return hotlineHints;
        }

        public void setHotlineHints(ErrorCodeDefinitions.Constants.HotlineHints value) {
            this.hotlineHints = value;
        }

        public boolean isSetHotlineHints() {
            return (this.hotlineHints!= null);
        }


        // List of hotline hint texts. Each entry carries an XML ID that HotlineHintType references
        // elsewhere in the same document.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "hotlineHint"
        })
        public static class HotlineHints {

            // Marked required, yet it starts empty and isSetHotlineHint stays false until an entry
            // is added.
            @XmlElement(name = "HotlineHint", required = true)
            protected List<HotlineHintTextType> hotlineHint = new LinkedList<HotlineHintTextType>();

            // Returns the live list, recreating it after unsetHotlineHint.
            public List<HotlineHintTextType> getHotlineHint() {
                if (hotlineHint == null) {
                    hotlineHint = new LinkedList<HotlineHintTextType>();
                }
                return this.hotlineHint;
            }

            public boolean isSetHotlineHint() {
                return ((this.hotlineHint!= null)&&(!this.hotlineHint.isEmpty()));
            }

            public void unsetHotlineHint() {
                this.hotlineHint = null;
            }

        }

    }

}
