/*
 * Describes the ISProtocol tactic as a bean: its name, its group and three editable properties,
 * message, showProtocol and loglevel. All display texts come from Res, looked up by the CLSID
 * resource group plus a small integer id. The three descriptors are appended after the ones the
 * superclass already returns.
 */
package com.ixtatia.ib.india.logger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * ISProtocolBeanInfo
 * 
 * Information on tactic atom and its properties.
 */
@Tactic
public class ISProtocolBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Resource group for every Res.get call here. Ids 1 and 2 name the bean and its group, 3 to 5
     * label the properties, and 6 to 8 label the loglevel choices.
     */
    private static final int CLSID = 10110;

    // resource ids of the property display names

    private static final int RESID_MESSAGEPROPERTY_DISPLAYNAME = 3;

    private static final int RESID_SHOWPROTOCOL_DISPLAYNAME = 4;

    private static final int RESID_LOGLEVEL_DISPLAYNAME = 5;


    private static final IBProtocol logger =
            IBProtocol.getLogger(ISProtocolBeanInfo.class);

    /**
     * Property Descriptors
     * 
     * @return an array of PropertyDescriptors describing the editable properties
     *         supported by the target Tactic.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor constructor may throw IntrospectionException. If any of them does,
            // the error is logged, the whole array is dropped and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                new PropertyDescriptor[] {
                    new MessagePropertyDescriptor(getBeanClass()),
                    new ShowProtocolPropertyDescriptor(getBeanClass()),
                    new LogLevelPropertyDescriptor(getBeanClass())
                });
        } catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
            return null;
        }
    }


    protected Class<ISProtocol> getBeanClass() {
        return ISProtocol.class;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.beans.BeanInfo#getBeanDescriptor()
     */
    public BeanDescriptor getBeanDescriptor() {
        // The BeanGroup1 value is GROUP_INDIA_TOOL, then a slash, then the text of resource 2.
        BeanDescriptor bd = (getBeanDescriptor(Res.get(CLSID, 1)));
        bd.setValue("BeanGroup1", GROUP_INDIA_TOOL + "/" + Res.get(CLSID, 2));
        return bd;
    }

    private static class MessagePropertyDescriptor
            extends StringObjectPropertyDescriptor {
        MessagePropertyDescriptor(Class<?> beanClass) throws
                IntrospectionException {
            // The name must equal ISProtocol.PROPERTY_MESSAGE, because bean introspection uses it
            // to find getMessage and setMessage, and ISProtocol fires changes under the same name.
            super(ISProtocol.PROPERTY_MESSAGE, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_MESSAGEPROPERTY_DISPLAYNAME));
            setPreferred(true);
            setMandatory(0);
            // Lets the message refer to a StringVariableAtom as well as hold plain text, which is
            // why ISProtocolNucleus keeps the message as an Object.
            setReferenceClass(StringVariableAtom.class);
        }

    }

    private static class ShowProtocolPropertyDescriptor
            extends BooleanPropertyDescriptor {
        ShowProtocolPropertyDescriptor(Class<?> beanClass) throws
                IntrospectionException {
            // Ties to getShowProtocol and setShowProtocol through the PROPERTY_SHOWPROTOCOL name,
            // in the same way as the message descriptor.
            super(ISProtocol.PROPERTY_SHOWPROTOCOL, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_SHOWPROTOCOL_DISPLAYNAME));
            setPreferred(true);
            setMandatory(0);
        }

    }

    /**
     * Property descriptor for the loglevel property
     */
    private static class LogLevelPropertyDescriptor
            extends EnumPropertyDescriptor {
        LogLevelPropertyDescriptor(Class<?> beanClass)
                throws IntrospectionException {
            super(ISProtocol.PROPERTY_LOGLEVEL, (Class) beanClass);
            setDisplayName(Res.get(CLSID, RESID_LOGLEVEL_DISPLAYNAME));
            setPreferred(true);
            setMandatory(0);

            // The two arrays are parallel, entry by entry. Their order INFO, WARN, ERROR lines up
            // with the values 0, 1 and 2 that ISProtocol turns into Info, Warn and Error, so keep
            // this order in step with that mapping.
            String[] xmlTags = {"INFO", "WARN", "ERROR"};
            String[] tags = {Res.get(CLSID, 6), Res.get(CLSID, 7), Res.get(CLSID, 8)};
            setTags(tags);
            setXmlTags(xmlTags);
        }

    }

}
