/*
 * Describes the merge coding tool bean to the property framework. The bean descriptor takes its
 * display name from resource table 21021 and files the bean under the communication group. The
 * property list is the inherited one with two preferred entries appended: an object link
 * restricted to ICAsam3dLink, and a boolean flag for no manual merging. Both descriptor classes
 * are built against the class that getBeanClass returns, so the named properties must exist on
 * MergeCodingTool.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BeanInfoSupport;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class MergeCodingToolBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final IBProtocol logger = IBProtocol
			.getLogger(MergeCodingToolBeanInfo.class);
	/**
	 * Entry numbers within resource table CLSID; the ASAM3D link label uses entry 2 directly and
	 * the bean name uses entry 1.
	 */
	private static final int RESID_NOMANUALMERGE_SHORTDESC = 4;
	private static final int RESID_NOMANUALMERGE_DISPLAYNAME = 3;
	private static final int CLSID = 21021;

	/**
	 * add PropertyDescriptors for the ASAM3D link and the no manual merging checkbox
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] {
							new Asam3dLinkPropertyDescriptor(getBeanClass()),
							new NoManualMergePropertyDescriptor(getBeanClass()) });
		} catch (IntrospectionException e) {
			logger.error("Error adding property descriptors", e);
		}

		// If either descriptor cannot be introspected, the method falls through to here, so the
		// inherited descriptors are dropped as well as the two new ones.
		return new PropertyDescriptor[0];
	}

	@Override
	protected Class<?> getBeanClass() {
		return MergeCodingTool.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", BeanInfoSupport.GROUP_COMMUNICATION);
		return bd;
	}

	private static class Asam3dLinkPropertyDescriptor extends
			ObjectPropertyDescriptor {

		Asam3dLinkPropertyDescriptor(Class<?> beanClass)
				throws IntrospectionException {
			super("asam3dLink", beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ICAsam3dLink.class);
		}
	}

	private static class NoManualMergePropertyDescriptor extends
			BoolPropertyDescriptor {

		NoManualMergePropertyDescriptor(Class<?> beanClass)
				throws IntrospectionException {
			super("noManualMerging", beanClass);
			setDisplayName(Res.get(CLSID,
					RESID_NOMANUALMERGE_DISPLAYNAME));
			setShortDescription(Res.get(CLSID,
					RESID_NOMANUALMERGE_SHORTDESC));
			setPreferred(true);
			setMandatory(2);
		}
	}

}
