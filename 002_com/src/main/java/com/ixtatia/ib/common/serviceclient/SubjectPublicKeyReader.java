/*
 * Configures the inherited certificate-entry reader for one fixed request: the SubjectPublicKey
 * entry of the Trust_Model_ECU_Certificate, read through the given context.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryBaseReaderByService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;

public class SubjectPublicKeyReader extends GetCertificateEntryBaseReaderByService {

	public SubjectPublicKeyReader(EcuServiceContext context) {
		// Both selectors are fixed here, so callers pass only the context.
		super(context, CertificateIdentification.Trust_Model_ECU_Certificate, CertificateEntry.SubjectPublicKey);
	}

}
