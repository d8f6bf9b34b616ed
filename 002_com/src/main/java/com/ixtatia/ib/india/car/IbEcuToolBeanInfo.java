/*
 * Bean metadata for IbEcuTool. It adds two reference properties to the inherited descriptors and
 * places the bean in the tool group. Display texts come from the resource table under key 10014,
 * with entries 1, 2, 4 and 5 used for the bean name, ECU name label, interface label and group
 * name.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.message.MessageModel;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class IbEcuToolBeanInfo extends ContainerAtomBeanInfo {
	/** the message key to get the bean group name */
	private static final int GROUP_NAME_KEY = 5;
	/** the CLSID to get the displayname */
	private static final int CLSID = 10014;

	private static final IBProtocol logger = IBProtocol.getLogger( IbEcuToolBeanInfo.class );

	/**
	 * Add own property descriptors
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The ECU name and interface descriptors are appended after the ones the superclass
			// returns.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[]{ new EcuNamePropertyDescriptor(getBeanClass()),
							new FInterfacePropertyDescriptor(getBeanClass()) });
		} catch (IntrospectionException e) {
			logger.error("Error adding property descriptors", e);
			// On an introspection failure the error is logged and null is returned instead of any
			// descriptor array.
			return null;
		}
	}

	protected Class<IbEcuTool> getBeanClass() {
		return IbEcuTool.class;
	}

	/**
	 * The Bean Descriptor
	 */
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// The group path is the tool group constant, a slash, and the localized group name.
		bd.setValue("BeanGroup1", GROUP_INDIA_TOOL + "/" + Res.get(CLSID, GROUP_NAME_KEY)); //$NON-NLS-1$ //$NON-NLS-2$
		return bd;
	}

	private static class EcuNamePropertyDescriptor extends ObjectPropertyDescriptor {
		@SuppressWarnings("rawtypes")
		EcuNamePropertyDescriptor(Class beanClass) throws IntrospectionException {
			super(IbEcuTool.PROPERTY_ECUNAME, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setPreferred(true);
			setMandatory(2);
			// Limiting the reference to MessageModel matches the cast that
			// IbEcuTool.getEcuNameAsString applies when it resolves the name.
			setReferenceClass(MessageModel.class);
		}
	}

	private static class FInterfacePropertyDescriptor extends ObjectPropertyDescriptor {
		private static final int FINTERFACE_NAME_KEY = 4;

		@SuppressWarnings("rawtypes")
		FInterfacePropertyDescriptor(Class beanClass) throws IntrospectionException {
			super(IbEcuTool.PROPERTY_FINTERFACE, beanClass);
			setDisplayName(Res.get(CLSID, FINTERFACE_NAME_KEY));
			setPreferred(true);
			setMandatory(2);
			// The interface property may only reference a SimpleInternalFolder.
			setReferenceClass(SimpleInternalFolder.class);
		}
	}
}
