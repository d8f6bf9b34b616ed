/*
 * Reads the subject public key entry of the ECU's trust-model certificate through an ASAM service.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryBaseReaderByService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;

/**
 * Reader for the subject public key of the ECU certificate.
 *
 */
public class SubjectPublicKeyReaderByService extends GetCertificateEntryBaseReaderByService {

  public SubjectPublicKeyReaderByService(final IAsamService pEcuServiceContext) {
    // Fixes the certificate id and entry for the base reader; only the service context varies per
    // instance.
    super(pEcuServiceContext, CertificateIdentification.Trust_Model_ECU_Certificate,
        CertificateEntry.SubjectPublicKey);
  }

}
