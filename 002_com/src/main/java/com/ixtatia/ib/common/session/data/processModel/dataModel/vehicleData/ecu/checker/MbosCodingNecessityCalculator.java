package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.util.Optional;

/**
 * Calculator class to check, if coding is necessary for a BL ecu, which is configured
 * to use MBOS as flashing mechanism.
 */
class MbosCodingNecessityCalculator {

    /**
     * Each call of shallCodingBePlanned asks this context again; this class keeps no result
     * between calls.
     */
    private final MbosCodingNecessityCalculatorContext context;

    /**
     * Constructor
     *
     * @param contextMbos The data packed object, containing context data for this class
     */
    MbosCodingNecessityCalculator(MbosCodingNecessityCalculatorContext contextMbos) {
        this.context = contextMbos;
    }

    /**
     * Check, if coding is necessary to be planned for the given ecu being handled in this calculator.
     * <p>Analyze the {@link BackendResponseData.GetMScnResponse.CodingDemandInfo} parts
     * of the {@link IScnData}.</p>
     *
     * @return True, if coding is necessary, false otherwise
     */
    public boolean shallCodingBePlanned() {
        // Missing backend data or missing coding demand info means no coding
        Optional<IScnData> optScnData = context.getTargetScnDataFromBackend();
        if (optScnData.isEmpty()) {
            return false;
        }
        // The get() is reached only after the empty check above. A backend answer without coding
        // demand info also means no coding.
        Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> optCodingDemandInfo = getCodingDemandInfo(optScnData.get());
        if (optCodingDemandInfo.isEmpty()) {
            return false;
        }
        // Once the demand info is present, the backend flag alone decides; no configuration or
        // runtime state of the ECU is consulted.
        boolean hasCodingDemand = optCodingDemandInfo.get().hasCodingDemand();
        return hasCodingDemand;
    }

    /**
     * Get an optional {@link BackendResponseData.GetMScnResponse.CodingDemandInfo},
     * if delivered from backend
     *
     * @param scnData The {@link IScnData} object to extract data from
     * @return Optional of {@link BackendResponseData.GetMScnResponse.CodingDemandInfo}
     */
    private Optional<BackendResponseData.GetMScnResponse.CodingDemandInfo> getCodingDemandInfo(IScnData scnData) {
        return scnData.getMScnData().getEcuData().getCodingDemandInfo();
    }

}
