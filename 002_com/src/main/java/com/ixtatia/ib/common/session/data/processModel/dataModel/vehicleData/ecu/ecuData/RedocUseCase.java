package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData;

/**
 * Differentiates between different use cases for REDOC treatment
 */
public enum RedocUseCase {
    /**
     * EcuDataCommon stores these in lists and matches them by equality.
     */
    FLASH, SCN, SERIALNUMBER, CEBAS, ACTIONCODES,SUMS, CEBAS_ETM, MBOS_TARGETSTATE, MBOS_FLASH, MBOS_CODING, DATACOLLECTOR_FLASH, DATACOLLECTOR_MBOS_FLASH;
}
