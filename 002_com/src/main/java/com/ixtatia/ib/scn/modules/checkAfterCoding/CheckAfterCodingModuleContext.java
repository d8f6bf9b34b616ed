/*
 * Supplies the post-coding check with ECU access, service clients, coding data container access
 * and Aqua logging. It adds post-coding operations to the shared check-coding context: the ECU
 * read, the lookup of the secure coding write job result, the failed-result marking and
 * segment-level Aqua logging. Most methods delegate to the SCN or common service client for the
 * ECU given at construction.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesScn;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoader;
import com.ixtatia.ib.scn.modules.VarcodeDomainsLoaderBuilder;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkcoding.CheckCodingModuleContext;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class CheckAfterCodingModuleContext extends CheckCodingModuleContext {

    /**
     * Kept as its own typed field, besides being passed to super, so the post-coding specific
     * logging methods can be called on it.
     */
    private final ICheckAfterCodingAquaLogger checkAfterCodingAquaLogger;

    CheckAfterCodingModuleContext(IEcuBl ecu, IScnServiceClient scnServiceClient, ICommonServiceClient commonServiceClient, ICheckAfterCodingAquaLogger checkAfterCodingAquaLogger) {
        // The SCN_POST_CODING title passed to super is what CheckAfterCodingModule reads as its
        // log title.
        super(ecu, scnServiceClient, commonServiceClient, checkAfterCodingAquaLogger, Title.SCN_POST_CODING.getText());
        this.checkAfterCodingAquaLogger = checkAfterCodingAquaLogger;
    }

    /**
     * Builds a new loader on every call, so each call reads the ECU again under the post-coding
     * use case.
     */
    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        final VarcodeDomainsLoader varcodeDomainsLoader = new VarcodeDomainsLoaderBuilder(
            ecu,
            VcdLoadUsecase.SCN_POST_CODING,
            commonServiceClient,
            scnServiceClient
        ).build();
        return varcodeDomainsLoader.loadVarCodeDomainsFromEcu();
    }

    /**
     * Looks up the last WriteCsModule result for this ECU. A result without a module result counts
     * as not OK, and otherwise only a passed type returns true.
     */
    boolean wasSecureCodingJobOK() {
        final TaskResult qualityCheckResult = commonServiceClient.getTaskResultProvider().getLastResult(
            ScnTask.WriteCsModule, ecu
        );
        Optional<ModuleResult> optModuleResult = qualityCheckResult.getModuleResult();
        if (optModuleResult.isEmpty()) {
            return false;
        }
        return optModuleResult.get().getType().isPassed();
    }

    void aquaLogDeltaCheckResult(String diogenesName, boolean differencesFound) {
        // Adds whether the SCN use case is active, which the caller does not pass in.
        checkAfterCodingAquaLogger.aquaLogDeltaCheckResult(diogenesName, isScnUseCase(), differencesFound);
    }

    void aquaLogCsCheckSegPostfixVcdname(String diogenesName, int segmentNumber, String domainNameThesauriert) {
        checkAfterCodingAquaLogger.aquaLogCsCheckSegPostfixVcdname(diogenesName, segmentNumber, domainNameThesauriert);
    }

    void aquaLogCsCheckSegPostfixTbe(String diogenesName, int segmentNumber, String tbeValue) {
        checkAfterCodingAquaLogger.aquaLogCsCheckSegPostfixTbe(diogenesName, segmentNumber, tbeValue);
    }

    void aquaLogCsCheckSegPostfixEcu(String diogenesName, int segmentNumber, String ecuReadValue) {
        checkAfterCodingAquaLogger.aquaLogCsCheckSegPostfixEcu(diogenesName, segmentNumber, ecuReadValue);
    }

    void setActualScnValuePostCodingData(AsamVarcodeDomainsModel actualScnValuePostCodingDomainsModel) {
        getEcuCodingDataContainerEcu().setActualScnValuePostCodingData(actualScnValuePostCodingDomainsModel);
    }

    void setCheckAfterCodingFailedResult() {
        // Writes CHECK_AFTER_CODING_FAILED through the ECU's SCN service client; whether an
        // existing result is replaced is decided by that client.
        super.getScnEcuServiceClient().setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CHECK_AFTER_CODING_FAILED);
    }

    ScnReaderAndComparator createScnReaderAndComparator() {
        return getScnEcuServiceClientFor().createScnReaderAndComparator();
    }

    ScnCheckAfterCodingProvider createScnCheckAfterCodingProvider() throws ControlFlowException {
        return getScnEcuServiceClientFor().createScnCheckAfterCodingProvider();
    }

    void addTaskResult(ScnTask task, ModuleResult moduleResult) {
        getScnEcuServiceClient().addTaskResult(task, moduleResult);
    }

    /**
     * Reaches the pre-coding read through the ECU's coding data container; the Optional is empty
     * when no pre-coding data was stored.
     */
    Optional <AsamVarcodeDomainsModel> getPreCodingAsamVarcodeDomainsModel() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu).getEcuCodingDataContainer().getActualScnValuePreCodingData();
    }

    /**
     * Decides whether the module diffs against stored pre-coding data or against the post-coding
     * read itself.
     */
    boolean isScnBusinesscase() {
        return scnServiceClient.isScnUseCase();
    }

    /**
     * Builds a new incomplete-segment error on each call, tagged with this ECU's diogenes name.
     */
    public IbError getIbErrorWith_SCN_INCOMPLETE_SEGMENT_INFORMATION () {
        return IbErrorBuilder.withDefinition(IbErrorCodesScn.SCN_INCOMPLETE_SEGMENT_INFORMATION).withDiogenesName(getDiogenesName()).build();
    }

    public Optional<IScnData> getTargetScnDataFromBackend() {
        return getScnEcuServiceClient().getTargetScnDataFromBackend();
    }

    public boolean isMbos() {
        return commonServiceClient.isMbos();
    }

    private IScnEcuServiceClient getScnEcuServiceClientFor() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
