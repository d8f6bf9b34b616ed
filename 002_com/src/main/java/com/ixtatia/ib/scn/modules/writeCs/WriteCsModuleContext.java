/*
 * Ties one ECU to the common and SCN service clients and gives the write module narrow access to
 * them. The per-ECU clients are looked up again on each call rather than cached, and every method
 * delegates to them. It prepares VCDs with the ECU's current coding mode, builds a new coding
 * writer, restores the extended session with the configured delay, and records task results.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class WriteCsModuleContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    WriteCsModuleContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
                         IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    boolean ensureExtendedSessionIfPossible() throws AsamAccessException, ControlFlowException,
            EcuBlServiceException {
        // The delay between stopping and starting communication comes from the ECU's IbIndiaData
        // and is passed on unchanged.
        long delayBetweenStopAndStartComm = getIbIndiaData().getDelay();
        return getAsamAccess().ensureExtendedSessionIfPossible(delayBetweenStopAndStartComm);
    }

    /**
     * Builds a new writer on each call; nothing is kept between calls.
     */
    IScnCodingWriter createScnCodingWriter() throws ControlFlowException {
        return new ScnCodingWriterBuilder(commonServiceClient, scnServiceClient, ecu).build();
    }

    public void setAndCheckOverwriteCurrentScnResult(ScnResultEcu result) {
        getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(result);
    }

    /**
     * A new preparator context is created on each call, and the coding mode is read from the ECU's
     * SCN client at call time.
     */
    List<AsamVarcodeDomainModel> prepareVcdsToCode(WriteScnMode writeScnMode)
            throws ControlFlowException,
            ScnCodeWriterException {
        ScnCodingVcdPreparatorContext vcdPreparatorContext =
                new ScnCodingVcdPreparatorContext(ecu, commonServiceClient, scnServiceClient);

        WriteCsCodingMode codingMode = 
                getScnEcuServiceClient().getCodingMode();
        List<AsamVarcodeDomainModel> vcdsToCode =
                new ScnCodingVcdPreparator(vcdPreparatorContext, writeScnMode)
                        .prepareVcdsToCode(codingMode);
        return vcdsToCode;
    }

    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    /**
     * Resolved from the common client on every call for the ECU fixed at construction.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }

    /**
     * Stores the module result against the given task in the ECU's SCN client.
     */
    void addTaskResult(ScnTask task, ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }
}
