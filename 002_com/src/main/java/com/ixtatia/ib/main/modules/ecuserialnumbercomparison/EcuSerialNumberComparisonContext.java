/*
 * Gives the serial number comparison access to one ECU's serial number from two sources, to the
 * pre-comparison control tree and to result logging. The Vedoc number is looked up in the
 * vehicle's FDOK data, keyed by the ECU's Diogenes name. The India number is read from the ECU's
 * IbIndiaData. Both getters return an empty Optional rather than throwing when no number is
 * available. Comparison outcomes go to the debug log and to the Aqualogger, always under INIT,
 * InitEcuCheck and ECU_SERIALNUMBER. Every service is reached through the one common service
 * client, with the per-ECU client requested for the stored ECU.
 */
package com.ixtatia.ib.main.modules.ecuserialnumbercomparison;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;
import java.util.Optional;

public class EcuSerialNumberComparisonContext {

    private static final IBProtocol logger = IBProtocol.getLogger(EcuSerialNumberComparisonContext.class);

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    EcuSerialNumberComparisonContext(final IEcuBl ecu, final ICommonServiceClient csc) {
        this.ecu = ecu;
        commonServiceClient = csc;
    }

    /**
     * Empty when the Vedoc map has no entry for this ECU's Diogenes name, or when the entry
     * carries no serial number; only a present number is logged.
     */
    public Optional<String> getVedocSerialNumber() {
        String diogenesName = getDiogenesName();
        Map<String, VedocEcuData> vedocEcuDatas = commonServiceClient.getVehicleData().getFdokData().getVedocEcuData();
        VedocEcuData vedocEcuData = vedocEcuDatas.get(diogenesName);
        // ECU without Vedoc data has no serial number there
        if (vedocEcuData == null) {
            return Optional.empty();
        }
        Optional<String> optSerialNumber = vedocEcuData.getSerialNumber();

        if (optSerialNumber.isPresent()) {
            logger.debug("Found serialnumber for ECU in VehicleInfo: " + optSerialNumber.get());
        }
        return optSerialNumber;
    }

    public Optional<String> getIndiaSerialNumber() throws ControlFlowException {
        IbIndiaData ibIndiaData = getCommonEcuServiceClient().getIbIndiaData();

        // Starts empty so that a DataAccessException below also ends in an empty result, which
        // callers cannot tell apart from an ECU without a number.
        Optional<String> optSerialNumber = Optional.empty();
        try {
            optSerialNumber = ibIndiaData.getEcuSerialNumber();

            if (optSerialNumber.isEmpty()) {
                logger.debug("Skip ECU serialnumber comparison. ECU has no serial number given in India.");
            } else {
                logger.debug("Found serialnumber for ECU in India: " + optSerialNumber.get());
            }
        } catch (DataAccessException e) {
            logger.warn("Failed to read serialnumber of ECU from India.", e);
        }
        return optSerialNumber;
    }

    /**
     * Calls the control tree named by treeIdent for the stored ECU; nothing is returned, and a
     * ControlFlowException propagates to the caller.
     */
    void runCallbackPreEcuSerialNumberComparison(final ITreeIdent treeIdent) throws ControlFlowException {
        IndiaAccessGlobal indiaAccessGlobal = getIndiaAccessGlobal();
        indiaAccessGlobal.callControlTree(ecu, treeIdent);
    }

    /**
     * vedocSerialNumber may be placeholder text rather than a real number, since the module passes
     * "[not given]" when Vedoc has none.
     */
    void logMismatchingSerialnumbers(final String indiaSerialNumber, final String vedocSerialNumber) {
        logger.debug("Found ECU serialnumber mismatch! India: '" + indiaSerialNumber + "' - VehicleInfo: "
                + vedocSerialNumber);
        aquaLog("unequal");
    }

    void logMatchingSerialnumbers(final String serialNumber) {
        logger.debug("ECU's serialnumbers from India/VehicleInfo match each other: '" + serialNumber + "'");
        aquaLog("equal");
    }

    /**
     * msg becomes the logged value, which is "equal" or "unequal" from the two methods above.
     */
    private void aquaLog(final String msg) {
        getAquaLogger().log(AquaDiagFunction.INIT, AquaProcessStep.InitEcuCheck, AquaItems.ECU_SERIALNUMBER, msg);
    }

    private AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    private IndiaAccessGlobal getIndiaAccessGlobal() {
        return commonServiceClient.getIndiaAccessGlobal();
    }

    private String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Requested from the common client on each call rather than kept in a field.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
