/*
 * Describes ZkbTactic to the bean-based editor: it appends descriptors for the four tactic
 * properties to those of the base class and supplies the bean's display name. Display names and
 * short descriptions come from Res, looked up by the class id and per-property resource ids.
 * Descriptor names reuse the ZkbTactic PROPERTY_ constants, which ties each descriptor to the
 * matching getter and setter there.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class ZkbTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Resource class id shared by every Res lookup in this class; id 1 under it is the bean's own
     * display name.
     */
    private static final int CLSID = 10222;
    private static final int RESID_SEEDSERVICE_DISPLAYNAME = 2;
    private static final int RESID_SEEDSERVICE_SHORTDESC = 3;
    private static final int RESID_UNLOCKSERVICE_DISPLAYNAME = 6;
    private static final int RESID_UNLOCKSERVICE_SHORTDESC = 7;

    private static final int RESID_ISRENAULT_DISPLAYNAME = 8;
    private static final int RESID_ISRENAULT_SHORTDESC = 9;

    private static final int RESID_RENAULTSERVICEPOSTFIX_DISPLAYNAME = 10;
    private static final int RESID_RENAULTSERVICEPOSTFIX_SHORTDESC = 11;

    private static final ApplicationLogger logger = ApplicationLogger.getLogger(ZkbTacticBeanInfo.class);

    /**
     * Object-valued descriptor with GrAtom as its reference class, marked preferred and given
     * mandatory level 1.
     */
    private static class SeedServicePropertyDescriptor extends ObjectPropertyDescriptor {
        SeedServicePropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            super(ZkbTactic.PROPERTY_SEEDSERVICE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_SEEDSERVICE_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_SEEDSERVICE_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(GrAtom.class);
        }
    }

    /**
     * Same setup as the seed service descriptor, with its own resource ids.
     */
    private static class UnlockServicePropertyDescriptor extends ObjectPropertyDescriptor {
        UnlockServicePropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            super(ZkbTactic.PROPERTY_UNLOCKSERVICE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_UNLOCKSERVICE_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_UNLOCKSERVICE_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(GrAtom.class);
        }
    }

    /**
     * Boolean-valued descriptor; the tactic turns a null value into false when it is set.
     */
    private static class IsRenaultPropertyDescriptor extends BooleanObjectPropertyDescriptor {
        IsRenaultPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            super(ZkbTactic.PROPERTY_ISRENAULT, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_ISRENAULT_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_ISRENAULT_SHORTDESC));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(Boolean.class);
        }
    }

    /**
     * String-valued descriptor with mandatory level 2, unlike the level 1 used by the other three.
     */
    private static class RenaultServicePostfixPropertyDescriptor extends StringObjectPropertyDescriptor {
        RenaultServicePostfixPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            super(ZkbTactic.PROPERTY_RENAULTSERVICEPOSTFIX, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_RENAULTSERVICEPOSTFIX_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_RENAULTSERVICEPOSTFIX_SHORTDESC));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(String.class);
        }
    }

    /**
     * Combines the inherited descriptors with the four new ones in one array. If building any of
     * them throws IntrospectionException, the error is logged and null is returned instead of a
     * partial list.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{ new SeedServicePropertyDescriptor(getBeanClass()),
                new UnlockServicePropertyDescriptor(getBeanClass()), new IsRenaultPropertyDescriptor(getBeanClass()), new RenaultServicePostfixPropertyDescriptor(getBeanClass())});
        } catch (final IntrospectionException e) {
            logger.warn("Error adding property descriptors", e);
            return null;
        }
    }

    /**
     * Every descriptor in this class is built against this class.
     */
    protected Class<?> getBeanClass() {
        return ZkbTactic.class;
    }

    /**
     * Uses the display name at resource id 1 and places the bean in GROUP_AUTHORING under the key
     * BeanGroup1.
     */
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

}
