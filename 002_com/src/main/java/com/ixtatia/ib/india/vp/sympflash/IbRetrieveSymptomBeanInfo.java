package com.ixtatia.ib.india.vp.sympflash;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Bean description for IbRetrieveSymptom. Shown in the authoring group and adds no properties of
 * its own.
 */
public class IbRetrieveSymptomBeanInfo extends GrAtomBeanInfo {

	/** Resource ID for the class description */
	private static final int CLSID = 10169;

	/**
	 * Indicates which class this BeanInfo describes.
	 *
	 * @return the class this BeanInfo describes
	 */
	protected Class getBeanClass() {
		return IbRetrieveSymptom.class;
	}

	/**
	 * Returns the BeanDescriptor of this class.
	 *
	 * @return the BeanDescriptor, assigned to the authoring group
	 */
	public BeanDescriptor getBeanDescriptor() {
		// The description text is entry 1 of the resource with ID CLSID.
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/**
	 * A list of properties of this class.
	 *
	 * @return the properties of this class.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// The empty array means only the inherited property descriptors are exposed.
		return addPropertyDescriptors(super.getPropertyDescriptors(),
				new PropertyDescriptor[] {});
	}
}
