/*
 * Configures the shared certificate-entry reader to fetch the subject key identifier of the
 * trust-model root CA certificate, adding no behaviour beyond choosing these two values.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;

public class RootSkIdReader extends GetCertificateEntryBaseReader {

  public RootSkIdReader(EcuServiceContext ecuServiceContext) {
    super(ecuServiceContext, CertificateIdentification.Trust_Model_Root_CA_Certificate,
        CertificateEntry.SubjectKeyIdentifier);
  }

}
