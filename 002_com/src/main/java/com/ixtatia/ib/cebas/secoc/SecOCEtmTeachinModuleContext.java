/*
 * Holds the services an ETM SecOC teach-in needs for one ECU, on top of the shared base context.
 * The base context is built from the CEBAS context, the teach-in ECU's service context, the
 * progress text and the progress adapter. Each collaborator is injected through its
 * package-private setter and stays null until set, so whoever builds this context must fill every
 * collaborator the teach-in uses before it runs.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderByService;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReader;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtm;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.cebas.ITrustModelEcuCertificateReader;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

public class SecOCEtmTeachinModuleContext extends SecOCTeachinModuleContextBase {

	private TrustModelEcuCertificateReaderByService ecuCertificateReader;
	private InitialStartupOfSecOcEtm initialStartupOfSecOc;
	private EnhanceAccessRights enhanceAccessRights;
	private TrustModelRequestEphemeralPublicKeyReader ephemeralPublicKeyReader;
	private TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;
	private TrustModelSecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution;
	/**
	 * Reads the certificate serial number and retries once after re-authentication; it carries its
	 * own context with the reader and the rights checker.
	 */
	private CertificateSerialNumberProvider certificateSerialNumberProvider;

	SecOCEtmTeachinModuleContext(ICebasContext cebasContext, EcuServiceContext teachInEcuServiceContext, IProgressAdapter progressAdapter, String progress) {
		// Passes progress and adapter to the base in the base's order, which differs from this
		// constructor's parameter order.
		super(cebasContext, teachInEcuServiceContext, progress, progressAdapter);
	}

	/**
	 * Returned as the ITrustModelEcuCertificateReader interface although the setter takes the
	 * by-service implementation, so callers depend only on the interface.
	 */
	ITrustModelEcuCertificateReader getEcuCertificateReader() {
		return ecuCertificateReader;
	}

	void setEcuCertificateReader(TrustModelEcuCertificateReaderByService ecuCertificateReader) {
		this.ecuCertificateReader = ecuCertificateReader;
	}

	InitialStartupOfSecOcEtm getInitialStartupOfSecOc() {
		return initialStartupOfSecOc;
	}

	void setInitialStartupOfSecOc(InitialStartupOfSecOcEtm initialStartupOfSecOc) {
		this.initialStartupOfSecOc = initialStartupOfSecOc;
	}

	EnhanceAccessRights getEnhanceAccessRights() {
		return enhanceAccessRights;
	}

	void setEnhanceAccessRights(EnhanceAccessRights enhanceAccessRights) {
		this.enhanceAccessRights = enhanceAccessRights;
	}

	TrustModelRequestEphemeralPublicKeyReader getEphemeralPublicKeyReader() {
		return ephemeralPublicKeyReader;
	}

	void setEphemeralPublicKeyReader(TrustModelRequestEphemeralPublicKeyReader ephemeralPublicKeyReader) {
		this.ephemeralPublicKeyReader = ephemeralPublicKeyReader;
	}

	TrustModelSecOcEcuSharedSecretEncryption getSecOcEcuSharedSecretEncryption() {
		return secOcEcuSharedSecretEncryption;
	}

	void setSecOcEcuSharedSecretEncryption(TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption) {
		this.secOcEcuSharedSecretEncryption = secOcEcuSharedSecretEncryption;
	}

	TrustModelSecOcEcuSharedSecretDistribution getSecOcEcuSharedSecretDistribution() {
		return secOcEcuSharedSecretDistribution;
	}

	void setSecOcEcuSharedSecretDistribution(TrustModelSecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution) {
		this.secOcEcuSharedSecretDistribution = secOcEcuSharedSecretDistribution;
	}

	CertificateSerialNumberProvider getCertificateSerialNumberProvider() {
		return certificateSerialNumberProvider;
	}

	void setCertificateSerialNumberProvider(CertificateSerialNumberProvider certificateSerialNumberProvider) {
		this.certificateSerialNumberProvider = certificateSerialNumberProvider;
	}
}
