/*
 * Binds one ECU to the common and SCN service clients and an error-statistics handler, and gives
 * read access to that ECU's SCN state. That state covers the segments tried at reading, whether
 * the ECU is SCN-codeable, the process result and its error flag, and the SCN number data from the
 * backend. It also offers the Aqua logger and the Diogenes name. Each getter resolves the per-ECU
 * client again on every call rather than caching it, so it always sees the client's current
 * values.
 */
package com.ixtatia.ib.scn.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class ScnShutDownHookContext {
    private static final IBProtocol logger = IBProtocol.getLogger(ScnShutDownHookContext.class);
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler;

    public ScnShutDownHookContext(
            final IEcuBl ecu,
            final ICommonServiceClient commonServiceClient,
            final IScnServiceClient scnServiceClient,
            final ErrorStatisticsLogbookHandler errorStatisticsLogbookHandler) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.errorStatisticsLogbookHandler = errorStatisticsLogbookHandler;
    }

    /**
     * The Multiset can hold the same segment number several times, once per counted occurrence.
     */
    public Multiset<Integer> getTriedSegmentsAtReading() {
        return getScnEcuServiceClient().getTriedSegmentsAtReading();
    }

    public ErrorStatisticsLogbookHandler getErrorStatisticsLogbookHandler() {
        return errorStatisticsLogbookHandler;
    }

    /**
     * Passes through the ECU's isEcuScnCodeable answer, including any ControlFlowException it
     * throws.
     */
    public boolean isEcuUsesSCN() throws ControlFlowException {
        return getScnEcuServiceClient().isEcuScnCodeable();
    }

    /**
     * Every call writes an info log line with the result's description.
     */
    public ScnResultEcu getScnResult() {
        ScnResultEcu scnResult = getIsScnResultEcu().getScnResult();
        logger.info("SCN process result: " + scnResult.getDescription());
        return scnResult;
    }

    /**
     * Package-private. It reads the error flag from the same result holder that getScnResult uses.
     */
    boolean hasScnResultError() {
        return getIsScnResultEcu().isError();
    }

    /**
     * Present only while the ECU's coding-data container holds backend target data, such as data
     * stored through ScnHelper.storeBackendResponseToDataModel. Optional.of would throw if
     * getScnNumberData returned null.
     */
    public Optional<IScnNumberData> getScnNumberData() {
        Optional<IScnData> targetScnDataFromBackend =
                getScnEcuServiceClient().getEcuCodingDataContainer().getTargetScnDataFromBackend();
        if (targetScnDataFromBackend.isPresent()) {
            return Optional.of(targetScnDataFromBackend.get().getScnNumberData());
        } else {
            return Optional.empty();
        }
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    private IsScnResultEcu getIsScnResultEcu() {
        return getScnEcuServiceClient().getScnResultEcu();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
