package com.ixtatia.ib.scn.datacontainer.sgde.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserInfoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Name" minOccurs="0"/>
 *         &lt;element ref="{}Comment" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserInfoType", propOrder = { "name", "comment" })
public class UserInfoType
{

    // Both elements are optional. Null leaves an element out of the output, and both are null
    // after unmarshalling when absent.
    @XmlElement(name = "Name")
    protected String name;
    // Written after Name, as propOrder requires; swapping the propOrder entries would break the
    // schema sequence.
    @XmlElement(name = "Comment")
    protected String comment;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName()
    {
        return this.name;
    }


    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setName(final String value)
    {
        this.name = value;
    }


    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     */
    public String getComment()
    {
        return this.comment;
    }


    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setComment(final String value)
    {
        this.comment = value;
    }

}
