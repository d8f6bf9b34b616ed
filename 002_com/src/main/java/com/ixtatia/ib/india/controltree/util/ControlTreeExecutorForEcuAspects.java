/*
 * Adds ECU-side logging and bookkeeping around a control tree run by delegating to a
 * ControlTreeExecutorContext that fixes the ECU. createEcuLogBookCtEntry returns the log book
 * entry that prepareControlTreeData takes as its last argument, and storeResult records a result
 * under the context's ECU. The interface checks compare the interface the tree requires with the
 * India links in use, and compare the connection state before and after execution, logging
 * warnings only. Callback results are read through the context and become an empty Optional when
 * the data cannot be accessed. Logging goes to a static class logger, not to the context's logger.
 */
package com.ixtatia.ib.india.controltree.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Map;
import java.util.Optional;

/** 
 * addition customer/ecu/vendor aspects to ControlTreeExecutorForEcu 
 *
 */
public class ControlTreeExecutorForEcuAspects {
    private static final IBProtocol logger =  IBProtocol.getLogger(ControlTreeExecutorForEcuAspects.class);

    private final ControlTreeExecutorContext context;
    
    public ControlTreeExecutorForEcuAspects(ControlTreeExecutorContext controlTreeExecutorContext) {
        this.context = controlTreeExecutorContext;
    }

    /**
     * indicate beginning of tree
     * 
     * @param treeIdent
     * @return new control tree log book entry
     */
    public Entry createEcuLogBookCtEntry(ITreeIdent treeIdent) {
        Entry ctEntry = context.addControlTreeEntry2LogBook(treeIdent);
        return ctEntry;
    }
    
    /**
     * check Doip/Ethernet, can AsamLink for Interface required by tree
     * 
     * @param wasEcuConnectedBeforeCtExecution
     * @throws ControlFlowException 
     */
    public void checkAndLogRequiredMcdInterface(final boolean wasEcuConnectedBeforeCtExecution) throws ControlFlowException {
        AsamComInterfaceType requiredComInterface = context.getRequiredComInterface();
        String requiredComInterfaceText = requiredComInterface.getId();

        try {
            IbIndiaData indiaData = context.getIbIndiaData();

            // The warning names the other interface as the one in use. If Ethernet is required but
            // the DoIP Ethernet link is not in use, CAN is reported as used, and the reverse
            // applies when CAN is required.
            switch (requiredComInterface) {
                case ETHERNET:
                    boolean isDoipEthernetLinkInUse = indiaData.isDoipEthernetAsamLinkInUse();
                    if (!isDoipEthernetLinkInUse) {
                        logger.warn(getLogText(requiredComInterfaceText,  AsamComInterfaceType.CAN.getId()));
                    }
                    break;
                case CAN:
                    boolean isCanLinkInUse = indiaData.isCanAsamLinkInUse();
                    if (!isCanLinkInUse) {
                        logger.warn(getLogText(requiredComInterfaceText,  AsamComInterfaceType.ETHERNET.getId()));
                    }
                    break;
                default:
                    logger.warn("Required Interface could not be determined " + requiredComInterfaceText);
            }

            // This call sits inside the try, so if reading the India data fails, the
            // connection-change check is skipped along with the interface check; a
            // ControlFlowException still reaches the caller.
            logIfConnectionStatusChanged(wasEcuConnectedBeforeCtExecution);
        } catch (DataAccessException | EcuBlServiceException e) {
            String message = "failed to check required Interface [ " + requiredComInterfaceText 
                                    + "] missing India Link => check is not possible" ;
            logger.warn(message, e);
        }
    }
    
    private String getLogText(String requiredAsamComInterfaceText, String usedAsamComInterfaceText) {
        return "Modified AsamComInterface - required asam Communication interface is " + requiredAsamComInterfaceText 
                                + " but used interface is " + usedAsamComInterfaceText;
    }

    /**
     * Warns only when the current state differs from the one recorded before execution. For
     * example, true before and false now logs "connected => NOT connnected", and equal states log
     * nothing.
     */
    private void logIfConnectionStatusChanged(boolean wasEcuConnectedBeforeCtExecution) throws ControlFlowException, EcuBlServiceException {
        boolean isInterfaceConnected = isInterfaceConnected();
        if (isInterfaceConnected != wasEcuConnectedBeforeCtExecution) {
            String changedHeaderText = "Used Interface changed connection status from";
            if (wasEcuConnectedBeforeCtExecution) {
                logger.warn(changedHeaderText +" connected => NOT connnected");
            } else {
                logger.warn(changedHeaderText +" NOT connected => connnected");
            }
        }
    }

    public boolean isInterfaceConnected() throws ControlFlowException, EcuBlServiceException {
        boolean isConnected = false;
        // Check interface status
        IAsamAccess asamAccess = context.getAsamAccess();
        try {
            // Counts as connected if the interface reports connected or communication has started,
            // and the second check runs only when the first is false. On an AsamAccessException
            // the error is logged and false is returned.
            isConnected = asamAccess.isInterfaceConnected() || asamAccess.isCommunicationStarted();
        } catch (AsamAccessException e) {
            logger.error(e.getMessage(), e);
        }

        return isConnected;
    }

    public void logFlashProcessMetadata(String logTitle, IbManager ibManager) throws ControlFlowException, EcuBlServiceException {
        // Does nothing when no manager is given or when the active process is not FLASHEN.
        if ((ibManager != null) && ProcessModel.ProcessNames.FLASHEN.equals(ibManager.getActiveProcess())) {
            context.logFlashProcessMetadata(logTitle);
        }
    }

    public void storeResult(ControlTreeResultsForEcus controlTreeResultsForEcus,
            ControlTreeResult controlTreeResult) {
        Map<IEcuBl, ControlTreeResult> resultMap = controlTreeResultsForEcus.getResultMap();
        // The result is keyed by the context's ECU, so a second result for the same ECU replaces
        // the first.
        resultMap.put(context.getEcu(), controlTreeResult);
    }

    public ControlTreeExecuterCore.ControlTreeData prepareControlTreeData(ITreeIdent treeIdent, TacticListener tacticListener,
                                                  Entry ctLogBookEntry) throws DataAccessException, ControlFlowException {
        return context.prepareControlTreeData(treeIdent, tacticListener, ctLogBookEntry);
    }

    public Optional<Short> getLastCallbackResult(ITreeIdent treeIdent) throws ControlFlowException {
        try {
            short lastCallbackResult = context.getLastCallbackResult();
            // The primitive short is boxed before ofNullable, so on success the Optional is always
            // present and it is empty only through the DataAccessException handler.
            // ControlFlowException is not caught here.
            return Optional.ofNullable(lastCallbackResult);
        } catch (DataAccessException e) {
           return handleDataAccesException(treeIdent, e);
        }
    }

    public Optional<Short> getLastCallbackResultAsync(ITreeIdent treeIdent) {
            
        try {
            short lastCallbackResult = context.getLastCallbackResultAsync();
            // Works like the synchronous read, but the context's async call declares no
            // ControlFlowException, so this method declares none either.
            return Optional.ofNullable(lastCallbackResult);
        } catch (DataAccessException e) {
            return handleDataAccesException(treeIdent, e);
        }
    }

    private Optional<Short> handleDataAccesException(ITreeIdent treeIdent, DataAccessException e) {
        // The message includes the tree identifier and the ECU's name, and the exception is
        // attached to the warning instead of being rethrown.
        logger.warn(String.format("Could not determine last callbackResult from tree '%s' in ecu '%s'.", 
                                    treeIdent.getTreeIdent(), context.getDiogenesName()), e);
        return Optional.empty();
    }
    
    /**
     * Returns the name with a leading space and brackets, ready to append to a log title.
     */
    public String getDiogenesNameText() {
        return context.getDiogenesNameText();
    }

    
}
