/*
 * Pulls the list of ECU certificates out of a service result and collects them into a
 * TrustModelSecOcEcuCertificatesData. It reads the first response, finds the Certificates
 * parameter, and treats each child of it as an entry. Each entry holds a nested parameter with the
 * same Certificates name, and that parameter's byte field is one certificate. The collected data
 * is logged. Any MCDException raised while walking the result is rethrown as an
 * AsamAccessException that names the service.
 */
package com.ixtatia.ib.asam.cebas;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificate;
import com.ixtatia.ib.asam.cebas.models.TrustModelSecOcEcuCertificatesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;

class EcuCertificateExtractor {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuCertificateExtractor.class);

  private final MCDResult mcdResult;
  private final String serviceId;

  /**
   * Constructor
   *
   * @param serviceid
   * @param mcdResult
   */
  public EcuCertificateExtractor(String serviceid, MCDResult mcdResult) {
    this.serviceId = serviceid;
    this.mcdResult = mcdResult;
  }

  public TrustModelSecOcEcuCertificatesData extract() throws AsamAccessException {
    try {
      // Only the first response is examined; any further responses in the result are ignored.
      final MCDResponseParameters responseParams = mcdResult.getResponses().getItemByIndex(0).getResponseParameters();
      final MCDResponseParameter responseEofPDU = responseParams.getItemByName(CebasServiceParameters.Certificates.getId());
      final MCDResponseParameters responseEofPDUParas = responseEofPDU.getParameters();

      final TrustModelSecOcEcuCertificatesData certificatesData = new TrustModelSecOcEcuCertificatesData();
      final long count = responseEofPDUParas.getCount();
      // Iterates by index up to the reported count; when the count is zero, an empty data object
      // is logged and returned.
      for (int i = 0; i < count; i++) {
        MCDResponseParameter structureOfCertificatesPara = responseEofPDUParas.getItemByIndex(i);
        MCDResponseParameters structureOfCertificatesParas = structureOfCertificatesPara.getParameters();
        // The inner lookup reuses the outer Certificates id, so each entry must contain a child
        // with that same name.
        MCDResponseParameter certificatesPara = structureOfCertificatesParas.getItemByName(CebasServiceParameters.Certificates.getId());
        MCDValue certificatesValue = certificatesPara.getValue();
        byte[] certificate = certificatesValue.getBytefield();
        TrustModelSecOcEcuCertificate tmSecOcPDUCertificate = new TrustModelSecOcEcuCertificate(certificate);
        certificatesData.add(tmSecOcPDUCertificate);
      }
      logger.info(certificatesData.toString());
      return certificatesData;
    } catch (MCDException e) {
      throw handleMCDException(e);
    }

  }

  /**
   * Returns the exception for the caller to throw, with the IbError passed as null.
   */
  private AsamAccessException handleMCDException(MCDException e) {
    IbError tbdIbError = null;
    return new AsamAccessException("MCDException when extracting result for service=" + serviceId, tbdIbError, e);
  }

}
