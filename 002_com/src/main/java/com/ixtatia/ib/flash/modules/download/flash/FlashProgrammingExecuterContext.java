/*
 * Holds everything one ECU's flash executer needs while it runs. The builder supplies the ECU
 * download context, the progress and remaining-time helpers, the planned download time, the
 * telematic flag, the flash job context builder and the performance logging client. The title, the
 * debug parameter and the custom StMin value are set afterwards through setters. It also passes
 * logbook access and performance job info on to the services behind it, so callers need not hold
 * them.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashJobContextBuilder;
import com.ixtatia.ib.flash.util.progress.ProgressProviderBuilder;
import com.ixtatia.ib.flash.util.progress.RemainingTimeUpdater;

import java.util.Optional;

public class FlashProgrammingExecuterContext {

    private final FlashDownloadEcuContext flashDownloadEcuContext;
    private final RemainingTimeUpdater remainingTimeUpdater;
    private final ProgressProviderBuilder progressProviderBuilder;
    private final double totalTimeForDownload;
    private final boolean flashWayTelematic;

    private final FlashJobContextBuilder flashJobAdapterBuilder;
    private final IPerformanceLoggingServiceClient pLoggingServiceClient;

    /**
     * Left null until setTitle is called; the builder sets it right after construction.
     */
    private String title;
    /**
     * Starts as an empty string, but the builder may overwrite it with null when debug mode is
     * off.
     */
    private String flashJobDebugParameter = "";
    /**
     * Empty until set; the builder fills it from the module context's StMin calculation.
     */
    private Optional<Integer> customStMinParameter = Optional.empty();

    FlashProgrammingExecuterContext(FlashDownloadEcuContext ecuContext, RemainingTimeUpdater remainingTimeUpdater,
            ProgressProviderBuilder progressProviderBuilder, double totalTimeForDownload, boolean flashWayTelematic,
            FlashJobContextBuilder flashJobAdapterBuilder, IPerformanceLoggingServiceClient pLoggingServiceClient) {
        this.flashDownloadEcuContext = ecuContext;
        this.remainingTimeUpdater = remainingTimeUpdater;
        this.progressProviderBuilder = progressProviderBuilder;
        this.totalTimeForDownload = totalTimeForDownload;
        this.flashWayTelematic = flashWayTelematic;
        this.flashJobAdapterBuilder = flashJobAdapterBuilder;
        this.pLoggingServiceClient = pLoggingServiceClient;
    }

    public FlashDownloadEcuContext getFlashDownloadEcuContext() {
        return this.flashDownloadEcuContext;
    }

    public RemainingTimeUpdater getRemainingTimeUpdater() {
        return this.remainingTimeUpdater;
    }

    public ProgressProviderBuilder getProgressProviderBuilder() {
        return this.progressProviderBuilder;
    }

    public double getTotalTimeForDownload() {
        return this.totalTimeForDownload;
    }

    public boolean isFlashWayTelematic() {
        return this.flashWayTelematic;
    }

    public FlashJobContextBuilder getFlashJobAdapterBuilder() {
        return this.flashJobAdapterBuilder;
    }

    /**
     * Wraps with ofNullable because the stored value can be null. A null gives an empty Optional,
     * while the default "" gives a present Optional holding an empty string.
     */
    public Optional<String> getFlashJobDebugParameter() {
        return Optional.ofNullable(this.flashJobDebugParameter);
    }

    public void setFlashJobDebugParameter(String flashJobDebugParameter) {
        this.flashJobDebugParameter = flashJobDebugParameter;
    }

    public Optional<Integer> getCustomizedStMinParamter() {
        return this.customStMinParameter;
    }

    /**
     * Keeps the Optional as it is passed in; a null argument would make the getter return null
     * instead of an Optional.
     */
    public void setCustomizedStMinParamter(Optional<Integer> calculateCustomizedStMinParamter) {
        this.customStMinParameter = calculateCustomizedStMinParamter;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Resolved on each call through the ECU context's common service client; it is not cached
     * here.
     */
    public LogBookProvider getLogBookProvider() {
        return this.flashDownloadEcuContext.getCommonServiceClient().getLogBookProvider();
    }

    /**
     * Forwards to the performance logging client given at construction, with no extra handling.
     */
    public void addPerformanceFlashJobInfos(Entry currentLogBookEntry, String diogenesName,
            IFlashWare currentFwForDownload) {
        this.pLoggingServiceClient.addPerformanceFlashJobInfos(currentLogBookEntry, diogenesName, currentFwForDownload);

    }

}
