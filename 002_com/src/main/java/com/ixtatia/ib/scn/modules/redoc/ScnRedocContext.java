/*
 * Gives ScnRedoc per-ECU answers by delegating to its service clients and the shared ECU redoc
 * context. CVN and RefC are read from the ECU by building a task-specific read context (READ_CVN
 * or READ_RFC) with the ECU's SCN service client and handing it, with the state id, to a reader.
 * CVN relevance combines presence state, backend target SCN data and the context's relevance
 * rules. Backend data and coding data are both reached through the ECU redoc context's coding data
 * container, and the SCN result comes from the common service client.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.ecucomm.AquaLoggingCvnReaderRedoc;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.india.ecucomm.RefcReaderRedoc;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevance;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Context for the redoc classes of the scn module.
 *
 */
public class ScnRedocContext {

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IEcuRedocContext ecuRedocContext;
    /**
     * Passed unchanged to both ECU readers; the SCN context builder supplies -1.
     */
    private final int stateId;

    /**
     * Package-private, so instances are created only within this package, such as by the SCN
     * context builder.
     */
    ScnRedocContext(ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient,
            IEcuRedocContext ecuRedocContext, int stateId) {
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.ecuRedocContext = ecuRedocContext;
        this.stateId = stateId;
    }
    
    public IEcuRedocContext getEcuRedocContext() {
        return ecuRedocContext;
    }
    
    public int getStateId() {
        return stateId;
    }
    
    /**
     * Only the first element of the reader's result is returned; the rest of what readCvnInfo
     * yields is dropped.
     */
    public Optional<String> readCvnNumberFromEcu(IEcuBl ecu) throws ControlFlowException {
        EcuInfoReadContext<ScnTask, IScnEcuServiceClient> ecuInfoReadContext = createScnEcuInfoReadContext(ecu, ScnTask.READ_CVN);
        return new AquaLoggingCvnReaderRedoc(ecuInfoReadContext, stateId).readCvnInfo().get_1();
    }
    
    public Optional<String> readRefcFromEcu(IEcuBl ecu) throws ControlFlowException {
        // The RefC reader is also driven through readCvnInfo, but with the READ_RFC task in its
        // read context.
        EcuInfoReadContext<ScnTask, IScnEcuServiceClient> ecuInfoReadContext = createScnEcuInfoReadContext(ecu, ScnTask.READ_RFC);
        RefcReaderRedoc refcReader = new RefcReaderRedoc(ecuInfoReadContext, stateId);
        return refcReader.readCvnInfo().get_1();
    }
    
    /**
     * The backup value is true only when presence is normal and the backend marks CVN as
     * mandatory. It is passed into the relevance context, and IbCvnRelevance gives the final
     * answer, which is what callers receive.
     */
    public boolean isEnabledAndCvnRelevant(IEcuBl ecu) throws ControlFlowException {
        boolean backupCvnRelevance = ecuRedocContext.isPresenceStateNormal(ecu) && isCvnMandatoryFromBackend(ecu);
        IbCvnRelevanceContext context = ecuRedocContext.createIbCvnRelevanceContext(ecu, backupCvnRelevance);
        return new IbCvnRelevance(context).isCvnRelevant();
    }
    
    /**
     * Uses target SCN data from the backend for this ECU. Returns false when it is
     * absent.
     */
    private boolean isCvnMandatoryFromBackend(IEcuBl ecu) {
        return getTargetScnDataFromBackend(ecu)
                .map(scnData -> scnData.getMScnData().getEcuData().isCvnMandatory())
                .orElse(false);
    }

    public Optional<IScnData> getTargetScnDataFromBackend(IEcuBl ecu) {
        return getEcuCodingDataContainer(ecu).getTargetScnDataFromBackend();
    }
    
    public EcuCodingDataContainer getEcuCodingDataContainer(IEcuBl ecu) {
        return ecuRedocContext.getEcuCodingDataContainer(ecu);
    }
    
    /**
     * Each read context is built with the SCN service client for this specific ECU, fetched fresh
     * on every call.
     */
    private EcuInfoReadContext<ScnTask, IScnEcuServiceClient> createScnEcuInfoReadContext(IEcuBl ecu, ScnTask scnTask) {
        IScnEcuServiceClient scnEcuServiceClient = getScnEcuServiceClient(ecu);
        EcuInfoReadContext<ScnTask, IScnEcuServiceClient> context = ecuRedocContext.createEcuInfoReadContext(ecu, scnTask, scnEcuServiceClient);
        return context;
    }
    
    /**
     * Get scn result from service client for passed ecu.
     */
    public Optional<IbResult> getScnResult(IEcuBl ecu) throws ControlFlowException {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getScnIbResult();
    }
    
    private IScnEcuServiceClient getScnEcuServiceClient(IEcuBl ecu) {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
