/*
 * Assembles a SecOCEtmWorkingData bundle for one ECU teach-in by creating each step object over
 * one of two ASAM services given at construction. Steps that query or change the ECU being taught
 * in get the teach-in ECU service: certificate reading, certificate identification, access-rights
 * enhancement, the ephemeral key request and shared-secret distribution. Initial startup, tick
 * count synchronization and shared-secret encryption get the vsmAsamAccess service. The ECU name
 * and progress text are copied through unchanged.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReadContext;
import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReader;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRightsContext;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReader;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReaderContext;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReader;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReaderContext;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtm;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtmContext;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuTickCountSynchronization;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistributionContext;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryptionContext;

public class SecOcEtmWorkingDataBuilder {

    /**
     * Service handed to the initial startup, tick count synchronization and shared-secret
     * encryption steps.
     */
    private final IAsamService vsmAsamAccess;
    /**
     * Service handed to each step that talks to the ECU being taught in, including shared-secret
     * distribution.
     */
    private final IAsamService teachInEcuAsamAccess;
    private final String ecuName;
    /**
     * Progress text copied into the working data as it is, next to the ECU name.
     */
    private final String progress;

    /**
     * Only stores its arguments, so the services are first used when build runs.
     */
    public SecOcEtmWorkingDataBuilder(IAsamService vsmAsamAccess, IAsamService teachInEcuAsamAccess, String ecuName, String progress) {
        this.vsmAsamAccess = vsmAsamAccess;
        this.teachInEcuAsamAccess = teachInEcuAsamAccess;
        this.ecuName = ecuName;
        this.progress = progress;
    }

    /**
     * Creates new step and context objects on every call, so two results share no step instances,
     * only the two services and strings given to the constructor.
     */
    public SecOCEtmWorkingData build() {
        SecOCEtmWorkingData secOCWorkingData = new SecOCEtmWorkingData();
        TrustModelEcuCertificateReaderContext ecuCertificateReaderContext = new TrustModelEcuCertificateReaderContext(teachInEcuAsamAccess);
        secOCWorkingData.setEcuCertificateReader(new TrustModelEcuCertificateReader(ecuCertificateReaderContext));
        DiagAuthCertIdentReadContext identificationReadContext = new DiagAuthCertIdentReadContext(teachInEcuAsamAccess);
        secOCWorkingData.setCertificateIdentificationReader(new DiagAuthCertIdentReader(identificationReadContext));
        EnhanceAccessRightsContext enhanceAccessRightsContext = new EnhanceAccessRightsContext(teachInEcuAsamAccess);
        secOCWorkingData.setEnhanceAccessRights(new EnhanceAccessRights(enhanceAccessRightsContext));
        // The ephemeral public key request goes to the teach-in ECU, like the certificate and
        // identification readers above.
        TrustModelRequestEphemeralPublicKeyReaderContext ephemeralPublicKeyReaderContext = new TrustModelRequestEphemeralPublicKeyReaderContext(teachInEcuAsamAccess);
        secOCWorkingData.setEphemeralPublicKeyReader(new TrustModelRequestEphemeralPublicKeyReader(ephemeralPublicKeyReaderContext));
        // Initial startup is the first step here wired to the vsmAsamAccess service rather than to
        // the teach-in ECU.
        InitialStartupOfSecOcEtmContext initialStartupOfSecOcContext = new InitialStartupOfSecOcEtmContext(vsmAsamAccess);
        secOCWorkingData.setInitialStartupOfSecOc(new InitialStartupOfSecOcEtm(initialStartupOfSecOcContext));
        // Tick count synchronization is built straight on the service, without a separate context
        // object, unlike the other steps in this method.
        secOCWorkingData.setSecOcEcuTickCountSynchronization(new SecOcEcuTickCountSynchronization(vsmAsamAccess));
        TrustModelSecOcEcuSharedSecretEncryptionContext secretEncryptionContext = new TrustModelSecOcEcuSharedSecretEncryptionContext(vsmAsamAccess);
        secOCWorkingData.setSecOcEcuSharedSecretEncryption(new TrustModelSecOcEcuSharedSecretEncryption(secretEncryptionContext));
        // Distribution is the only shared-secret step routed to the teach-in ECU; encryption above
        // uses the vsmAsamAccess service.
        TrustModelSecOcEcuSharedSecretDistributionContext distributionContext = new TrustModelSecOcEcuSharedSecretDistributionContext(teachInEcuAsamAccess);
        secOCWorkingData.setSecOcEcuSharedSecretDistribution(new TrustModelSecOcEcuSharedSecretDistribution(distributionContext));
        secOCWorkingData.setEcuName(ecuName);
        secOCWorkingData.setProgress(progress);
        return secOCWorkingData;
    }

}
