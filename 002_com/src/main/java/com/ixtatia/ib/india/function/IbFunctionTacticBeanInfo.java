package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class for the tactic. This class handles the Tactic editors and contents.
 */
@Tactic
public class IbFunctionTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final ApplicationLogger logger = ApplicationLogger.getLogger(IbFunctionTacticBeanInfo.class);
    private static final int CLSID = 10323;
    private static final int RESID_DISPLAYNAME = 1;
    private static final int RESID_FUNCTION_DISPLAYNAME = 2;

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // super method will collect property descriptors of the parent class and the above declared.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{new FunctionPropertyDescriptor(getBeanClass())});
        }
        catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);

            // Callers get null instead of the descriptors when introspection fails.
            return null;
        }
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // 'CLSID' determines the string resources; 'RESID_DISPLAYNAME' the name of the tactic.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, RESID_DISPLAYNAME));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);

        return bd;
    }

    @Override
    protected Class<?> getBeanClass() {

        return IbFunctionTactic.class;
    }

    /**
     * combo box in tactic description
     *
     * @throws java.beans.IntrospectionException if "Function" property does not exist
     */
    private static final class FunctionPropertyDescriptor extends EnumPropertyDescriptor {

        private FunctionPropertyDescriptor(Class<?> beanClass) throws IntrospectionException {

            super(IbFunctionTactic.PROPERTY_FUNCTION, beanClass);

            // 'CLSID' determines the string resources; 'RESID_FUNCTION_DISPLAYNAME' the name of the property.
            setDisplayName(Res.get(CLSID, RESID_FUNCTION_DISPLAYNAME));
            setShortDescription(Res.get(CLSID, RESID_FUNCTION_DISPLAYNAME));
            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);

            setMergeOrder(100);
        }

        @Override
        public String[] getTags() {
            // The display names double as tags, so an entry's position in the combo box is the
            // ordinal stored in the Function property.
            final String[] functions = getFunctions();
            return functions;
        }

        @Override
        public String[] getXmlTags() {

            // The XML tags are the same display names, so renaming a use case changes these tags
            // as well.
            return getFunctions();
        }

        @Override
        public boolean matchesText(final Object bean, final String pattern, final boolean caseSensitive) {

            try {
                // The Function property is an ordinal index into the display names.
                final Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
                if (i == null) {
                    return false;
                }
                final String text = getFunctions()[i];

                return StringUtilities.match(pattern, text, caseSensitive);
            }
            catch (ReflectiveOperationException | IntrospectionException e) {
                // Any introspection failure simply counts as no match.
                logger.debug(e.getMessage(), e);
            }
            return false;
        }

        /**
         * method for creating function array of strings.
         * enum in enum will build up each member to String
         *
         * @return String array of all use cases as string
         */
        private String[] getFunctions() {
            return IbFunctionTactic.Functions.toStringArray();
        }
    }
}
