package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"revisionPath"
})
@XmlRootElement(name = "india")
public class India {

	// With field access this binds the revision_path child of the india element. Required is not
	// checked when unmarshalling without a schema, so getRevisionPath can return null.
	@XmlElement(name = "revision_path", required = true)
	protected String revisionPath;

	/**
	 * Gets the value of the revisionPath property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getRevisionPath() {
		return revisionPath;
	}

	/**
	 * Sets the value of the revisionPath property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setRevisionPath(String value) {
		this.revisionPath = value;
	}

}
