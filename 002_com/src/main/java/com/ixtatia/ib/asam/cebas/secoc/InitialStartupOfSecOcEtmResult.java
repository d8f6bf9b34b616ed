package com.ixtatia.ib.asam.cebas.secoc;

import com.ixtatia.ib.asam.cebas.models.InitialStartupOfSecOcStatus;
import com.ixtatia.ib.asam.cebas.models.PkiCodeInfo;

import java.util.List;

/**
 * Result of the target ECU startup job. The certificate bytes are copied in and out. The PKI code
 * info list is kept and returned as given, so changes to it are shared.
 */
public class InitialStartupOfSecOcEtmResult {

   /**
    * the SecOC IS status
    */
   private final InitialStartupOfSecOcStatus isSecOcStatus;

   /**
    * the diagnostic certificate from target ECU
    */
   private final byte[] targetEcuCertificate;

   /**
    * PKI code info appended to the result
    */
   private final List<PkiCodeInfo> pkiCodeInfos;

   /**
    * constructor
    * 
    * @param isSecOcStatus
    * @param targetEcuCertificate
    * @param pkiCodeInfo
    */
   InitialStartupOfSecOcEtmResult(final InitialStartupOfSecOcStatus isSecOcStatus, final byte[] targetEcuCertificate, List<PkiCodeInfo> pkiCodeInfo) {
      this.isSecOcStatus = isSecOcStatus;
      this.pkiCodeInfos = pkiCodeInfo;
      // Cloning here means a null certificate throws NullPointerException when the result is
      // built.
      this.targetEcuCertificate = targetEcuCertificate.clone();
   }

   /**
    * get the InitialStartupOfSecOcStatus
    * 
    * @return the isSecOcStatus
    */
   public InitialStartupOfSecOcStatus getIsSecOcStatus() {
      return this.isSecOcStatus;
   }

   /**
    * get the target ECU certificate
    * 
    * @return byte array of the target ECU certificate
    */
   public byte[] getTargetEcuCertificate() {
      return this.targetEcuCertificate.clone();
   }

   /**
    * returns list of {@link PkiCodeInfo}
    * 
    * @return the PKI code infos
    */
   public List<PkiCodeInfo> getPkiCodeInfos() {
      return this.pkiCodeInfos;
   }
}
