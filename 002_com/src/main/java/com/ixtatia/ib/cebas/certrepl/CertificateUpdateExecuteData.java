/*
 * Bundles the calculated update data for one ECU with the progress adapter passed to every task
 * run; target ECU, use case and task list are read through the calculated data.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public class CertificateUpdateExecuteData {

    private final CertEcuUpdateData certEcuCalcData;
    private final IProgressAdapter progressAdapter;

    public CertificateUpdateExecuteData(CertEcuUpdateData certEcuCalcData, IProgressAdapter progressAdapter) {
        super();
        this.certEcuCalcData = certEcuCalcData;
        this.progressAdapter = progressAdapter;
    }

    CertEcuUpdateData getCertEcuCalcData() {
        return certEcuCalcData;
    }

    IProgressAdapter getProgressAdapter() {
        return progressAdapter;
    }

    /**
     * Each call reads the value through certEcuCalcData, so that field must be non-null for these
     * three getters.
     */
    IEcuBl getTargetEcu() {
        return certEcuCalcData.getTargetEcu();
    }

    CebasIbUseCase getUseCase() {
        return certEcuCalcData.getUseCase();
    }

    List<CertUpdateTask> getTasks() {
        return certEcuCalcData.getTasks();
    }
}
