/*
 * Bundles what the fallback VP needs: the panel mode, the per-ECU info list and the finished
 * listener, together with calls passed on to the common and VP service clients, the fin log
 * provider and fin log encryption. Callers use this one object to read the fin log, its header VIN
 * and the ECU list, to add or reattach fin log data, and to encrypt or decrypt fin log files. The
 * fin log provider is taken from the VP service client once, so every fin log read and write
 * through this context goes to that same provider.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.IVpFinishedListener;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinlogEncryption;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;

import java.io.File;
import java.util.List;

/**
 * VpFallbackContext wraps the data and services needed by the fallback VP.
 */
public class VpFallbackContext {
    private final FallbackPanelMode panelMode;
    private final FinlogEncryption finlogEncryption;
    private final IVpFinishedListener vpFinishedListener;
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final List<VpFallbackEcuInfo> vpFallbackEcuInfoList;
    private final FinLogProvider finLogProvider;

    VpFallbackContext(final FallbackPanelMode panelMode, final List<VpFallbackEcuInfo> vpFallbackEcuInfoList,
            final FinlogEncryption finlogEncryption, final IVpFinishedListener vpFinishedListener,
            final IVpServiceClient vpServiceClient, final ICommonServiceClient commonServiceClient) {
        this.panelMode = panelMode;
        this.vpFallbackEcuInfoList = vpFallbackEcuInfoList;
        this.finlogEncryption = finlogEncryption;
        this.vpFinishedListener = vpFinishedListener;
        this.vpServiceClient = vpServiceClient;
        // Needs a non-null vpServiceClient. The provider is fetched here once and held in a final
        // field, so a provider set in the service client later is not picked up.
        finLogProvider = vpServiceClient.getFinLogProvider();
        this.commonServiceClient = commonServiceClient;

    }

    public FallbackPanelMode getPanelMode() {
        return panelMode;
    }

    public IVpFinishedListener getVpFinishedListener() {
        return vpFinishedListener;
    }

    /**
     * Returns the list that was given to the constructor, so changes a caller makes to it show up
     * here.
     */
    public List<VpFallbackEcuInfo> getVpFallbackEcuInfoList() {
        return vpFallbackEcuInfoList;
    }

    public IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    public ITextBlockMapper getTextBlockMapper() {
        return commonServiceClient.getTextBlockMapper();
    }

    public SystemInfoNativeAccess getSysteminfoNativeAccess() {
        return commonServiceClient.getSysteminfoNativeAccess();
    }

    /**
     * Reads the VIN from the header section of the provider's current fin log data. If either
     * getFinLogData or getHeaderSection returns null, this throws a NullPointerException.
     */
    public String getFinFromFinLogHeaderSection() {
        return finLogProvider.getFinLogData().getHeaderSection().getVin();
    }

    public IFinLogData getFinLogData() {
        return finLogProvider.getFinLogData();
    }

    public void tryReattachFinlog(final String reason) {
        finLogProvider.tryReattachFinlog(reason);
    }

    /**
     * Passes the work to FinlogEncryption; its IbBackendException and
     * RdsCatalogueNotAvailableException reach the caller unchanged.
     */
    public void encrypt(final IFinLogData finLogData, final File encryptedFile)
            throws IbBackendException, RdsCatalogueNotAvailableException {
        finlogEncryption.encrypt(finLogData, encryptedFile);
    }

    public boolean isAuthoringSystem() {
        return commonServiceClient.isAuthoringSystem();
    }

    public void setHighestPrioritySearchPath(final File file) {
        vpServiceClient.setHighestPrioritySearchPath(file);
    }

    public List<SdFlashPath> getSdFlashPaths() {
        return vpServiceClient.getSdFlashPaths();
    }

    /**
     * Counterpart of encrypt: it returns the data read from the file without handing it to the fin
     * log provider. addFinlogData does that as a separate step.
     */
    public IFinLogData decryptFinLogFile(final File finlog)
            throws IbBackendException, RdsCatalogueNotAvailableException {
        return finlogEncryption.decrypt(finlog);
    }

    public void addFinlogData(final IFinLogData finlogData) {
        finLogProvider.addFinLogData(finlogData);
    }
}
