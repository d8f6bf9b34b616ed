/*
 * Binds one ECU to the common and SCN service clients and exposes the lookups, control-tree call,
 * CVN read and data-model writes that the CVN redoc step needs. The ECU-specific service clients
 * are resolved anew from the shared clients on each call and never cached. CVN relevance feeds the
 * backend's cvn-mandatory flag into IbCvnRelevance. The CVN read goes through a freshly created
 * AquaLoggingCvnReaderScn bound to the READ_CVN task.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.ecucomm.AquaLoggingCvnReaderScn;
import com.ixtatia.ib.india.ecucomm.EcuInfoReadContext;
import com.ixtatia.ib.india.ecucomm.ReadCvnStatus;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevance;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContext;
import com.ixtatia.ib.scn.datacontainer.IbCvnRelevanceContextBuilder;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetCvnForRedocContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    /**
     * Package-private, so code outside this package obtains instances through
     * GetCvnForRedocContextBuilder.
     */
    GetCvnForRedocContext(IEcuBl ecu, ICommonServiceClient commonServiceClient, IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public IScnData getTargetScnDataFromBackend() {
    	// Unwraps the backend lookup with get() directly; isEcuCvnRelevant reads the cvn-mandatory
    	// flag from this data.
    	return getScnEcuServiceClient().getTargetScnDataFromBackend().get();
	}

    public void setEcuCvn(String cvn) {
        getScnEcuServiceClient().getEcuCodingDataContainer().setCvn(cvn);
    }

    /**
     * Runs the given tree for this ECU through its common ECU client; GetCvnForRedoc passes the
     * pre-CVN-read callback here.
     */
    ControlTreeResult callControlTreeSync(ITreeIdent treeIdent) throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree(treeIdent);
    }

    /**
     * The value comes from this ECU's IbIndiaData; GetCvnForRedoc waits only when it is positive.
     */
    public long getDelayBetweenCvnTriggerAndCvnRead() throws ControlFlowException {
    	return getIbIndiaData().getDelayBetweenCvnTriggerAndCvnRead();
    }

    /**
     * Returns the optional CVN paired with its read status, using a reader built just for this
     * call.
     */
    Tuple<Optional<String>, ReadCvnStatus> readInfoFromAquaLoggingCvnReaderScn() throws ControlFlowException {
        return getAquaLoggingCvnReaderScn().readCvnInfo();
    }

    /**
     * The backend flag is only one input: the relevance builder also receives the ECU and the
     * common client, and IbCvnRelevance makes the final decision.
     */
    public boolean isEcuCvnRelevant() throws ControlFlowException {
        boolean isCvnMandatoryFromBackend = getTargetScnDataFromBackend().getMScnData().getEcuData().isCvnMandatory();
        IbCvnRelevanceContext context = new IbCvnRelevanceContextBuilder(ecu, isCvnMandatoryFromBackend, commonServiceClient).build();
        return new IbCvnRelevance(context).isCvnRelevant();
    }

    void storeCvnRelevanceForEcuToDataModel(boolean isEcuCvnRelevant) {
        getScnEcuServiceClient().storeCvnRelavanceToDataModel(isEcuCvnRelevant);
    }

    public ISubTacticExecutor getSubTacticExecutor() {
        return commonServiceClient.getSubTacticExecutor();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    public void setReadCvnStatus(ReadCvnStatus readCvnStatus) {
        getScnEcuServiceClient().getEcuCodingDataContainer().setReadCvnStatus(readCvnStatus);
    }

    /**
     * Creates a new read context and reader on every call, so nothing carries over between reads.
     */
    private AquaLoggingCvnReaderScn getAquaLoggingCvnReaderScn() {
        EcuInfoReadContext<?, ?> ecuInfoReadContext = createEcuInfoReadContext();
        return new AquaLoggingCvnReaderScn(ecuInfoReadContext);
    }

    private EcuInfoReadContext<ScnTask, IScnEcuServiceClient> createEcuInfoReadContext() {
        // Resolves the SCN ECU client for the same ECU and fixes the task to READ_CVN.
        return new EcuInfoReadContext<>(ecu, commonServiceClient, scnServiceClient.getScnEcuServiceClientFor(ecu), ScnTask.READ_CVN);
    }

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    /**
     * Looked up again from the shared common client on every call rather than held in a field.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
