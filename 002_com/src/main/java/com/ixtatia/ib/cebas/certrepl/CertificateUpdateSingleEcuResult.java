package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.cebas.CebasSingleEcuResultBase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Container object for a single ECU result related to {@link CertificateTool}.
 *
 */
public class CertificateUpdateSingleEcuResult extends CebasSingleEcuResultBase implements ICebasSingleEcuResult {
    /**
     * Passes everything to the base result unchanged.
     */
    public CertificateUpdateSingleEcuResult(IEcuBl ecu, String diogenesName, CertificateReplacementResultType type) {
        super(ecu, diogenesName, type);
    }
}
