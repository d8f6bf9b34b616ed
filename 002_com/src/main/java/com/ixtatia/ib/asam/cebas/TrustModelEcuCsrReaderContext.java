/*
 * Runs the Trust_model_ECU_CSR_Read diagnostic service and wraps its single CSR byte parameter in
 * a data object. Each call opens its own executer and closes it through try-with-resources.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

public class TrustModelEcuCsrReaderContext extends CebasContextBase {

  private static final String serviceId = "Trust_model_ECU_CSR_Read";

  public TrustModelEcuCsrReaderContext(IAsamService asamServiceAdapter) {
    super(asamServiceAdapter, serviceId);
  }

  @SneakyThrows
  TrustModelEcuCsrData read() throws ControlFlowException, AsamAccessException {
    try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId()) {
      MCDResult mcdResult = executer.executeSync();
      return extractResult(mcdResult);
    }
  }

  /**
   * The extracted bytes are wrapped as returned, with no null check and no Optional.
   */
  private TrustModelEcuCsrData extractResult(MCDResult mcdResult) throws AsamAccessException {
    byte[] tmEcuCsr = extractTrustModelEcuCsr(mcdResult);
    return new TrustModelEcuCsrData(tmEcuCsr);
  }

  private byte[] extractTrustModelEcuCsr(MCDResult mcdResult) throws AsamAccessException {
    return extractBytes(mcdResult, CebasServiceParameters.Trust_Model_ECU_CSR.getId());
  }

}
