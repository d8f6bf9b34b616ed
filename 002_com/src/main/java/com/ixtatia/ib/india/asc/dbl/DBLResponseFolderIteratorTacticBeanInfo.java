package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.TacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class for {@link DBLResponseFolderIteratorTactic}. Returns the
 * tactic metadata for JavaBean support in Cfx.
 *
 */
public class DBLResponseFolderIteratorTacticBeanInfo extends TacticSupportBeanInfo {
    /**
     * The bean info logger.
     */
    private final static IBProtocol logger =
        IBProtocol.getLogger(DBLResponseFolderIteratorTacticBeanInfo.class);

    /** Res ID of this class */
    private static final int CLSID = 10089;

    /**
     * Get the bean class.
     *
     * @return The bean class
     */
    protected Class<?> getBeanClass() {
        return DBLResponseFolderIteratorTactic.class;
    }

    /**
     * Get descriptor with bean name and description.
     * 
     * @returns Descriptor for this bean
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The display name comes from resource entry 1 of CLSID.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // Places this tactic in the same bean group as the other DBL tactics.
        bd.setValue("BeanGroup1", DBLTacticBeanInfo.DBLGROUP_TACTIC);
        return bd;
    }

    /**
     * Gets Property descriptors.
     * 
     * @returns Property descriptors for the javabean properties
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The responseFolder descriptor is appended to the inherited descriptors.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{new DblResponseFolderPropertyDescriptor(beanClass)});
        } catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
            // Per the java.beans contract, null tells the introspector to fall back to automatic
            // analysis.
            return null;
        }
    }

    /**
     * DblResponseFolderPropertyDescriptor.
     */
    private static class DblResponseFolderPropertyDescriptor extends ObjectPropertyDescriptor {
        /**
         * DblResponseFolderPropertyDescriptor
         * @param beanClass the bean class
         * @throws IntrospectionException
         */
        DblResponseFolderPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            // The name must match the tactic's getResponseFolder/setResponseFolder pair.
            super(DBLResponseFolderIteratorTactic.PROPERTY_RESPONEFOLDER, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            // Only DBLResponseFolder objects may be selected as the reference.
            setReferenceClass(DBLResponseFolder.class);
        }
    }


}
