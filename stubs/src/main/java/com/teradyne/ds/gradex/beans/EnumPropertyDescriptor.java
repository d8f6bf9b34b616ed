/* Stand-in for the diagnosis host runtime (not available here): describes a property of an atom that takes one of a list of values, shown by their tags and saved by their
 * XML tags. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class EnumPropertyDescriptor extends ObjectPropertyDescriptor {

	private String[] tags = new String[0];
	private String[] xmlTags = new String[0];

	public EnumPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}

	public String[] getTags() {
		return tags.clone();
	}

	public void setTags(String[] tags) {
		this.tags = tags.clone();
	}

	public String[] getXmlTags() {
		return xmlTags.clone();
	}

	public void setXmlTags(String[] xmlTags) {
		this.xmlTags = xmlTags.clone();
	}
}
