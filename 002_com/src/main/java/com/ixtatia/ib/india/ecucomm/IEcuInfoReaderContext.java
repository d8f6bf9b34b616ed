/*
 * Supplies ECU info readers with their surrounding services and data. The reader subclasses shown
 * here call only getIbIndiaData on it, and take both their read service and their presentation
 * values from that. Several getters may throw ControlFlowException, which those readers let
 * propagate.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuInfoReaderContext {
    public AquaLoggerInterface getAquaLogger();
    public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException;
    public String getDiogenesName() throws ControlFlowException;

    public String getDiogenesNameForRedoc() throws ControlFlowException;

    public IbIndiaData getIbIndiaData();
    public ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCallerSync(ErrorAuthorCallbackData callbackData);

    public void setTaskResult();
}
