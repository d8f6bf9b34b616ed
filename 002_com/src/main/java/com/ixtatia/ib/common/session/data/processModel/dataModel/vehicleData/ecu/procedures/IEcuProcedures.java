/*
 * Contract for running a control tree synchronously for an ECU, either plainly or with Aqua
 * logging driven by a supplied context; both return the tree's result and may propagate
 * ControlFlowException.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures;

import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuProcedures {

    ControlTreeResult callControlTreeSync(ITreeIdent localControlTreeFunction) throws ControlFlowException;

    ControlTreeResult callControlTreeWithLoggingSync(ITreeIdent localControlTreeFunction,
        ControlTreeAquaLoggingSupport.AquaLoggingContext aquaLoggingContext) throws ControlFlowException;

}
