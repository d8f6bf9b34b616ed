package com.ixtatia.ib.india.flash;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IbFlashTacticBeanInfo
extends ContainerTacticSupportBeanInfo {

    /**
     * Resource class id used by every Res.get call here. Each display string is looked up by this
     * id plus an index.
     */
    private static final int CLSID=10171;

    /**
     * Index 1 is the bean's own display name in getBeanDescriptor, so the property strings start
     * at 2.
     */
    private static final int RESID_ASAM3DLINK_DISPLAYNAME=2;
    private static final int RESID_FLASHKEYS_DISPLAYNAME=3;
    private static final int RESID_USEFWTYPEFORCFFSORTING_DISPLAYNAME=4;
    private static final int RESID_USEFWTYPEFORCFFSORTING_SHORTDESC=5;

    /**
     * The Log4j Logger for this class
     */
    private static final Logger logger = LogManager.getLogger(
	    IbFlashTacticBeanInfo.class);

    /*
     * Constructor
     */
    public IbFlashTacticBeanInfo () {
	super();

    }

    /**
     * Builds the property descriptor for the tactic.
     *
     * The property descriptor list is enhanced by the
     * properties <code>asam3dLink</code>, <code>flashkeys</code>
     * and <code>useFWTypeForCFFSorting</code>
     *
     * @return An array of property descriptors, or <code>null</code> if
     *         they could not be created
     */
    public PropertyDescriptor [] getPropertyDescriptors() {

	// Stays null if any descriptor constructor throws, so callers get null rather than a partial
	// list.
	PropertyDescriptor[] pds = null;

	try {
	    // The three descriptors below are appended to those of the superclass, in this order.
	    pds = this.addPropertyDescriptors(
		    super.getPropertyDescriptors(),
		    new PropertyDescriptor[] {
			    new Asam3dLinkPropertyDescriptor(getBeanClass()),
			    new FlashkeysPropertyDescriptor(getBeanClass()),
			    new UseFWTypeForCFFSortingPropertyDescriptor(getBeanClass()) });
	}
	catch (IntrospectionException ex) {
	    this.logger.error("Error adding property descriptors",ex);
	}
	return(pds);

    }

    /**
     * The Bean class this beanInfo is responsible for.
     *
     * @return The Bean class this beanInfo is responsible for.
     */
    protected Class<?> getBeanClass() {
	return(IbFlashTactic.class);
    }

    /**
     * Property descriptor for the asam3dlink property.
     */
    private static class Asam3dLinkPropertyDescriptor
    extends ObjectPropertyDescriptor {

	Asam3dLinkPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {

	    super("asam3dLink", beanClass);

	    setDisplayName(Res.get(CLSID,RESID_ASAM3DLINK_DISPLAYNAME));
	    setPreferred(true);
	    // Both reference properties are mandatory (1); the boolean property below uses 0.
	    setMandatory(1);
	    // Only ICAsam3dDcxLink atoms can be referenced by this property.
	    setReferenceClass(ICAsam3dDcxLink.class);

	}
    }

    /**
     * Property descriptor for the flashkeys property
     */
    private static class FlashkeysPropertyDescriptor
    extends ObjectPropertyDescriptor {

	FlashkeysPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {

	    super("flashkeys",beanClass);

	    setDisplayName(Res.get(CLSID,RESID_FLASHKEYS_DISPLAYNAME));
	    setPreferred(true);
	    setMandatory(1);
	    // Only StringVariableAtom atoms can be referenced. The value is later turned into a string
	    // by getFlashkeysAsString.
	    setReferenceClass(StringVariableAtom.class);

	}
    }

    /**
     * Property descriptor for the UseFWTypeForCFFSorting property
     */
    private static class UseFWTypeForCFFSortingPropertyDescriptor
    extends BoolPropertyDescriptor {

	UseFWTypeForCFFSortingPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {

	    super("useFWTypeForCFFSorting", beanClass);

	    setDisplayName(Res.get(CLSID,RESID_USEFWTYPEFORCFFSORTING_DISPLAYNAME));
	    setShortDescription(Res.get(CLSID,RESID_USEFWTYPEFORCFFSORTING_SHORTDESC));
	    setPreferred(true);
	    setMandatory(0);
	}
    }

    /**
     * This method returns a BeanDescriptor providing BeanInfo for the bean.
     * The display name or short ID for the bean is set.
     */
    public BeanDescriptor getBeanDescriptor() {
	BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
	// Puts the tactic in the authoring group.
	bd.setValue ("BeanGroup1", GROUP_AUTHORING);
	return (bd);
    }
}
