/*
 * Binds one ECU to a CertificateEtmToolContext so the checker can call ECU-specific tool methods
 * without handling the ECU itself. It also builds the certificate reader with a fixed list of
 * negative response codes.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.cebas.ITrustModelEcuCertificateReader;
import com.ixtatia.ib.cebas.TrustModelEcuCertificateReaderBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class ImportEcuCertificatesCheckerContext {
  
  private final IEcuBl ecu;
  private final CertificateEtmToolContext context;

  ImportEcuCertificatesCheckerContext(IEcuBl ecu, CertificateEtmToolContext context) {
    this.ecu = ecu;
    this.context = context;
  }

  IAsamService createServiceContext() {
    return context.createServiceContext(ecu);
  }

  boolean isImportMissingTrustModelCertificatesConfiguredViaDebugIni() throws ControlFlowException {
    return context.isImportMissingTrustModelCertificatesConfiguredViaDebugIni(ecu);
  }

  /**
   * Begins with a space so it can be appended directly to log text, for example " [ecu=NAME]".
   */
  String getDiogenesNameText() {
    return " [ecu=" + context.getDiogenesName(ecu) + "]";
  }
  
  /**
   * Creates a new builder and reader on every call, using the cebas context, the given service and
   * the two accepted response codes.
   */
  ITrustModelEcuCertificateReader createTrustModelEcuCertificateReader(IAsamService ecuServiceContext) throws EcuBlServiceException {
    TrustModelEcuCertificateReaderBuilder builder = new TrustModelEcuCertificateReaderBuilder(context.getCebasContext(), ecuServiceContext, getNegativeResponseCodes());
    ITrustModelEcuCertificateReader ecuCertificateReader = builder.build();
    return ecuCertificateReader;
  }

  public boolean isUsePingServiceAsDataSource() {
    return context.getCebasContext().isUsePingServiceAsDataSource();
  }

  /**
   * A new list per call holding the two codes that the reader reports as accepted, which the
   * checker treats as "import required".
   */
  private List<NegativeResponseCode> getNegativeResponseCodes() {
    return Lists.newArrayList(NegativeResponseCode.MESSAGE_LENGTH_OR_FORMAT_INCORRECT, NegativeResponseCode.CONDITIONS_NOT_CORRECT);
  }
  
}
