/*
 * Reads the subject key identifier of the trust-model root CA certificate by fixing which
 * certificate and entry the inherited by-service reader fetches. All reading logic comes from
 * GetCertificateEntryBaseReaderByService.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.cebas.IRootSkIdReader;

public class RootSkIdReaderByService
        extends GetCertificateEntryBaseReaderByService
        implements IRootSkIdReader {

    public RootSkIdReaderByService(final IAsamService ecuServiceContext) {
        super(ecuServiceContext,
                CertificateIdentification.Trust_Model_Root_CA_Certificate,
                CertificateEntry.SubjectKeyIdentifier);
    }

}
