/*
 * Assembles a SecOCWorkingData bundle, the input that SecOcTeachInModul reads its steps from, by
 * building the certificate reader and the SecOC steps over two ASAM services. The certificate
 * reader and shared-secret distribution use the teach-in ECU service. Initial startup, tick count
 * synchronization and shared-secret encryption use the vsmAsamAccess service.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.EcuCertificateReader;
import com.ixtatia.ib.asam.cebas.EcuCertificateReaderContext;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOc;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcContext;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuTickCountSynchronization;

public class SecOcWorkingDataBuilder {

    private final IAsamService vsmAsamAccess;
    private final IAsamService teachInEcuAsamAccess;
    private final String ecuName;
    private final String progress;

    public SecOcWorkingDataBuilder(IAsamService vsmAsamAccess, IAsamService teachInEcuAsamAccess, String ecuName, String progress) {
        this.vsmAsamAccess = vsmAsamAccess;
        this.teachInEcuAsamAccess = teachInEcuAsamAccess;
        this.ecuName = ecuName;
        this.progress = progress;
    }

    /**
     * Each call builds new step objects; encryption, distribution and tick count synchronization
     * take a service directly, while the certificate reader and initial startup are wrapped in
     * context objects first.
     */
    public SecOCWorkingData build() {
        SecOCWorkingData secOCWorkingData = new SecOCWorkingData();
        EcuCertificateReaderContext ecuCertificateReaderContext = new EcuCertificateReaderContext(teachInEcuAsamAccess);
        secOCWorkingData.setEcuCertificateReader(new EcuCertificateReader(ecuCertificateReaderContext));
        InitialStartupOfSecOcContext initialStartupOfSecOcContext = new InitialStartupOfSecOcContext(vsmAsamAccess);
        secOCWorkingData.setInitialStartupOfSecOc(new InitialStartupOfSecOc(initialStartupOfSecOcContext));
        secOCWorkingData.setSecOcEcuTickCountSynchronization(new SecOcEcuTickCountSynchronization(vsmAsamAccess));
        secOCWorkingData.setSecOcEcuSharedSecretEncryption(new SecOcEcuSharedSecretEncryption(vsmAsamAccess));
        secOCWorkingData.setSecOcEcuSharedSecretDistribution(new SecOcEcuSharedSecretDistribution(teachInEcuAsamAccess));
        // Name and progress are passed through so SecOcTeachInModul can build its progress bar
        // label from them.
        secOCWorkingData.setEcuName(ecuName);
        secOCWorkingData.setProgress(progress);
        return secOCWorkingData;
    }

}
