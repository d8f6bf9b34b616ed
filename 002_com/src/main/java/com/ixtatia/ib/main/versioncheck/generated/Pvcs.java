package com.ixtatia.ib.main.versioncheck.generated;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"path",
		"version"
})
@XmlRootElement(name = "pvcs")
public class Pvcs {

	// No name is given, so the element names come from the field names path and version. propOrder
	// uses the same names, so renaming a field changes the XML element and must be repeated there.
	@XmlElement(required = true)
	protected String path;
	@XmlElement(required = true)
	protected String version;

	/**
	 * Gets the value of the path property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the value of the path property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setPath(String value) {
		this.path = value;
	}

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
