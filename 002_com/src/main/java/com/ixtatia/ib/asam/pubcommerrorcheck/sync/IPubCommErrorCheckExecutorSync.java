package com.ixtatia.ib.asam.pubcommerrorcheck.sync;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Synchronous execution of PubCommErrorCheckMode.
 * 
 */

public interface IPubCommErrorCheckExecutorSync {
	
	/**
     * Ensures publish-communication for device monitoring is working. Synchronous Adaption for
     * {@link com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor#executeAsync}
     * 
     * @param publicCommErrorCheckMode
     *            - Type of publish-communication check.
     * @param what
     *            - PubCommErrorCheck to execute.
     * @return The result of the retriable communication task.
     * @throws PubCommErrorCheckException
     *             if the execution fails for some reason.
     * @throws ControlFlowException
     *             if the synchronous retriable communication task is aborted
     */
    <T> T executeSync(PubCommErrorCheckMode publicCommErrorCheckMode, RetriableAsamTask<T> what)
            throws PubCommErrorCheckException, ControlFlowException;
    
	/**
     * Ensures publish-communication for device monitoring is working. Synchronous Adaption for
     * {@link com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor#executeAsyncTactic}
     * 
     * @param publicCommErrorCheckMode
     *            - Type of publish-communication check.
     * @param what
     *            - Tactic to execute.
     * @return The result of the tactic.
     * @throws TacticException
     *             if the execution fails for some reason.
     * @throws ControlFlowException
     *             if the synchronous tactic is aborted
     */
    TacticResult executeSyncTactic(PubCommErrorCheckMode publicCommErrorCheckMode, Executable what)
            throws TacticException, ControlFlowException;
    
    /**
     * Ensures publish-communication for device monitoring is working. Synchronous Adaption for
     * {@link com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor#executeAsyncDiagCommPrimitive}
     * 
     * @param publicCommErrorCheckMode
     *            - Type of publish-communication check.
     * @param what
     *            - Diagnostic communication primitive to execute.
     * @return The MCD result of the primitive.
     * @throws TacticException
     *             if the execution fails for some reason.
     * @throws ControlFlowException
     *             if the synchronous execution is aborted
     */
    MCDResult executeSyncDiagCommPrimitive(PubCommErrorCheckMode publicCommErrorCheckMode, ICAsam3dDiagComPrimitive what)
            throws ControlFlowException, TacticException;
}
