/*
 * Bundles the calculated data for one ECU with the progress context used while that ECU's
 * SEC_OC_IB update runs, and counts failures along the way. Use case and target ECU are read
 * through the calc data, presenter and adapter through the progress context.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.ProgressContext;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class SecOcIbUpdateExecuteData {

    private final SecOcEcuCalcData secOcEcuCalcData;
    private final ProgressContext progressContext;
    /**
     * Starts at zero and only grows, through incFailedData.
     */
    private int failedData;

    public SecOcIbUpdateExecuteData(SecOcEcuCalcData secOcEcuCalcData, ProgressContext progressContext) {
        this.secOcEcuCalcData = secOcEcuCalcData;
        this.progressContext = progressContext;
        this.failedData = 0;
    }

    SecOcEcuCalcData getSecOcEcuCalcData() {
        return secOcEcuCalcData;
    }

    ProgressContext getProgressContext() {
        return progressContext;
    }

    CebasIbUseCase getCebasUsecase() {
        return secOcEcuCalcData.getCebasUSeCase();
    }

    IEcuBl getTargetEcu() {
        return secOcEcuCalcData.getTargetEcu();
    }

    IProgressPresenter getProgressPresenter() {
        return progressContext.getProgressPresenter();
    }

    int incFailedData() {
        // Pre-increment returns the new count, so the first failure yields 1.
        return ++failedData;
    }

    IProgressAdapter getProgressAdapter() {
        return progressContext.getProgressAdapter();
    }

}
