/*
 * Describes KeytrackTactic to the bean framework. getBeanDescriptor names the tactic from resource
 * entry 1 of CLSID and puts it in the authoring group. getPropertyDescriptors adds eight typed
 * descriptors (six string, one integer, one boolean) to those of the superclass. Each descriptor
 * uses one property-name constant of KeytrackTactic, whose names match that tactic's isXxx/setXxx
 * accessor pairs. Each takes its display name from CLSID resource entries 2 to 9 and is flagged as
 * preferred.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KeytrackTacticBeanInfo extends ContainerTacticSupportBeanInfo
{
	/**
	 * Resource table for this tactic; entry 1 is the bean name and entries 2 to 9 are the property
	 * display names below.
	 */
	private static final int CLSID = 10201;

	private static final int RESID_NOKID_DISPLAYNAME = 2;

	private static final int RESID_LOCKKZ_DISPLAYNAME = 3;

	private static final int RESID_LASTKEY_DISPLAYNAME = 4;

	private static final int RESID_PENULTIMATEKEY_DISPLAYNAME = 5;

	private static final int RESID_TEXTID_DISPLAYNAME = 6;

	private static final int RESID_SELECTION_DISPLAYNAME = 7;

	private static final int RESID_ARTKID_DISPLAYNAME = 8;

	private static final int RESID_MIETKZ_DISPLAYNAME = 9;

	private static final Logger logger = LogManager.getLogger(KeytrackTacticBeanInfo.class);

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// If any descriptor constructor throws IntrospectionException, the error is logged and
		// null is returned, so the superclass descriptors are lost too; under the java.beans
		// BeanInfo contract, null asks the introspector for automatic analysis.
		try
		{
			// The new descriptors are appended after the inherited ones; the string properties
			// come before the integer key properties and the boolean selection.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[]
					{
							new NokIdPropertyDescriptor(getBeanClass()), new LockKZPropertyDescriptor(getBeanClass()),
							new ArtKIDPropertyDescriptor(getBeanClass()), new MietKZPropertyDescriptor(getBeanClass()),
							new LastKeyPropertyDescriptor(getBeanClass()),
							new PenultimateKeyPropertyDescriptor(getBeanClass()), new TextIdPropertyDescriptor(getBeanClass()),
							new SelectionPropertyDescriptor(getBeanClass())
					});
		}
		catch (IntrospectionException e)
		{
			logger.error("Error adding property descriptors", e);
			return null;
		}
	}

	/**
	 * Each descriptor gets this class, so its accessors are looked up on KeytrackTactic.
	 */
	protected Class<KeytrackTactic> getBeanClass()
	{
		return KeytrackTactic.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// GROUP_AUTHORING is inherited from ContainerTacticSupportBeanInfo and is stored under the
		// "BeanGroup1" key.
		bd.setValue("BeanGroup1", GROUP_AUTHORING); //$NON-NLS-1$
		return bd;
	}

	/**
	 * Each nested descriptor follows one pattern: property constant, display-name resource,
	 * preferred flag and setMandatory(0).
	 */
	private static class NokIdPropertyDescriptor extends StringObjectPropertyDescriptor
	{
		NokIdPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			// The raw Class cast hands the wildcard-typed argument to the superclass constructor.
			super(KeytrackTactic.PROPERTY_NOKID, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_NOKID_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	private static class LockKZPropertyDescriptor extends StringObjectPropertyDescriptor
	{
		LockKZPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_LOCKKZ, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_LOCKKZ_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	private static class ArtKIDPropertyDescriptor extends StringObjectPropertyDescriptor
	{
		ArtKIDPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_ARTKID, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_ARTKID_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	private static class MietKZPropertyDescriptor extends StringObjectPropertyDescriptor
	{
		MietKZPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_MIETKZ, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_MIETKZ_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	/**
	 * Integer descriptor for IntLastUsedKey; the tactic turns the stored object back into a number
	 * with getLastUsedKeyAsInteger.
	 */
	private static class LastKeyPropertyDescriptor extends IntegerObjectPropertyDescriptor
	{
		LastKeyPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_LAST_KEY, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_LASTKEY_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	/**
	 * Integer descriptor for IntPenultimateKey; read back in the tactic with
	 * getPenultimateKeyAsInteger.
	 */
	private static class PenultimateKeyPropertyDescriptor extends IntegerObjectPropertyDescriptor
	{
		PenultimateKeyPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_PENULTIMATE_KEY, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_PENULTIMATEKEY_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	private static class TextIdPropertyDescriptor extends StringObjectPropertyDescriptor
	{
		TextIdPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_TEXTID, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_TEXTID_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

	/**
	 * The only boolean descriptor, tied to isBoolSelection and setBoolSelection, which store and
	 * return a plain Object.
	 */
	private static class SelectionPropertyDescriptor extends BooleanObjectPropertyDescriptor
	{
		SelectionPropertyDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super(KeytrackTactic.PROPERTY_SELECTION, (Class) beanClass);
			setDisplayName(Res.get(CLSID, RESID_SELECTION_DISPLAYNAME));
			setPreferred(true);
			setMandatory(0);
		}
	}

}
