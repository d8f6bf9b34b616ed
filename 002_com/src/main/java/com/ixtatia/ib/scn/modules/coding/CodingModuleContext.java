/*
 * Gives the coding module ECU-bound access to control tree calls, the manual coding check, ECU
 * data and task result storage. It keeps the ECU and two service clients. Each call looks up the
 * ECU-specific client again from these, keyed by the stored ECU. Tree identifiers come from
 * CodingContextTreeData. Merge coding calls its tree without a logging context, while manual
 * coding passes an Aqua logging context.
 */
package com.ixtatia.ib.scn.modules.coding;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerManualCoding;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CodingModuleContext {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final CodingContextTreeData codingContextTreeData;

    public CodingModuleContext(IEcuBl ecu,
            ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient,
            CodingContextTreeData codingContextTreeData) {

        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.codingContextTreeData = codingContextTreeData;
    }

    /**
     * Resolved through the common ECU client of the stored ECU, and used by the error controller
     * in CodingModule.
     */
    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public ITreeIdent getTREEIDENT() {
        return codingContextTreeData.getTREEIDENT();
    }

    public ITreeIdent getManualCodingTREEIDENT() {
        return codingContextTreeData.getMANUALCODINGTREEIDENT();
    }

    /**
     * Plain tree call with the merge coding ident; nothing here adds Aqua logging.
     */
    public ControlTreeResult callControlTreeSync() throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree(getTREEIDENT());
    }

    /**
     * The logging context tags this call with the SCN diag function, the SCN_DOWNLOAD process step
     * and the post-coding manual coding handle-result item.
     */
    public ControlTreeResult callManualCodingControlTreeSync() throws ControlFlowException {
        return getCommonEcuServiceClient()
                .callControlTreeWithLogging(
                        getManualCodingTREEIDENT(),
                        new ControlTreeAquaLoggingSupport.AquaLoggingContext(AquaDiagFunction.SCN,
                                AquaProcessStep.SCN_DOWNLOAD,
                                AquaItems.POST_CODING_MANUALCODING_HANDLERESULT));
    }

    /**
     * Any ControlFlowException from the SCN client propagates up through CodingModule.run.
     */
    public boolean shallPerformManualCoding() throws ControlFlowException {
        return getScnEcuServiceClient().isAnyManualCodingRequired();
    }

    public void setManualCodingResultForEcuFAIL() {
        setManualCodingResultForEcu(ManualCodingResultType.FAIL);
    }

    public void setManualCodingResultForEcuPASSED() {
        setManualCodingResultForEcu(ManualCodingResultType.PASS);
    }

    /**
     * Both public setters funnel here. The value goes into the manual coding item of the ECU's
     * data handler, reached through the common ECU client.
     */
    private void setManualCodingResultForEcu(ManualCodingResultType result) {

        IEcuDataHandlerManualCoding manualCodingItem
                = getEcuDataHandler().getEcuDataHandlerManualCoding();

        manualCodingItem.setManualCodingResult(result);
    }

    private IEcuDataHandler getEcuDataHandler() {
        return getCommonEcuServiceClient().getEcuDataHandler();
    }

    /**
     * Looked up on each call from the ECU given at construction, so every method here works on
     * that one ECU.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    /**
     * Package-private, so only code in this package, such as CodingModule, can record task results
     * through it.
     */
    void addTaskResult(ScnTask task, ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }
}
