/*
 * Builds a SecOCEtmTeachinModuleContext for one ECU by creating each service and attaching it
 * through setters. The services that work on the teach-in ECU context are the certificate reader,
 * access-rights enhancement, ephemeral public key reader, shared secret distribution and the
 * certificate identification reader. Initial startup and shared secret encryption are built on the
 * vsm service. The certificate identification reader is not attached directly; together with an
 * enhanced-right checker, it goes to the certificate serial number provider.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReadContext;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReader;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsContext;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderByService;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReader;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReaderContext;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtm;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtmContext;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistributionContext;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryptionContext;
import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.tools.CebasEnhancedRightChecker;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.google.common.collect.Lists;

import java.util.List;

public class SecOcEtmContextBuilder {

	private final ICebasContext cebasContext;
	private final IAsamService vsmServiceContext;

	private final EcuServiceContext teachInEcuServiceContext;
	private final String progress;

	private final IProgressAdapter progressAdapter;

	public SecOcEtmContextBuilder(ICebasContext cebasContext, IAsamService vsmServiceContext,
			EcuServiceContext teachInEcuServiceContext, IProgressAdapter progressAdapter, String progress) {
		this.cebasContext = cebasContext;
		this.vsmServiceContext = vsmServiceContext;
		this.teachInEcuServiceContext = teachInEcuServiceContext;
		this.progress = progress;
		this.progressAdapter = progressAdapter;
	}

	/**
	 * The checked EcuBlServiceException can come from creating the certificate reader, the first
	 * step; any exception leaves the partly built context unreturned.
	 */
	public SecOCEtmTeachinModuleContext build() throws EcuBlServiceException {

		// The context starts with no services; each setter below attaches one, and the context is
		// returned only after all of them have run.
		SecOCEtmTeachinModuleContext secOCEtmTeachinModuleContext = new SecOCEtmTeachinModuleContext(cebasContext, teachInEcuServiceContext, progressAdapter, progress);

		// reading ecu certificate
		final TrustModelEcuCertificateReaderByService ecuCertificateReader = createTrustModelEcuCertificateReader();
		secOCEtmTeachinModuleContext.setEcuCertificateReader(ecuCertificateReader);

		// for CertificateSerialNumberProvider
		DiagAuthCertIdentReadContext identificationReadContext = new DiagAuthCertIdentReadContext(teachInEcuServiceContext);
		// This reader is not stored in the module context; further down it becomes the
		// identification reader of the serial number provider context.
		DiagAuthCertIdentReader diagAuthCertIdentReader = new DiagAuthCertIdentReader(identificationReadContext);

		// for enhance rights
		EnhanceAccessRightsContext enhanceAccessRightsContext = new EnhanceAccessRightsContext(teachInEcuServiceContext);
		secOCEtmTeachinModuleContext.setEnhanceAccessRights(new EnhanceAccessRights(enhanceAccessRightsContext));

		// for TrustModel ephemeral public key
		TrustModelRequestEphemeralPublicKeyReaderContext ephemeralPublicKeyReaderContext =
				new TrustModelRequestEphemeralPublicKeyReaderContext(teachInEcuServiceContext);
		secOCEtmTeachinModuleContext.setEphemeralPublicKeyReader(
				new TrustModelRequestEphemeralPublicKeyReader(ephemeralPublicKeyReaderContext));

		// for initial startup of sec oc
		InitialStartupOfSecOcEtmContext initialStartupOfSecOcContext = new InitialStartupOfSecOcEtmContext(vsmServiceContext);
		// Initial startup uses the Etm startup class and its own context on the vsm service,
		// unlike SecOcContextBuilder.
		secOCEtmTeachinModuleContext.setInitialStartupOfSecOc(
				new InitialStartupOfSecOcEtm(initialStartupOfSecOcContext));

		// for encrypt shared secret
		TrustModelSecOcEcuSharedSecretEncryptionContext secretEncryptionContext =
				new TrustModelSecOcEcuSharedSecretEncryptionContext(vsmServiceContext);
		secOCEtmTeachinModuleContext.setSecOcEcuSharedSecretEncryption(
				new TrustModelSecOcEcuSharedSecretEncryption(secretEncryptionContext));

		// for SecOc Ecu Shared Secret Distribution
		TrustModelSecOcEcuSharedSecretDistributionContext distributionContext =
				new TrustModelSecOcEcuSharedSecretDistributionContext(teachInEcuServiceContext);
		secOCEtmTeachinModuleContext.setSecOcEcuSharedSecretDistribution(
				new TrustModelSecOcEcuSharedSecretDistribution(distributionContext));

		// for certificate serial number provider
		CertificateSerialNumberProviderContext serialNumberProviderContext = new CertificateSerialNumberProviderContext();
		// Both collaborators are set on the provider context before the provider is constructed
		// from it.
		serialNumberProviderContext.setCertificateIdentificationReader(diagAuthCertIdentReader);
		serialNumberProviderContext.setCebasEnhancedRightChecker(new CebasEnhancedRightChecker(teachInEcuServiceContext));
		secOCEtmTeachinModuleContext.setCertificateSerialNumberProvider(
				new CertificateSerialNumberProvider(serialNumberProviderContext));

		return secOCEtmTeachinModuleContext;
	}

	private TrustModelEcuCertificateReaderByService createTrustModelEcuCertificateReader() throws EcuBlServiceException {
		// The reader gets the teach-in ECU context and a list of negative response codes built for
		// this call.
		return new TrustModelEcuCertificateReaderByService(teachInEcuServiceContext, getNegativeResponseCodes());
	}

	private List<NegativeResponseCode> getNegativeResponseCodes() {
		// Builds a new mutable list on each call holding two codes: message length or format
		// incorrect, and conditions not correct. No reader shares its list with another instance.
		return Lists.newArrayList(NegativeResponseCode.MESSAGE_LENGTH_OR_FORMAT_INCORRECT, NegativeResponseCode.CONDITIONS_NOT_CORRECT);
	}
}
