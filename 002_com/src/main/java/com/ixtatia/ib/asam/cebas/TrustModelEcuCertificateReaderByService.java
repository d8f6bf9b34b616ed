/*
 * Reads the trust model ECU certificate by running Trust_model_ECU_certificate_Read through the
 * base class. Configured negative response codes are optionally passed to the executer. An
 * AsamAccessException is wrapped in TrustModelEcuCertificateReaderException so callers can inspect
 * the negative response. A null certificate parameter yields an empty Optional rather than a data
 * object. Log lines carry the class name plus the diogenes name from the adapter.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamExecuterParameterModelBuilder;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.cebas.ITrustModelEcuCertificateReader;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import lombok.SneakyThrows;

public class TrustModelEcuCertificateReaderByService extends CebasContextBase implements ITrustModelEcuCertificateReader {

  private static final IBProtocol logger = IBProtocol
      .getLogger(TrustModelEcuCertificateReaderByService.class);

  private static final String serviceId = "Trust_model_ECU_certificate_Read";

  private final String logTitle = getClass().getSimpleName();

  /**
   * The first constructor sets an empty list; the second stores whatever it is given. A null or
   * empty list means no codes are passed to the executer.
   */
  private final List<NegativeResponseCode> negativeResponseCodes;

  /**
   * Set only by the second constructor. With the first constructor it stays null, so log titles
   * read "TrustModelEcuCertificateReaderByService [null]".
   */
  private String diogenesname;

  public TrustModelEcuCertificateReaderByService(IAsamService asamServiceAdapter) {
    super(asamServiceAdapter, serviceId);
    negativeResponseCodes = Lists.newArrayList();
  }

  public TrustModelEcuCertificateReaderByService(IAsamService asamServiceAdapter,
      List<NegativeResponseCode> negativeResponseCodes) {
    super(asamServiceAdapter, serviceId);
    this.diogenesname = asamServiceAdapter.getDiogenesName();
    this.negativeResponseCodes = negativeResponseCodes;
  }

  /**
   * The executer is closed after every attempt. The "finished" line is logged only when execution
   * succeeds.
   */
  @Override
  @SneakyThrows
  public Optional<TrustModelEcuCertificateData> read()
      throws ControlFlowException, TrustModelEcuCertificateReaderException {
    logger.info(getLogTitle(), "start read TrustModelEcuCertificate by asam service=" + serviceId);

    try (IAsamAccessDiagCommPrimitiveExecuter executer = createDiagCommPrimitiveExecuterByServiceId();) {
      AsamExecuterParameterModelBuilder parameterModelBuilder = new AsamExecuterParameterModelBuilder();
      if ((negativeResponseCodes != null) && !negativeResponseCodes.isEmpty()) {
        parameterModelBuilder.withNegativeResponseCodes(negativeResponseCodes);
      }
      MCDResult mcdResult = executer.executeSync(parameterModelBuilder.build());
      logger.info(getLogTitle(), "finished read TrustModelEcuCertificate by asam service=" + serviceId);
      return extractResult(mcdResult);
    } catch (AsamAccessException accessException) {
      throw new TrustModelEcuCertificateReaderException(accessException);
    }
  }

  private Optional<TrustModelEcuCertificateData> extractResult(MCDResult mcdResult) throws AsamAccessException {
    byte[] tmEcuCertificate = extractTrustModelEcuCertificate(mcdResult);
    // A missing certificate is reported as an empty Optional instead of a data object holding
    // null.
    if (tmEcuCertificate == null) {
      return Optional.empty();
    }
    return Optional.of(new TrustModelEcuCertificateData(tmEcuCertificate));
  }

  private byte[] extractTrustModelEcuCertificate(MCDResult mcdResult) throws AsamAccessException {
    return extractBytes(mcdResult, CebasServiceParameters.Trust_Model_ECU_Certificate.getId());
  }

  private String getLogTitle() {
    return logTitle + " [" + diogenesname + "]";
  }
}
