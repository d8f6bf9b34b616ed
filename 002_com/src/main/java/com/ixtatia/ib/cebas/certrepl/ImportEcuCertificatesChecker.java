/*
 * Decides whether certificates must be imported into an ECU. The answer is true when the ECU
 * returns no trust-model certificate, or when the reader fails with an accepted negative response.
 * It is also true when the debug ini asks for the import. The physical read runs first and the ini
 * setting is always consulted afterwards. check converts AsamAccessException into
 * EcuBlServiceException.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCertificateData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class ImportEcuCertificatesChecker {
  
  private static final IBProtocol logger = IBProtocol.getLogger(ImportEcuCertificatesChecker.class);

  /**
   * The simple class name; getTitle appends the ECU text to it for every log call.
   */
  private final String title = getClass().getSimpleName();
  private final ImportEcuCertificatesCheckerContext context;

  ImportEcuCertificatesChecker(ImportEcuCertificatesCheckerContext context) {
    this.context = context;
  }
  
  /**
   * Logs the ASAM failure and rethrows it wrapped, keeping the original as cause.
   */
  boolean check() throws ControlFlowException, EcuBlServiceException {
    try {
      return checkIfImportEcuCertificatesIsRequired();
    } catch(AsamAccessException e) {
      logger.error(getTitle(), e.getMessage(), e);
      throw new EcuBlServiceException(e.getMessage(), e);
    }
  }

  /**
   * Algorithm for execution
   * <ol><li value="1">Physical check if certificates are not available on the ECU</li>
   * <li value="2">Check if certificate import is configured via debug ini</li>
   * </ol>  
   */
  private boolean checkIfImportEcuCertificatesIsRequired() throws ControlFlowException, AsamAccessException, EcuBlServiceException {
    IAsamService ecuServiceContext = context.createServiceContext();
    String diogenesNameText = context.getDiogenesNameText();

    logger.info(getTitle(), "Using TrustModelEcuCertificateReader to check if import ecu certificates is required" + diogenesNameText);

    // The reader is always executed, even when the ini setting alone would require the import, so
    // both values can be logged.
    boolean isImportEcuCertificatesPhysicallyRequired = executeTrustModelEcuCertificateReader(ecuServiceContext);
    boolean isImportNeededRequiredViaDebugIni =
        context.isImportMissingTrustModelCertificatesConfiguredViaDebugIni();

    logger.info(getTitle(), " is needed physically = " + isImportEcuCertificatesPhysicallyRequired + ", isNeededFromDebugIni = " + 
        isImportNeededRequiredViaDebugIni + " " + diogenesNameText);
    // Returns false only when both flags are false. A missing certificate alone, or the ini flag
    // alone, gives true.
    if (!isImportEcuCertificatesPhysicallyRequired && !isImportNeededRequiredViaDebugIni) {
      return false;
    }
    return true;
  }

  /**
   * Builds a new reader per call. An empty Optional means no certificate is on the ECU, which
   * means the import is needed.
   */
  private boolean executeTrustModelEcuCertificateReader(IAsamService ecuServiceContext) throws ControlFlowException, AsamAccessException, EcuBlServiceException {
    try {
      Optional<TrustModelEcuCertificateData> optReadResult = context.createTrustModelEcuCertificateReader(ecuServiceContext).read();

      boolean isImportEcuCertificatesNecessary = optReadResult.isEmpty();
      logImportMessage(isImportEcuCertificatesNecessary);
      return isImportEcuCertificatesNecessary;
    } catch (TrustModelEcuCertificateReaderException e) {
      // Accepted negative responses, configured by the context as two fixed codes, count as
      // "import required". Any other reader error is logged and its cause is rethrown.
      if (e.isAcceptedNegativeResponse()) {
        logger.info(getTitle(), getImportMessage(""));
        logger.info(getTitle(), "Accepted useCase ==> ecu certificates has to be imported message= " + e.getMessage(), e);
        return true;
      } else {
        logger.error(getTitle(), "No Accepted useCase message= " + e.getMessage(), e);
        throw e.getCause();
      }
    }
  }

  private void logImportMessage(boolean isImportEcuCertificatesNecessary) {
    if (isImportEcuCertificatesNecessary) {
      logger.info(getTitle(), getImportMessage(""));
    } else {
      logger.info(getTitle(), getImportMessage("not"));
    }
  }

  /**
   * Inserts key between "is" and "needed": "not" yields "import is not needed...", while "" yields
   * "import is  needed...". The service type is "Ping" when the ping service is the data source,
   * otherwise "Asam".
   */
  private String getImportMessage(String key) {
    String serviceType = context.isUsePingServiceAsDataSource() ? "Ping" : "Asam";
    String serviceText = "TrustModelEcuCertificate Reader by " + serviceType + " service";
    return "import is " + key + " needed due the result of '" + serviceText + "'";
  }

  private String getTitle() {
    return title + context.getDiogenesNameText();
  }

}
