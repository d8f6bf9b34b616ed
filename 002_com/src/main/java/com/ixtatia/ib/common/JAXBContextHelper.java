package com.ixtatia.ib.common;

import com.ixtatia.ib.common.logger.IBProtocol;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;

/**
 * Helper class for unmarshaller-setup using JAXB
 *
 */
public final class JAXBContextHelper {

    /**
     * Constructor of the facade to prevent instantiation.
     */
    private JAXBContextHelper() {

    }

    private static final IBProtocol logger = IBProtocol.getLogger(JAXBContextHelper.class);

    /**
     * This method constructs a {@link JAXBContext} over its factory.
     *
     * @param targetClass
     *            The class of which the jaxbContext has to be generated.
     * @return A newly created {@link JAXBContext} to marshal/unmarshal the
     *         target class.
     * @throws JAXBException
     *             is thrown if the creation of the {@link JAXBContext} throws a
     *             {@link JAXBException}.
     */
    public static JAXBContext getJAXBContextOverFactory(Class<?> targetClass) throws JAXBException {
        try {
            // A new context is created on every call, with no caching.
            return JAXBContext.newInstance(targetClass);
        } catch (JAXBException e) {
            // The error is logged and the same exception rethrown, so callers still see the
            // original JAXBException.
            logger.error("Could not get the JAXBContext, ", e);
            throw e;
        }
    }

}
