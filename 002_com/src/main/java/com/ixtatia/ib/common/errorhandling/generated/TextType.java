package com.ixtatia.ib.common.errorhandling.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TextType.
 * <p>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="TextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element ref="{}TextBlockId"/>
 *         &lt;element ref="{}FreeText"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextType", propOrder = {"textBlockId", "freeText"})
public class TextType {

    // The schema allows exactly one of TextBlockId or FreeText. The fields do not enforce this, so
    // both may be null or both set.
    @XmlElement(name = "TextBlockId")
    protected TextBlockIdType textBlockId;
    // Expected to be null whenever textBlockId is used, per the schema choice.
    @XmlElement(name = "FreeText")
    protected FreeTextType freeText;

    /**
     * Gets the value of the textBlockId property.
     *
     * @return possible object is {@link TextBlockIdType }
     */
    public TextBlockIdType getTextBlockId() {
        return textBlockId;
    }

    /**
     * Sets the value of the textBlockId property.
     *
     * @param value allowed object is {@link TextBlockIdType }
     */
    public void setTextBlockId(final TextBlockIdType value) {
        // Does not clear freeText. The caller must keep the other field null to produce a valid
        // choice.
        textBlockId = value;
    }

    /**
     * Returns <code>true</code> if the textBlockId property is not <code>null</code>.
     *
     * @return <code>true</code> if the textBlockId property is not <code>null</code>
     */
    public boolean hasTextBlockId() {
        return textBlockId != null;
    }

    /**
     * Gets the value of the freeText property.
     *
     * @return possible object is {@link FreeTextType }
     */
    public FreeTextType getFreeText() {
        return freeText;
    }

    /**
     * Sets the value of the freeText property.
     *
     * @param value allowed object is {@link FreeTextType }
     */
    public void setFreeText(final FreeTextType value) {
        // Does not clear textBlockId. If both are set, marshalling writes both elements in
        // propOrder order.
        freeText = value;
    }

    /**
     * Returns <code>true</code> if the freeText property is not <code>null</code>.
     *
     * @return <code>true</code> if the freeText property is not <code>null</code>
     */
    public boolean isSetFreeText() {
        return freeText != null;
    }

}
