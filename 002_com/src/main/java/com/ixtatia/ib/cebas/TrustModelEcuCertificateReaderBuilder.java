/*
 * Builds the reader for a trust model ECU certificate, choosing between ping access and the ASAM
 * service from the cebas context at each build call. The negative response code list goes only to
 * the ASAM service reader; the ping reader gets the ECU name instead. A missing ping access while
 * ping is selected ends the build with an exception.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderByService;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.cebas.ping.TrustModelEcuCertificateReaderByPing;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

import java.util.List;
import java.util.Optional;

public class TrustModelEcuCertificateReaderBuilder implements IBuilder<ITrustModelEcuCertificateReader> {

	private final ICebasContext cebasContext;
	private final IAsamService certReplEcuAsamAccess;
	/**
	 * May be null when built through the two-argument constructor; it is handed on unchanged to
	 * the service reader.
	 */
	private final List<NegativeResponseCode> negativeResponseCodes;

	public TrustModelEcuCertificateReaderBuilder(ICebasContext cebasContext, IAsamService certReplEcuAsamAccess, List<NegativeResponseCode> negativeResponseCodes) {
		this.cebasContext = cebasContext;
		this.certReplEcuAsamAccess = certReplEcuAsamAccess;
		this.negativeResponseCodes = negativeResponseCodes;
	}

	public TrustModelEcuCertificateReaderBuilder(ICebasContext cebasContext, IAsamService certReplEcuAsamAccess) {
		// Delegates with a null code list, so the service reader receives null as its negative
		// response codes.
		this(cebasContext, certReplEcuAsamAccess, null);
	}

	@Override
	public ITrustModelEcuCertificateReader build() throws EcuBlServiceException {
		ITrustModelEcuCertificateReader ecuCertificateReader;
		if(cebasContext.isUsePingServiceAsDataSource()){
			Optional<IPingAccess> optionalPingServiceAccess = getPingServiceAccess();
			if(optionalPingServiceAccess.isPresent()){
				ecuCertificateReader = new TrustModelEcuCertificateReaderByPing(optionalPingServiceAccess.get(), getDiogenesName());
			} else {
				throw new EcuBlServiceException("PingServiceAccess is not available");
			}
		} else {
			ecuCertificateReader = new TrustModelEcuCertificateReaderByService(certReplEcuAsamAccess, negativeResponseCodes);
		}
		return ecuCertificateReader;
	}

	private Optional<IPingAccess> getPingServiceAccess() {
		return cebasContext.getPingServiceAccess();
	}


	public String getDiogenesName() {
		return certReplEcuAsamAccess.getDiogenesName();
	}
}
