/*
 * Runs the central tool's close-all-channels diagnostic tree as a synchronous sub-tactic, using
 * the two collaborators supplied at construction.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CloseAllChannels {
    private static final IBProtocol logger = IBProtocol.getLogger(CloseAllChannels.class);

    private final IIbCentralToolAccess centralToolAccess;
    private final ISubTacticExecutor subTacticExecutor;

    public CloseAllChannels(IIbCentralToolAccess centralToolAccess, ISubTacticExecutor subTacticExecutor) {
        this.centralToolAccess = centralToolAccess;
        this.subTacticExecutor = subTacticExecutor;
    }

    /**
     * Executes the CloseAllChannels diagtree.
     * 
     * @throws TacticException
     */
    public void scheduleCloseAllChannelsOnWorkQueue() throws ControlFlowException, TacticException {
        // Only a DataAccessException from the tree lookup is caught: it is logged, and the method
        // returns normally without running anything. Tactic and control-flow exceptions from the
        // execution reach the caller.
        try {
            TreeAdapter closeAllChannelsDiagTree = centralToolAccess.getCloseAllChannelsDiagTree();
            // executeTacticSync is called directly; this class uses no queue.
            subTacticExecutor.executeTacticSync(closeAllChannelsDiagTree.getExecutable());
        } catch (DataAccessException e) {
            logger.error("Could not find the closeAllChannels DiagTree --> call the listener showing an error", e);
        }
    }
}
