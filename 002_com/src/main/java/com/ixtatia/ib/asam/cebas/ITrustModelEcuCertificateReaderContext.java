/*
 * Contract for reading trust model ECU certificate data. It returns an Optional and reports
 * failures as TrustModelEcuCertificateReaderException in addition to ControlFlowException.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public interface ITrustModelEcuCertificateReaderContext {
    Optional<TrustModelEcuCertificateData> read() throws ControlFlowException, TrustModelEcuCertificateReaderException;
}
