/*
 * Read-only access to VP results per ECU: the ECUs whose VP ended in error, and each ECU's result,
 * result container and filtered flashware names.
 */
package com.ixtatia.ib.vp.manager;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.vp.datacontainer.VpResult;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Package-private, so code outside this package calls these methods only through IVpEcuAccess or
 * IVpAccess.
 */
interface IVpEcuResultAccess {

    List<IEcu> getExecutedVpErrorEcus() throws ControlFlowException;

    VpResult getVpResultFor(IEcu ecu);

    VpResultContainerEcu getVpResultContainer(IEcu ecu);

    List<String> getFilteredFlashwareListAsStringList(IEcu ecu);
}
