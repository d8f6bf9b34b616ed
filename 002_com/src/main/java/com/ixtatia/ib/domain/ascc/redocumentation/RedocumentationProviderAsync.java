/*
 * Overrides the three sendRequestData overloads of RedocumentationProvider, and its three
 * constructors pass their arguments straight to the parent. The strategy and equipment-code
 * overloads catch a ControlFlowException from the parent call and hand it to
 * Propagater.propagateIfControlFlowExceptionAsRuntime, while the REESS-code overload delegates
 * unchanged.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models.RedocReessCodesData;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Wrapper for {@link RedocumentationProvider} which is realized in an asynchronous way
 *
 */
public class RedocumentationProviderAsync extends RedocumentationProvider {

    public RedocumentationProviderAsync(Usecase ucD, String boxID) throws IbAsccException {
        super(ucD, boxID);
    }
    public RedocumentationProviderAsync(String boxID) throws IbAsccException {
        super(boxID);
    }
    public RedocumentationProviderAsync() throws IbAsccException {
        super();
    }

    @Override
    public void sendRequestData(Constants.Ascc.General.Request.SendStrategy sendCodesWithTimedStrategy) {
        try {
            super.sendRequestData(sendCodesWithTimedStrategy);
        } catch (ControlFlowException e) {
            // If this Propagater call returns, sendRequestData returns normally with nothing
            // further done.
            Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }


    @Override
    public void sendRequestData(RedocEquipmentCodesData redocEquipmentCodesData) throws IbAsccException {
        try {
            // An IbAsccException from the parent is not caught here and reaches the caller as
            // declared.
            super.sendRequestData(redocEquipmentCodesData);
        } catch (ControlFlowException e) {
            Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }
    @Override
    public void sendRequestData(RedocReessCodesData redocReessCodesData) {
        // Unlike the two overloads above, nothing here catches a ControlFlowException.
        super.sendRequestData(redocReessCodesData);
    }
}
