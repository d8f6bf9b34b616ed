/*
 * Thin facade that hands reading of the trust-model ECU certificate to a context supplied at
 * construction and returns its Optional result and exceptions unchanged.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class TrustModelEcuCertificateReader {

  private final TrustModelEcuCertificateReaderContext readerContext;

  public TrustModelEcuCertificateReader( TrustModelEcuCertificateReaderContext readerContext ) {
    this.readerContext = readerContext;
  }

  public Optional<TrustModelEcuCertificateData> read()
      throws ControlFlowException, TrustModelEcuCertificateReaderException {
    return readerContext.read();
  }

}
