/*
 * Describes the bean properties of OnlineOfflineGuiTactic to the design tool.
 * getPropertyDescriptors adds six reference properties to the inherited ones. Each is built by a
 * private descriptor class that binds a property name on the bean class and takes its display name
 * and tooltip from the resource table under CLSID. Each also limits the referenced value to a
 * BooleanVariableAtom, or to a SimpleInternalFolder for the parameter folder. The five boolean
 * descriptors share the same preferred, mandatory and category settings and differ only in
 * property name and resource id.
 */
package com.ixtatia.ib.india.asc.onlineoffline;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class OnlineOfflineGuiTacticBeanInfo extends ContainerTacticSupportBeanInfo {
	private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineGuiTacticBeanInfo.class);

	/**
	 * Resource table key passed to Res.get together with every resource id in this class; id 1
	 * holds the bean's own name, used by getBeanDescriptor.
	 */
	private static final int CLSID = 10273;

	private static final int RESID_ONLINEBOOLEAN_NAME = 2;

	private static final int RESID_FALLBACKLOCKEDBOOLEAN_NAME = 3;

	private static final int RESID_UNLOCKFALLBACKBOOLEAN_NAME = 4;

	private static final int RESID_SHOWFALLBACKBOOLEAN_NAME = 5;

	private static final int RESID_REDOCBOOLEAN_NAME = 6;

	private static final int RESID_PARAMATERFOLDER_NAME = 7;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Every descriptor constructor may throw IntrospectionException, for example when its
			// property name cannot be resolved on the bean class; one failure aborts the whole
			// array, inherited descriptors included.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new OnlineBooleanPropertyDescriptor(getBeanClass()),
							new ShowFallbackBooleanPropertyDescriptor(getBeanClass()),
							new FallbackLockedBooleanPropertyDescriptor(getBeanClass()),
							new UnlockFallbackBooleanPropertyDescriptor(getBeanClass()),
							new RedocBooleanPropertyDescriptor(getBeanClass()),
							new ParameterFolderPropertyDescriptor(getBeanClass()) });
		} catch (IntrospectionException e) {
			logger.warn("Error adding property descriptors", e);
			// Under the java.beans BeanInfo contract, null tells the introspector to fall back to
			// automatic analysis rather than use a partial list.
			return null;
		}
	}

	@Override
	protected Class<?> getBeanClass() {
		// Every descriptor constructor receives this class, so its property names are resolved
		// against OnlineOfflineGuiTactic.
		return OnlineOfflineGuiTactic.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// Puts the tactic into the authoring group of the design tool under the "BeanGroup1" key.
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/**
	 * The string passed to super is the bean property name and must match accessors on the bean
	 * class; display name and short description share one resource id, so tooltip and label are
	 * the same text.
	 */
	private static final class OnlineBooleanPropertyDescriptor extends ObjectPropertyDescriptor {

		private OnlineBooleanPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("OnlineBooleanAtom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_ONLINEBOOLEAN_NAME));
			setShortDescription(Res.get(CLSID, RESID_ONLINEBOOLEAN_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(BooleanVariableAtom.class);
		}
	}

	/**
	 * The bound property is "LockedBooleanAtom", not a fallback-named one, so renaming the class
	 * or resource constant does not affect the binding.
	 */
	private static final class FallbackLockedBooleanPropertyDescriptor extends ObjectPropertyDescriptor {

		private FallbackLockedBooleanPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("LockedBooleanAtom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_FALLBACKLOCKEDBOOLEAN_NAME));
			setShortDescription(Res.get(CLSID, RESID_FALLBACKLOCKEDBOOLEAN_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(BooleanVariableAtom.class);
		}
	}

	/**
	 * Binds "UnlockBooleanAtom"; like the other boolean descriptors it only accepts a
	 * BooleanVariableAtom as referenced value.
	 */
	private static final class UnlockFallbackBooleanPropertyDescriptor extends ObjectPropertyDescriptor {

		private UnlockFallbackBooleanPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("UnlockBooleanAtom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_UNLOCKFALLBACKBOOLEAN_NAME));
			setShortDescription(Res.get(CLSID, RESID_UNLOCKFALLBACKBOOLEAN_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(BooleanVariableAtom.class);
		}
	}

	/**
	 * Binds "ShowOfflineBooleanAtom" while its label comes from the show-fallback resource id.
	 */
	private static final class ShowFallbackBooleanPropertyDescriptor extends ObjectPropertyDescriptor {

		private ShowFallbackBooleanPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("ShowOfflineBooleanAtom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_SHOWFALLBACKBOOLEAN_NAME));
			setShortDescription(Res.get(CLSID, RESID_SHOWFALLBACKBOOLEAN_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(BooleanVariableAtom.class);
		}
	}

	/**
	 * Binds "RedocBooleanAtom" with the same flags as the other boolean descriptors.
	 */
	private static final class RedocBooleanPropertyDescriptor extends ObjectPropertyDescriptor {

		private RedocBooleanPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("RedocBooleanAtom", beanClass);
			setDisplayName(Res.get(CLSID, RESID_REDOCBOOLEAN_NAME));
			setShortDescription(Res.get(CLSID, RESID_REDOCBOOLEAN_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(BooleanVariableAtom.class);
		}
	}

	/**
	 * The only descriptor whose reference class is a folder rather than a boolean variable.
	 */
	private static final class ParameterFolderPropertyDescriptor extends ObjectPropertyDescriptor {

		private ParameterFolderPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
			super("ParameterFolder", beanClass);
			setDisplayName(Res.get(CLSID, RESID_PARAMATERFOLDER_NAME));
			setShortDescription(Res.get(CLSID, RESID_PARAMATERFOLDER_NAME));
			setPreferred(true);
			setMandatory(2);
			setCategory(CATEGORY_MAIN);
			setReferenceClass(SimpleInternalFolder.class);
		}
	}
}
