/*
 * Holds the four SecOc teach-in services (ECU certificate reader, initial startup, shared secret
 * encryption and shared secret distribution) on top of the base context's text and progress
 * helpers. The fields start null and are filled through the package-private setters by
 * SecOcContextBuilder.build, so a getter called before that returns null. Only code in this
 * package can reach the accessors.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.cebas.EcuCertificateReader;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOc;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;

public class SecOCTeachinModuleContext extends SecOCTeachinModuleContextBase
{

    /**
     * Null until setEcuCertificateReader runs; the builder sets it before the other three
     * services.
     */
    private EcuCertificateReader ecuCertificateReader;

    private InitialStartupOfSecOc initialStartupOfSecOc;

    private SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;

    private SecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution;

    /**
     * Package-private so instances come from SecOcContextBuilder. The base constructor takes
     * progress before progressAdapter, the reverse of this signature, so the swapped order in the
     * super call is what keeps each value in its own field.
     */
    SecOCTeachinModuleContext(ICebasContext cebasContext,
            EcuServiceContext ecuServiceContext,
            IProgressAdapter progressAdapter,
            String progress)
    {
        super(cebasContext, ecuServiceContext, progress, progressAdapter);
    }

    EcuCertificateReader getEcuCertificateReader()
    {
        return ecuCertificateReader;
    }

    void setEcuCertificateReader(EcuCertificateReader ecuCertificateReader)
    {
        this.ecuCertificateReader = ecuCertificateReader;
    }

    InitialStartupOfSecOc getInitialStartupOfSecOc()
    {
        return initialStartupOfSecOc;
    }

    void setInitialStartupOfSecOc(InitialStartupOfSecOc initialStartupOfSecOc)
    {
        this.initialStartupOfSecOc = initialStartupOfSecOc;
    }

    SecOcEcuSharedSecretEncryption getSecOcEcuSharedSecretEncryption()
    {
        return secOcEcuSharedSecretEncryption;
    }

    void setSecOcEcuSharedSecretEncryption(
            SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption)
    {
        this.secOcEcuSharedSecretEncryption = secOcEcuSharedSecretEncryption;
    }

    SecOcEcuSharedSecretDistribution getSecOcEcuSharedSecretDistribution()
    {
        return secOcEcuSharedSecretDistribution;
    }

    void setSecOcEcuSharedSecretDistribution(
            SecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution)
    {
        this.secOcEcuSharedSecretDistribution = secOcEcuSharedSecretDistribution;
    }
}
