/*
 * Builds a SecOCTeachinModuleContext for one ECU teach-in by creating each SecOc service and
 * attaching it through the context's setters. Two service contexts are used: the certificate
 * reader and the shared secret distribution work on the teach-in ECU context, while initial
 * startup and shared secret encryption work on the vsm service. The builder keeps only its
 * constructor inputs, so each build call returns a new context with new service objects.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.EcuCertificateReader;
import com.ixtatia.ib.asam.cebas.EcuCertificateReaderContext;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOc;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcContext;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

public class SecOcContextBuilder {

	private final IAsamService vsmServiceContext;

	private final EcuServiceContext teachInEcuServiceContext;
	private final String progress;

	private final IProgressAdapter progressAdapter;

	private final ICebasContext cebasContext;

	public SecOcContextBuilder(ICebasContext cebasContext, IAsamService vsmServiceContext,
			EcuServiceContext teachInEcuServiceContext, IProgressAdapter progressAdapter, String progress) {
		this.cebasContext = cebasContext;
		this.vsmServiceContext = vsmServiceContext;
		this.teachInEcuServiceContext = teachInEcuServiceContext;
		this.progress = progress;
		this.progressAdapter = progressAdapter;
	}

	public SecOCTeachinModuleContext build() {

		// The new context holds no services yet. Every setter call below has to run before it is
		// used, or the matching getter returns null.
		SecOCTeachinModuleContext secOCTeachinModuleContext = new SecOCTeachinModuleContext(cebasContext,
				teachInEcuServiceContext, progressAdapter, progress);
		// reading ecu certificate
		EcuCertificateReaderContext ecuCertificateReaderContext = new EcuCertificateReaderContext(
				teachInEcuServiceContext);
		secOCTeachinModuleContext.setEcuCertificateReader(new EcuCertificateReader(ecuCertificateReaderContext));

		// for initial startup of sec oc
		InitialStartupOfSecOcContext initialStartupOfSecOcContext = new InitialStartupOfSecOcContext(vsmServiceContext);
		// Initial startup gets a context object wrapping the vsm service, while shared secret
		// encryption below receives the vsm service directly.
		secOCTeachinModuleContext.setInitialStartupOfSecOc(new InitialStartupOfSecOc(initialStartupOfSecOcContext));

		// for encrypt shared secret
		secOCTeachinModuleContext.setSecOcEcuSharedSecretEncryption(new SecOcEcuSharedSecretEncryption(vsmServiceContext));

		// for SecOc Ecu Shared Secret Distribution
		secOCTeachinModuleContext.setSecOcEcuSharedSecretDistribution(
				new SecOcEcuSharedSecretDistribution(teachInEcuServiceContext));

		return secOCTeachinModuleContext;

	}
}
