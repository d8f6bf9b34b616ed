/*
 * Base for functional ASAM access classes. It forwards each operation to the single
 * IFunctionalServiceProvider given at construction, and subclasses supply only the server vendor.
 * The protected helpers are the way subclasses execute services, read request property fields,
 * restart communication and obtain the step delay.
 */
package com.ixtatia.ib.asam.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.beans.DynamicPropertyField;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public abstract class AsamAccessFunctionalCore
{
    /**
     * Set once in the constructor and used by every helper through getServiceProvider.
     */
    private final IFunctionalServiceProvider serviceProvider;

    protected abstract String getServerVendor();

    public AsamAccessFunctionalCore(IFunctionalServiceProvider functionalServiceProvider)
    {
        this.serviceProvider = functionalServiceProvider;
    }

    protected Optional<MCDResponses> executeFunctionalAsam3dDiagComPrimitiveService(final String serviceId)
            throws AsamAccessException, ControlFlowException
    {
        // Passes null request properties through to the provider; how null is handled is up to the
        // provider.
        return executeFunctionalAsam3dDiagComPrimitiveService(serviceId, null);
    }

    protected Optional<MCDResponses> executeFunctionalAsam3dDiagComPrimitiveService(final String serviceId,
            final DynamicPropertyField[] requestProperties) throws AsamAccessException, ControlFlowException
    {
        return getServiceProvider().executeAsam3dDiagComPrimitiveService(serviceId, requestProperties);
    }

    protected void stopCommunicationIgnoreException() throws ControlFlowException, AsamAccessException
    {
        getServiceProvider().stopCommunicationIgnoreException();
    }

    protected void stopStartCommunication() throws ControlFlowException, AsamAccessException
    {
        getServiceProvider().stopStartCommunication();
    }

    protected DynamicPropertyField[] getDynamicPropertyFields(String serviceId)
            throws AsamAccessException, ControlFlowException
    {
        return getServiceProvider().getDynamicPropertyFields(serviceId);
    }

    public IFunctionalServiceProvider getServiceProvider()
    {
        return serviceProvider;
    }

    /**
     * The delay value comes from the provider each time it is asked for and is not cached here.
     */
    protected int getStepDelay()
    {
        return getServiceProvider().getStepDelayTime();
    }

}
