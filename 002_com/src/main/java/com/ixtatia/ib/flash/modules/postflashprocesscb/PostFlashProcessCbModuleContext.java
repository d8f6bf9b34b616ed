/*
 * Supplies PostFlashProcessCbModule with the per-ECU data it reads and writes, on top of
 * AuthorCallbackContext. Both methods go through a single service client obtained from the
 * superclass.
 */
package com.ixtatia.ib.flash.modules.postflashprocesscb;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.modules.context.AuthorCallbackContext;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashProcessCbModuleContext extends AuthorCallbackContext {

    /**
     * Package-private, so instances come from PostFlashProcessCbModuleContextBuilder in this
     * package. The flash client is the second parameter here but the fourth argument of the super
     * call.
     */
    PostFlashProcessCbModuleContext(IEcuBl ecuBl,
            IFlashServiceClient flashServiceClient,
            ICommonServiceClient commonServiceClient,
            IErrorStatisticsServiceClient errorStatisticsServiceClient) {
        super(ecuBl, commonServiceClient, errorStatisticsServiceClient,
                flashServiceClient, null);
    }

    /**
     * Stores the flag on the IbIndiaData object returned by the common ECU service client. Nothing
     * is returned or checked here.
     */
    void writeFlashResultToIndia(final boolean isFlashOk)
            throws ControlFlowException {
        IbIndiaData indiaData = getCommonEcuServiceClient().getIbIndiaData();
        indiaData.setProgrammmingResult(isFlashOk);
    }

    /**
     * Returns the overall FlashResult from the flash client's EcuFlashProcessData rather than a
     * boolean. Callers test it with isFlashOk.
     */
    FlashResult getIsFlashResultOk() {
        EcuFlashProcessData ecuFlashProcessData = getFlashEcuServiceClient()
                .getEcuFlashProcessData();
        FlashResult flashResult = ecuFlashProcessData.getOverallFlashResult();
        return flashResult;
    }

}
