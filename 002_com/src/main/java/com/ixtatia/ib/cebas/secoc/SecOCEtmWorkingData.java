/*
 * Holds the collaborators and labels for an ETM SecOC teach-in. Callers fill it through setters,
 * and the SecOcEtmTeachInModul constructor reads it once. It carries the certificate,
 * identification, startup, access-right, ephemeral-key, encryption and distribution step objects,
 * plus the ECU name and a progress prefix. The module copies these into final fields, so setter
 * calls made after the module is built do not reach it. No setter checks its argument, so whatever
 * is set, null included, is passed on as is.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.cebas.DiagAuthCertIdentReader;
import com.ixtatia.ib.asam.cebas.EnhanceAccessRights;
import com.ixtatia.ib.asam.cebas.TrustModelEcuCertificateReader;
import com.ixtatia.ib.asam.cebas.TrustModelRequestEphemeralPublicKeyReader;
import com.ixtatia.ib.asam.cebas.secoc.InitialStartupOfSecOcEtm;
import com.ixtatia.ib.asam.cebas.secoc.SecOcEcuTickCountSynchronization;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretDistribution;
import com.ixtatia.ib.asam.cebas.secoc.TrustModelSecOcEcuSharedSecretEncryption;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.progress.IProgressBarView;

public class SecOCEtmWorkingData {

    /**
     * Its read() result supplies the ECU certificate handed to the startup step; if left null, the
     * first step in SecOcEtmTeachInModul.run fails with a NullPointerException.
     */
    private TrustModelEcuCertificateReader ecuCertificateReader;
    /**
     * Supplies the serial number that run passes alongside the ECU certificate to the startup
     * step, so both readers must be set together.
     */
    private DiagAuthCertIdentReader certificateIdentificationReader;
    private InitialStartupOfSecOcEtm initialStartupOfSecOc;
    /**
     * Executed with the target ECU certificate taken from the startup result.
     */
    private EnhanceAccessRights enhanceAccessRights;
    /**
     * Its read() output is copied field by field into the encryption request, and no routine
     * status is checked on it.
     */
    private TrustModelRequestEphemeralPublicKeyReader ephemeralPublicKeyReader;
    /**
     * Encrypts from the ephemeral key data; the model it returns is exactly what the distribution
     * step sends.
     */
    private TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption;
    private SecOcEcuTickCountSynchronization secOcEcuTickCountSynchronization;
    private TrustModelSecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution;
    private IProgressBarView progressBar;
    private IViewManager viewManager;
    /**
     * Substituted into the SEC_OC_ECU text block for both the running and the failed progress
     * texts.
     */
    private String ecuName;
    /**
     * Passed as the first argument to SecOcUtil.buildProgressBarText, ahead of the status text and
     * the ECU text.
     */
    private String progress;

    /**
     * Leaves every field null, so callers must set the step objects and ecuName before
     * SecOcEtmTeachInModul.run dereferences them.
     */
    public SecOCEtmWorkingData() {

    }

    /**
     * @return the ecuCertificateReader
     */
    public TrustModelEcuCertificateReader getEcuCertificateReader() {
        return ecuCertificateReader;
    }

    /**
     * @param ecuCertificateReader
     *            the ecuCertificateReader to set
     */
    public void setEcuCertificateReader(TrustModelEcuCertificateReader ecuCertificateReader) {
        this.ecuCertificateReader = ecuCertificateReader;
    }

    /**
     * @return the certificateIdentificationReader
     */
    public DiagAuthCertIdentReader getCertificateIdentificationReader() {
        return certificateIdentificationReader;
    }

    /**
     * @param certificateIdentificationReader
     *            the certificateIdentificationReader to set
     */
    public void setCertificateIdentificationReader(DiagAuthCertIdentReader certificateIdentificationReader) {
        this.certificateIdentificationReader = certificateIdentificationReader;
    }

    /**
     * @return the initialStartupOfSecOc
     */
    public InitialStartupOfSecOcEtm getInitialStartupOfSecOc() {
        return initialStartupOfSecOc;
    }

    /**
     * @param initialStartupOfSecOc
     *            the initialStartupOfSecOc to set
     */
    public void setInitialStartupOfSecOc(InitialStartupOfSecOcEtm initialStartupOfSecOc) {
        this.initialStartupOfSecOc = initialStartupOfSecOc;
    }

    /**
     * @return the enhanceAccessRights
     */
    public EnhanceAccessRights getEnhanceAccessRights() {
        return enhanceAccessRights;
    }

    /**
     * @param enhanceAccessRights
     *            the enhanceAccessRights to set
     */
    public void setEnhanceAccessRights(EnhanceAccessRights enhanceAccessRights) {
        this.enhanceAccessRights = enhanceAccessRights;
    }

    /**
     * @return the ephemeralPublicKeyReader
     */
    public TrustModelRequestEphemeralPublicKeyReader getEphemeralPublicKeyReader() {
        return ephemeralPublicKeyReader;
    }

    /**
     * @param ephemeralPublicKeyReader
     *            the ephemeralPublicKeyReader to set
     */
    public void setEphemeralPublicKeyReader(TrustModelRequestEphemeralPublicKeyReader ephemeralPublicKeyReader) {
        this.ephemeralPublicKeyReader = ephemeralPublicKeyReader;
    }

    /**
     * @return the secOcEcuSharedSecretEncryption
     */
    public TrustModelSecOcEcuSharedSecretEncryption getSecOcEcuSharedSecretEncryption() {
        return secOcEcuSharedSecretEncryption;
    }

    /**
     * @param secOcEcuSharedSecretEncryption
     *            the secOcEcuSharedSecretEncryption to set
     */
    public void setSecOcEcuSharedSecretEncryption(TrustModelSecOcEcuSharedSecretEncryption secOcEcuSharedSecretEncryption) {
        this.secOcEcuSharedSecretEncryption = secOcEcuSharedSecretEncryption;
    }

    /**
     * @return the secOcEcuTickCountSynchronization
     */
    public SecOcEcuTickCountSynchronization getSecOcEcuTickCountSynchronization() {
        return secOcEcuTickCountSynchronization;
    }

    /**
     * @param secOcEcuTickCountSynchronization
     *            the secOcEcuTickCountSynchronization to set
     */
    public void setSecOcEcuTickCountSynchronization(SecOcEcuTickCountSynchronization secOcEcuTickCountSynchronization) {
        this.secOcEcuTickCountSynchronization = secOcEcuTickCountSynchronization;
    }

    /**
     * @return the secOcEcuSharedSecretDistribution
     */
    public TrustModelSecOcEcuSharedSecretDistribution getSecOcEcuSharedSecretDistribution() {
        return secOcEcuSharedSecretDistribution;
    }

    /**
     * @param secOcEcuSharedSecretDistribution
     *            the secOcEcuSharedSecretDistribution to set
     */
    public void setSecOcEcuSharedSecretDistribution(TrustModelSecOcEcuSharedSecretDistribution secOcEcuSharedSecretDistribution) {
        this.secOcEcuSharedSecretDistribution = secOcEcuSharedSecretDistribution;
    }

    /**
     * @return the progressBar
     */
    public IProgressBarView getProgressBar() {
        return progressBar;
    }

    /**
     * @param progressBar
     *            the progressBar to set
     */
    public void setProgressBar(IProgressBarView progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * @return the viewManager
     */
    public IViewManager getViewManager() {
        return viewManager;
    }

    /**
     * @param viewManager
     *            the viewManager to set
     */
    public void setViewManager(IViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * @return the ecuName
     */
    public String getEcuName() {
        return ecuName;
    }

    /**
     * @param ecuName
     *            the ecuName to set
     */
    public void setEcuName(String ecuName) {
        this.ecuName = ecuName;
    }

    /**
     * @return the progress
     */
    public String getProgress() {
        return progress;
    }

    /**
     * @param progress
     *            the progress to set
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

}
