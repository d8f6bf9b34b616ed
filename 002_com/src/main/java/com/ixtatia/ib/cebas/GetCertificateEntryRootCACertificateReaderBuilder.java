/*
 * Builds the reader that fetches the subject key identifier entry of the trust model root CA
 * certificate, choosing the data source on each build call from the cebas context. When the
 * context selects the ping service as data source, the reader queries ping access for the ECU
 * named by the ASAM service. Otherwise it reads through the ASAM service itself. The builder keeps
 * no state beyond its two constructor arguments, so build may be called repeatedly and yields a
 * new reader each time.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.GetCertificateEntry;
import com.ixtatia.ib.asam.cebas.GetCertificateEntryByServiceContext;
import com.ixtatia.ib.asam.cebas.IGetCertificateEntryContext;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.cebas.ping.GetCertificateEntryRootCaCertificateByPing;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.Optional;

public class GetCertificateEntryRootCACertificateReaderBuilder implements IBuilder<IGetCertificateEntry> {

	private final ICebasContext cebasContext;
	private final IAsamService certReplEcuAsamAccess;

	public GetCertificateEntryRootCACertificateReaderBuilder(ICebasContext cebasContext, IAsamService certReplEcuAsamAccess){
		this.cebasContext = cebasContext;
		this.certReplEcuAsamAccess = certReplEcuAsamAccess;
	}

	@Override
	public IGetCertificateEntry build() throws EcuBlServiceException {
		IGetCertificateEntry reader;
		if(cebasContext.isUsePingServiceAsDataSource()){
			Optional<IPingAccess> optionalPingServiceAccess = getPingServiceAccess();
			if(optionalPingServiceAccess.isPresent()){
				reader = new GetCertificateEntryRootCaCertificateByPing(optionalPingServiceAccess.get(), getDiogenesName());
			} else {
				// A ping source that is selected but has no ping access is an error here; the
				// build does not fall back to the ASAM service.
				throw new EcuBlServiceException("PingServiceAccess is not available");
			}
		} else {
			IGetCertificateEntryContext certificateEntryByServiceContext = new GetCertificateEntryByServiceContext(certReplEcuAsamAccess,
					CertificateIdentification.Trust_Model_Root_CA_Certificate,
					CertificateEntry.SubjectKeyIdentifier);
			reader = new GetCertificateEntry(certificateEntryByServiceContext);
		}
		return reader;
	}

	private Optional<IPingAccess> getPingServiceAccess() {
		return cebasContext.getPingServiceAccess();
	}


	public String getDiogenesName() {
		return certReplEcuAsamAccess.getDiogenesName();
	}
}
