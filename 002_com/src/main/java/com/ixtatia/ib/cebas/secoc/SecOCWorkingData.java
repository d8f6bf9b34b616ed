/*
 * Holds a set of SecOC teach-in collaborators together with a progress bar, a view manager, an ECU
 * name and a progress label, reachable only through plain getters and setters. Its step types
 * differ from SecOCEtmWorkingData's. It has no certificate identification reader, access-right
 * step or ephemeral key reader, and its certificate reading, startup, encryption and distribution
 * use the classes without the TrustModel or Etm prefix. Nothing is validated or synchronized, and
 * setters store the given references, so callers see exactly what was last set.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.cebas.EcuCertificateReader;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOc;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuTickCountSynchronization;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;

public class SecOCWorkingData
{

    /**
     * Typed EcuCertificateReader, which is a different class from the
     * TrustModelEcuCertificateReader held by SecOCEtmWorkingData.
     */
    private EcuCertificateReader ecuCertificateReader;
    /**
     * Typed InitialStartupOfSecOc, distinct from the InitialStartupOfSecOcEtm that the ETM
     * teach-in module calls.
     */
    private InitialStartupOfSecOc initialStartupOfSecOc;
    /**
     * Uses SecOcEcuSharedSecretEncryption, whereas the ETM holder stores the TrustModel encryption
     * class.
     */
    private SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;
    /**
     * SecOCEtmWorkingData declares this same SecOcEcuTickCountSynchronization type, so one
     * instance can be placed in both holders.
     */
    private SecOcEcuTickCountSynchronization secOcEcuTickCountSynchronization;
    private SecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution;
    /**
     * Progress bar and view manager are stored as given; no code in this class pushes, removes or
     * updates the view.
     */
    private IProgressBarView progressBar;
    private IViewManager viewManager;
    /**
     * ECU name and progress label are free text with no format check, and null is accepted.
     */
    private String ecuName;
    private String progress;

    /**
     * All references start as null until the matching setter is called.
     */
    public SecOCWorkingData()
    {

    }

    /**
     * @return the ecuCertificateReader
     */
    public EcuCertificateReader getEcuCertificateReader()
    {
        return ecuCertificateReader;
    }

    /**
     * @param ecuCertificateReader the ecuCertificateReader to set
     */
    public void setEcuCertificateReader(EcuCertificateReader ecuCertificateReader)
    {
        this.ecuCertificateReader = ecuCertificateReader;
    }

    /**
     * @return the initialStartupOfSecOc
     */
    public InitialStartupOfSecOc getInitialStartupOfSecOc()
    {
        return initialStartupOfSecOc;
    }

    /**
     * @param initialStartupOfSecOc the initialStartupOfSecOc to set
     */
    public void setInitialStartupOfSecOc(InitialStartupOfSecOc initialStartupOfSecOc)
    {
        this.initialStartupOfSecOc = initialStartupOfSecOc;
    }

    /**
     * @return the secOcEcuSharedSecretEncryption
     */
    public SecOcEcuSharedSecretEncryption getSecOcEcuSharedSecretEncryption()
    {
        return secOcEcuSharedSecretEncryption;
    }

    /**
     * @param secOcEcuSharedSecretEncryption the secOcEcuSharedSecretEncryption to set
     */
    public void setSecOcEcuSharedSecretEncryption(SecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption)
    {
        this.secOcEcuSharedSecretEncryption = secOcEcuSharedSecretEncryption;
    }

    /**
     * @return the secOcEcuTickCountSynchronization
     */
    public SecOcEcuTickCountSynchronization getSecOcEcuTickCountSynchronization()
    {
        return secOcEcuTickCountSynchronization;
    }

    /**
     * @param secOcEcuTickCountSynchronization the secOcEcuTickCountSynchronization to set
     */
    public void setSecOcEcuTickCountSynchronization(SecOcEcuTickCountSynchronization secOcEcuTickCountSynchronization)
    {
        this.secOcEcuTickCountSynchronization = secOcEcuTickCountSynchronization;
    }

    /**
     * @return the secOcEcuSharedSecretDistribution
     */
    public SecOcEcuSharedSecretDistribution getSecOcEcuSharedSecretDistribution()
    {
        return secOcEcuSharedSecretDistribution;
    }

    /**
     * @param secOcEcuSharedSecretDistribution the secOcEcuSharedSecretDistribution to set
     */
    public void setSecOcEcuSharedSecretDistribution(SecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution)
    {
        this.secOcEcuSharedSecretDistribution = secOcEcuSharedSecretDistribution;
    }

    /**
     * @return the progressBar
     */
    public IProgressBarView getProgressBar()
    {
        return progressBar;
    }

    /**
     * @param progressBar the progressBar to set
     */
    public void setProgressBar(IProgressBarView progressBar)
    {
        this.progressBar = progressBar;
    }

    /**
     * @return the viewManager
     */
    public IViewManager getViewManager()
    {
        return viewManager;
    }

    /**
     * @param viewManager the viewManager to set
     */
    public void setViewManager(IViewManager viewManager)
    {
        this.viewManager = viewManager;
    }

    /**
     * @return the ecuName
     */
    public String getEcuName()
    {
        return ecuName;
    }

    /**
     * @param ecuName the ecuName to set
     */
    public void setEcuName(String ecuName)
    {
        this.ecuName = ecuName;
    }

    /**
     * @return the progress
     */
    public String getProgress()
    {
        return progress;
    }

    /**
     * @param progress the progress to set
     */
    public void setProgress(String progress)
    {
        this.progress = progress;
    }

}
