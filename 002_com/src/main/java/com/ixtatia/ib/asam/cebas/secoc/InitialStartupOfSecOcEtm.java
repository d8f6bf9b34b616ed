package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Public entry point for the SecOC initial startup on a target ECU. It forwards the ECU
 * certificate and the certificate serial number to the context unchanged.
 */
public class InitialStartupOfSecOcEtm {

   private final InitialStartupOfSecOcEtmContext isSecOcEtmContext;

   public InitialStartupOfSecOcEtm(InitialStartupOfSecOcEtmContext isSecOcEtmContext) {
      this.isSecOcEtmContext = isSecOcEtmContext;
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
   public InitialStartupOfSecOcEtmResult getSecOCISCert(final byte[] ecuCertificate, final byte[] certificateSerialNumber) throws ControlFlowException, AsamAccessException {
      return this.isSecOcEtmContext.getSecOCISCert(ecuCertificate, certificateSerialNumber);
   }
}
