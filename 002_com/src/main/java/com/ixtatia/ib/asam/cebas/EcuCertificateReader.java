/*
 * Gives callers a single read call for the ECU's certificate data, while the context it was built
 * with does the service work. Every read goes straight through, so exceptions from the context
 * reach the caller unchanged and nothing is cached here.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.EcuCertificateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Delegates all work, including closing the executer, to its context.
 */
public class EcuCertificateReader {

  private final EcuCertificateReaderContext readerContext;

  public EcuCertificateReader(EcuCertificateReaderContext readerContext) {
    this.readerContext = readerContext;
  }

  /**
   * Reads nonce, ephemeral public key, data signature and certificate of the ECU.
   */
  public EcuCertificateData read() throws ControlFlowException, AsamAccessException {
    return readerContext.read();
  }

}
