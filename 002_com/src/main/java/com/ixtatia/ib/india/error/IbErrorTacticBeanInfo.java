/*
 * Bean metadata for IbErrorTactic. It names the bean from the Res resource table under CLSID and
 * puts it in the authoring group. It also defines one property descriptor per tactic property.
 * Each descriptor uses the property-name constant from IbErrorTactic and a display name from Res,
 * is preferred and mandatory, and refers to StringVariableAtom values.
 */
package com.ixtatia.ib.india.error;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

@Tactic
public class IbErrorTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Key into the Res table: id 1 is the bean name, and ids 2 to 5 are the property display
     * names.
     */
    private final static int CLSID = 10313;

    private static final int RESID_IBERRORCODE_DISPLAYNAME = 2;

    private static final int RESID_IBERRORSOURCE_DISPLAYNAME = 3;

    private static final int RESID_IBERRORMESSAGE_DISPLAYNAME = 4;

    private static final int RESID_IBBUSINESSCASE_DISPLAYNAME = 5;

    private static final ApplicationLogger logger = ApplicationLogger.getLogger(IbErrorTacticBeanInfo.class);

    public IbErrorTacticBeanInfo() {}

    /**
     * Appends the four IbErrorTactic property descriptors to those of the superclass via
     * addPropertyDescriptors. An IntrospectionException while building a descriptor is logged, and
     * null is returned instead of an array, so callers must handle null.
     */
    public PropertyDescriptor[] disabledGetPropertyDescriptors() {

        try {

            final PropertyDescriptor descriptors[] = addPropertyDescriptors(super.getPropertyDescriptors(),
                                                                            new PropertyDescriptor[] {
                                                                                new IbErrorCodeDescriptor(getBeanClass()),
                                                                                new IbErrorSourceDescriptor(getBeanClass()),
                                                                                new IbErrorMessageDescriptor(getBeanClass()),
                                                                                new IbBusinessCase(getBeanClass())
                                                                            });

            return descriptors;

        } catch (final IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
            return null;
        }
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {

        // The display name comes from resource id 1 under CLSID; the BeanGroup1 value files the
        // bean under GROUP_AUTHORING.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

        bd.setValue("BeanGroup1", GROUP_AUTHORING);

        return bd;
    }

    /**
     * Descriptor for the errorCode property, marked preferred and mandatory with setMandatory(1)
     * and limited to StringVariableAtom references. The three descriptors below differ only in
     * property name and resource id.
     */
    private static class IbErrorCodeDescriptor extends ObjectPropertyDescriptor {

        IbErrorCodeDescriptor(final Class<?> beanClass) throws IntrospectionException {

            super(IbErrorTactic.PROPERTY_ENUM_ERROR_CODE, beanClass);
            setDisplayName(Res.get(CLSID, RESID_IBERRORCODE_DISPLAYNAME));

            setPreferred(true);

            setMandatory(1);
            setReferenceClass(StringVariableAtom.class);
        }

    }

    private static class IbErrorSourceDescriptor extends ObjectPropertyDescriptor {

        IbErrorSourceDescriptor(final Class<?> beanClass) throws IntrospectionException {

            super(IbErrorTactic.PROPERTY_ENUM_ERROR_SOURCE, beanClass);
            setDisplayName(Res.get(CLSID, RESID_IBERRORSOURCE_DISPLAYNAME));

            setPreferred(true);

            setMandatory(1);
            setReferenceClass(StringVariableAtom.class);

        }

    }

    private static class IbErrorMessageDescriptor extends ObjectPropertyDescriptor {

        IbErrorMessageDescriptor(final Class<?> beanClass) throws IntrospectionException {

            super(IbErrorTactic.PROPERTY_ENUM_ERROR_MESSAGE, beanClass);
            setDisplayName(Res.get(CLSID, RESID_IBERRORMESSAGE_DISPLAYNAME));

            setPreferred(true);

            setMandatory(1);
            setReferenceClass(StringVariableAtom.class);

        }

    }

    private static class IbBusinessCase extends ObjectPropertyDescriptor {

        IbBusinessCase(final Class<?> beanClass) throws IntrospectionException {

            super(IbErrorTactic.PROPERTY_BUSINESS_CASE, beanClass);
            setDisplayName(Res.get(CLSID, RESID_IBBUSINESSCASE_DISPLAYNAME));

            setPreferred(true);

            setMandatory(1);
            setReferenceClass(StringVariableAtom.class);

        }
    }

    /**
     * Passed to every descriptor constructor as the class that holds the properties.
     */
    protected Class<?> getBeanClass() {

        return IbErrorTactic.class;
    }
}
