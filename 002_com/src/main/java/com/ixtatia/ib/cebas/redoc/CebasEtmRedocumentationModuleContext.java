/*
 * Gives the redocumentation module its inputs and cleanup through one common service client. The
 * ECU set, the vehicle-ETM flag and the clearing of data go to the CEBAS service client held
 * inside it. The key id is read from the common client itself. Building the module context is
 * handed to CebasEtmDoRedocAsyncModuleContextBuilder.
 */
package com.ixtatia.ib.cebas.redoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;
import java.util.Set;

public class CebasEtmRedocumentationModuleContext {

    private final ICommonServiceClient commonServiceClient;

    CebasEtmRedocumentationModuleContext(final ICommonServiceClient commonServiceClient) {
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Requires the common client to hold a cebas service client. get() is called without a
     * presence check.
     */
    private ICebasServiceClient getCebasServiceClient() {
        return this.commonServiceClient.getCebasServiceClient().get();
    }

    /**
     * The CEBAS client is fetched again on each call; nothing is cached here.
     */
    Set<IEcuBl> getEtmRedocEcus() {
        return getCebasServiceClient().getEtmRedocEcus();
    }

    boolean isVehicleEtm() {        
        return getCebasServiceClient().isVehicleETM();        
    }

    /**
     * An AsamAccessException is rethrown as an EcuBlServiceException that keeps its message and
     * cause, so callers handle a single exception type.
     */
    Optional<String> getVSMRootCACertificateSkId() throws EcuBlServiceException, ControlFlowException {
        try {
            return this.commonServiceClient.readActualVSMCebasETMRootCACertificateSubjectKeyIdentifier();
        } catch (AsamAccessException e) {
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }
    

    CommonDoRedocAsyncModuleContext buildCommonDoRedocAsyncModuleContext(Set<IEcuBl> redocEcus, String vsmRootCACertificateSkId) throws ControlFlowException, EcuBlServiceException, BuilderException {
        // The ECU set is copied into a new list whose order follows the set's iteration order.
        CebasEtmDoRedocAsyncModuleContextBuilder builder = new CebasEtmDoRedocAsyncModuleContextBuilder(Lists.newArrayList(redocEcus), vsmRootCACertificateSkId);
        CommonDoRedocAsyncModuleContext moduleContext = builder.build();
        return moduleContext;
    }
    
    
    /**
     * The module calls this from its finally block after a redocumentation attempt.
     */
    void clearRedocData() {
        getCebasServiceClient().clearRedocData();
    }
    
}
