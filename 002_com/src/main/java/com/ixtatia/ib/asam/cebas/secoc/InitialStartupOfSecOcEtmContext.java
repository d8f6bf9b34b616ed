/*
 * Runs the target-ECU variant of the SecOC initial startup job, named by a fixed string id, for an
 * ECU certificate and a certificate serial number. The flow matches the single-certificate
 * variant, but the response also yields the target ECU's certificate bytes. All three values are
 * assembled into an InitialStartupOfSecOcEtmResult, which keeps its own copy of the certificate
 * bytes.
 */
package com.ixtatia.ib.asam.cebas.secoc;

import asam.d.MCDResult;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasContextBase;
import com.ixtatia.ib.asam.cebas.models.CebasServiceParameters;
import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public class InitialStartupOfSecOcEtmContext extends CebasContextBase {
   
   private static final IBProtocol logger = IBProtocol.getLogger(InitialStartupOfSecOcEtmContext.class);
   private static final String serviceSecOCIbEtmJobId = "Initial_Startup_of_SecOc_ETM";
   
   public InitialStartupOfSecOcEtmContext(final IAsamService asamServiceAdapter) {
      
      super(asamServiceAdapter, serviceSecOCIbEtmJobId);
   }

   /**
    * get the ISCert for the SecOC (Target ECU) 
    * 
    * @param ecuCertificate
    * @param certificateSerialNumber
    * @return {@link InitialStartupOfSecOcEtmResult}
    * @throws ControlFlowException
    * @throws AsamAccessException
    */
   InitialStartupOfSecOcEtmResult getSecOCISCert(final byte[] ecuCertificate, final byte[] certificateSerialNumber) throws ControlFlowException, AsamAccessException {
      
      // A fresh executer is opened for each call and closed on leaving the block; the whole
      // response is parsed inside extractISSecOcEtmResult before that close.
      try (IAsamAccessDiagCommPrimitiveExecuter executer = this.createDiagCommPrimitiveExecuterByServiceId()) {
         
         this.addSecOcISCertEtmParameters(executer, ecuCertificate, certificateSerialNumber);
         
         // Execute
         logger.logSeparationLong();
         logger.info("try execute global Job=" + serviceSecOCIbEtmJobId);
         final MCDResult mcdResult = executer.executeSync();
         
         return this.extractISSecOcEtmResult(mcdResult);
         
      } catch (AsamAccessException e) {
         logger.warn("Error while getSecOCISCert executing service=" + serviceSecOCIbEtmJobId);
         throw e;
      }
   }
   
   /**
    * Sends the certificate under the ECU_Certificate id and the serial number under the
    * DiagCertSerialNo id, both passed as byte arrays, so the request follows the ids defined in
    * CebasServiceParameters.
    */
   private void addSecOcISCertEtmParameters(final IAsamAccessDiagCommPrimitiveExecuter executer, final byte[] ecuCertificate, final byte[] certificateSerialNumber) throws AsamAccessException, ControlFlowException {
      
      // add ECU Certificate
      this.addRequestParameter(executer, CebasServiceParameters.ECU_Certificate.getId(), ecuCertificate);
      
      // add Certificate Serial Number
      this.addRequestParameter(executer, CebasServiceParameters.DiagCertSerialNo.getId(), certificateSerialNumber);
   }
   
   /**
    * Reads the status text, the target certificate bytes and the PKI code infos from the same
    * result, then maps the text with InitialStartupOfSecOcStatus.getFor. The result constructor
    * clones the certificate, so a null from extractBytes would throw NullPointerException there
    * instead of yielding a result without a certificate.
    */
   private InitialStartupOfSecOcEtmResult extractISSecOcEtmResult(final MCDResult mcdResult) throws AsamAccessException {
      
      final String status = this.extractStatus(mcdResult);
      final byte[] targetEcuCertificate = this.extractTargetEcuCertificate(mcdResult);
      final InitialStartupOfSecOcStatus secOcStatus = InitialStartupOfSecOcStatus.getFor(status);
      List<PkiCodeInfo> pkiCodeInfos = super.extractPkiCodeInfos(mcdResult);
      return new InitialStartupOfSecOcEtmResult(secOcStatus, targetEcuCertificate, pkiCodeInfos);
   }

   private String extractStatus(final MCDResult mcdResult) throws AsamAccessException {
      return this.extractStringValue(mcdResult, CebasServiceParameters.Status.getId());
   }

   private byte[] extractTargetEcuCertificate(final MCDResult mcdResult) throws AsamAccessException {
      return this.extractBytes(mcdResult, CebasServiceParameters.Target_ECU_Certificate.getId());
   }
   
   private String extractPkiCodeInfo(final MCDResult mcdResult) throws AsamAccessException {
      return this.extractStringValue(mcdResult, CebasServiceParameters.PkiCodeInfo.getId());
   }
}
