/*
 * Gathers, for one ECU, the service calls a control tree run needs, and takes them from the common
 * service client. Each ECU-specific call looks up the per-ECU client again through
 * getCommonEcuServiceClientFor(ecu) instead of keeping it. The ECU, the service client and the
 * logger are fixed at construction, and ControlTreeExecutorContextBuilder creates each context
 * with a new CommonServiceClient. prepareControlTreeData bundles the tree adapter, sub-tactic
 * executor, India data, override flag and a log book entry into the data the core executor uses.
 * logFlashProcessMetadata reports which bus is in use before a flash callback.
 */
package com.ixtatia.ib.india.controltree.util;

import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleBusType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.controltree.ControlTreeExecuterCore;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Optional;

/**
 * stores and delegates methods need a dependency to an ecu/Bus model
 *
 */
public class ControlTreeExecutorContext {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IBProtocol logger;

    /**
     * This constructor is package-private, so instances come from
     * ControlTreeExecutorContextBuilder or from other classes in this package, and none of the
     * arguments is checked for null here.
     */
    ControlTreeExecutorContext(final ICommonServiceClient commonServiceClient, final IEcuBl ecu, final IBProtocol logger) {
        this.commonServiceClient = commonServiceClient;
        this.ecu = ecu;
        this.logger = logger;
    }
    
    /**
     * Adds a control tree entry for this context's ECU to the log book of the shared client and
     * returns it, so the caller can pass it to prepareControlTreeData later.
     */
    Entry addControlTreeEntry2LogBook(ITreeIdent treeIdent) {
        LogBookProvider logBookProvider = commonServiceClient.getLogBookProvider();
        Entry ctEntry = logBookProvider.addControlTreeEntry2LogBook(ecu, treeIdent);
        return ctEntry;
    }

    IEcuBl getEcu() {
        return this.ecu;
    }
    
    IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    /**
     * Unlike the async variant, this read can also throw ControlFlowException; both variants read
     * from the India data of the per-ECU client.
     */
    short getLastCallbackResult() throws DataAccessException, ControlFlowException {
        return getIbIndiaData().getLastCallbackResult();
    }

    short getLastCallbackResultAsync() throws DataAccessException {
        return getIbIndiaData().getLastCallbackResultAsync();
    }
    
    
    /**
     * log some meta data for a working flash process.
     * 
     * @param logTitle log this
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    void logFlashProcessMetadata(String logTitle) throws ControlFlowException, EcuBlServiceException {
        // Because && short-circuits, the bus type lookup and its unknown-type warning only happen
        // when the Ethernet interface is connected. A disconnected Ethernet interface always takes
        // the info branch, even on a mixed bus.
        IAsamAccess ecuAsamAccess = getAsamAccess();
        if (ecuAsamAccess.isEthernetInterfaceConnected() && isVehicleBusTypeCanAndEthernetMixed()) {
            String message = "FlashProcess:  Before Callback Ethernet is in use --> probably this causes problems in india/xentry app";
            logger.warn(addDiogenesName(logTitle), Title.STATE.getText() + " " + message);
        } else {
            String message = "FlashProcess:  Before Callback Can is in use --> OK";
            logger.info(addDiogenesName(logTitle), Title.STATE.getText() + " " + message);
        }
    }

    /**
     * Treats an unknown bus type as mixed: with no session or a null bus type it warns and returns
     * true, CAN_AND_DOIP_MIXED also returns true, and any other known type returns false.
     */
    private boolean isVehicleBusTypeCanAndEthernetMixed() {

        Optional<IbSession> optionalSessionInstance = IbSessionHandler.getOptionalSessionInstance();

        VehicleBusType vehicleBusType = null;
        if (optionalSessionInstance.isPresent()) {
            vehicleBusType = optionalSessionInstance.get().getDataModel().getVehicleData().getVehicleBusType();
        }
        if (vehicleBusType == null) {
            logger.warn("FlashProcess:  vehicle bus type unknown!");
        }

        if (vehicleBusType != null && VehicleBusType.CAN_AND_DOIP_MIXED != vehicleBusType) {
            return false;
        }

        return true;
    }
    
    
    /**
     * Appends the bracketed name only when an ECU is set, so "Title" becomes "Title [name]"; with
     * a null ECU the text is returned unchanged and no per-ECU client is looked up.
     */
    private String addDiogenesName(String text) {
        String retTitle;
        if (ecu != null) {
            retTitle = text.concat(getDiogenesNameText());
        } else {
            retTitle = text;
        }
        return retTitle;
    }

    public AsamComInterfaceType getRequiredComInterface() {
        return getCommonEcuServiceClient().getRequiredComInterface();
    }
    
    public IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }
    
    /**
     * prepareControlTreeData for ControlTreeProcessor
     * 
     * @param treeIdent     name of this tree
     * @param tacticListener  tactic listener
     * @param ctLogBookEntry  log book entry of this tree
     * @return ControlTreeData  all data needed for a tree
     * @throws DataAccessException
     * @throws ControlFlowException
     */
    ControlTreeExecuterCore.ControlTreeData prepareControlTreeData(ITreeIdent treeIdent, TacticListener tacticListener, Entry ctLogBookEntry) throws DataAccessException, ControlFlowException {
        IbIndiaData indiaData = getIbIndiaData();
        TreeAdapter treeAdapter = indiaData.getDiagTree(treeIdent);
        ISubTacticExecutor subTacticExecutor = getSubTacticExecutor();
        String id = getDiogenesNameText();
        
        String identifier;
        // A missing tree still produces tree data, and the override check is then asked about the
        // placeholder text instead of a real tree identifier.
        if (treeAdapter.isTreeMissing()) {
            identifier = "[tree not found]";
        } else {
            identifier = treeAdapter.getIdentifier();
        }
        boolean isTreeOverriden = isTreeOverriden(identifier);
        
        ControlTreeExecuterCore.ControlTreeData controlTreeData = new ControlTreeExecuterCore.ControlTreeData(treeAdapter, subTacticExecutor, 
                            tacticListener, id, ctLogBookEntry, indiaData, isTreeOverriden);
        // Marks the tree data as run for the ECU user; the id passed above carries the leading
        // space and brackets added by getDiogenesNameText.
        controlTreeData.setUser("ECU");
        return controlTreeData;
    }

    private boolean isTreeOverriden(String treeId) {
        return getCommonEcuServiceClient().isTreeOverriden(treeId);
    }
    
    private ISubTacticExecutor getSubTacticExecutor() {
        return commonServiceClient.getSubTacticExecutor();
    }
    
    String getDiogenesNameText() {
        return " [" + getDiogenesName() + "]";
    }

    String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }
    
    /**
     * Looked up on every call from the shared client and the stored ECU, so each delegating method
     * above uses whatever client getCommonEcuServiceClientFor returns at that moment.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
