/*
 * Gives the type recognizer the three facts it needs about one ECU by delegating each query to a
 * common ECU service client. The constructor and the methods are package-private, so the context
 * is created through its builder and read only within this package. Exceptions thrown by the
 * client pass through unchanged.
 */
package com.ixtatia.ib.flash.util.flashjobtype;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashJobTypeContext {
    private final ICommonEcuServiceClient commonEcuServiceClient;

    FlashJobTypeContext(ICommonEcuServiceClient commonEcuServiceClient) {
        this.commonEcuServiceClient = commonEcuServiceClient;
    }

    boolean isDoipEcu() throws ControlFlowException {
        return commonEcuServiceClient.isDoipEcu();
    }

    boolean isSofting() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        return commonEcuServiceClient.isSofting();
    }

    EcuContext getEcuContext() throws EcuContextException {
        return commonEcuServiceClient.getContext();
    }
}
