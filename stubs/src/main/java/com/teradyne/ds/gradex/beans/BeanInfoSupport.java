/* Stand-in for the diagnosis host runtime (not available here): the base of the bean infos that describe atoms to the authoring tool: their name, group and properties. */
package com.teradyne.ds.gradex.beans;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeanInfoSupport extends SimpleBeanInfo {

	public static final String CATEGORY_MAIN = ObjectPropertyDescriptor.CATEGORY_MAIN;

	public static final String GROUP_AUTHORING = "Authoring";
	public static final String GROUP_COMMUNICATION = "Communication";
	public static final String GROUP_INDIA_TOOL = "IndiaTool";
	public static final String GROUP_STRUCTURE = "Structure";
	public static final String GROUP_TACTIC = "Tactic";
	public static final String GROUP_TACTIC_COMMUNICATION = GROUP_TACTIC + "/" + GROUP_COMMUNICATION;

	/** The described class, as {@link #getBeanClass()} gives it. */
	protected final Class<?> beanClass;

	public BeanInfoSupport() {
		this.beanClass = getBeanClass();
	}

	protected Class<?> getBeanClass() {
		return Object.class;
	}

	protected BeanDescriptor getBeanDescriptor(String displayName) {
		BeanDescriptor descriptor = new BeanDescriptor(getBeanClass());
		descriptor.setDisplayName(displayName);
		return descriptor;
	}

	protected BeanDescriptor getBeanDescriptor(String displayName, String group) {
		BeanDescriptor descriptor = getBeanDescriptor(displayName);
		descriptor.setValue("BeanGroup1", group);
		return descriptor;
	}

	/** The descriptors of the base (may be null) followed by the added ones. */
	protected static PropertyDescriptor[] addPropertyDescriptors(PropertyDescriptor[] base, PropertyDescriptor... added) {
		List<PropertyDescriptor> all = new ArrayList<>();
		if (base != null) {
			all.addAll(Arrays.asList(base));
		}
		all.addAll(Arrays.asList(added));
		return all.toArray(new PropertyDescriptor[0]);
	}
}
