/*
 * Describes OnlineRequestTactic to the bean-based editor. It adds a use-case descriptor and an
 * error-message-mapper descriptor to the inherited ones, takes display strings from Res using
 * CLSID and the RESID keys, and places the bean in the communication tactic group. The use case is
 * shown as an enumeration whose labels come from OnlineRequestTacticUseCases.toStringArray, and
 * the stored Integer is the index into that array.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.teradyne.ds.Res;
import com.teradyne.ds.beans.PropertyUtilities;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.StringUtilities;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    private static Logger logger = LogManager.getLogger(OnlineRequestTacticBeanInfo.class);
    /**
     * CLSID combined with a RESID key selects a resource string in Res.get; getCLSID exposes the
     * same value.
     */
    private static final int CLSID = 10568;

    private static final int RESID_TACTIC_NAME = 1;

    private static final int RESID_USECASE_NAME = 2;

    private static final int RESID_USEERRORMESSAGEMAPPER_NAME = 3;

    /**
     * Instantiates a new {@link OnlineRequestTacticBeanInfo}.
     * 
     */
    public OnlineRequestTacticBeanInfo() {
        super();
    }

    @Override
    protected Class<OnlineRequestTactic> getBeanClass() {
        return OnlineRequestTactic.class;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The two descriptors are appended after the inherited ones. On IntrospectionException
            // the error is logged and null is returned instead of a partial array.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] { new OnlineRequestUseCasePropertyDescriptor(getBeanClass()),
                            new UseErrorMessageMapperPropertyDescriptor(getBeanClass()) });
        } catch (IntrospectionException e) {
            logger.error("Error adding property descriptors", e);
        }
        return null;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Both the tactic name and the group placement are set on the descriptor returned by the
        // inherited factory.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, RESID_TACTIC_NAME));
        bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);
        return bd;
    }

    private static final class OnlineRequestUseCasePropertyDescriptor extends EnumPropertyDescriptor {

        private OnlineRequestUseCasePropertyDescriptor(Class<?> beanClass) throws IntrospectionException {
            // The property name resolves to getOnlineRequestUseCase and setOnlineRequestUseCase on
            // the tactic under bean naming rules.
            super(OnlineRequestTactic.PROPERTY_ONLINE_REQUEST_USECASE, (Class) beanClass);

            setDisplayName(Res.get(CLSID, RESID_USECASE_NAME));
            setShortDescription(Res.get(CLSID, RESID_USECASE_NAME));

            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);
            setMergeOrder(100);

        }

        /**
         * Tags and XML tags use the same label array, so both views map an index to the same text.
         */
        @Override
        public String[] getTags() {
            return getOnlineRequestUseCase();
        }

        @Override
        public String[] getXmlTags() {
            return getOnlineRequestUseCase();
        }

        /**
         * Reads the stored Integer, looks up its label and matches the pattern against it; for
         * example, a value of 0 is matched against toStringArray()[0]. A null value, a reflection
         * failure or an introspection failure gives false, and failures are logged at debug level.
         */
        @Override
        public boolean matchesText(Object bean, String pattern, boolean caseSensitive) {
            try {
                Integer i = (Integer) PropertyUtilities.getProperty(bean, this);
                if (i == null) {
                    return false;
                }
                String text = getOnlineRequestUseCase()[i.intValue()];
                return StringUtilities.match(pattern, text, caseSensitive);
            } catch (ReflectiveOperationException | IntrospectionException e) {
                logger.debug(e.getMessage(), e);
            }
            return false;
        }

        private String[] getOnlineRequestUseCase() {
            return OnlineRequestTacticUseCases.toStringArray();
        }

    }

    private static final class UseErrorMessageMapperPropertyDescriptor extends BooleanPropertyDescriptor {

        private UseErrorMessageMapperPropertyDescriptor(final Class<?> beanClass) throws IntrospectionException {
            // Resolves to getUseErrorMessageMapper and setUseErrorMessageMapper on the tactic as a
            // boolean property.
            super(OnlineRequestTactic.PROPERTY_USER_ERROR_MESSAGE_MAPPER, (Class) beanClass);

            setDisplayName(Res.get(CLSID, RESID_USEERRORMESSAGEMAPPER_NAME));
            setShortDescription(Res.get(CLSID, RESID_USEERRORMESSAGEMAPPER_NAME));

            setPreferred(true);
            setMandatory(1);
            setCategory(CATEGORY_MAIN);

        }

    }

    /**
     * Static accessor for the class resource id used with Res.get.
     */
    public static int getCLSID() {
        return CLSID;
    }
}
