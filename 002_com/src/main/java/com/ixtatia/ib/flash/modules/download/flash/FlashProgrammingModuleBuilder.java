/*
 * Builds a FlashProgrammingExecuter for one ECU from the shared module context. It first warns if
 * simulation mode is on. It then reads the ECU's download context and planned time and builds the
 * programming data from the next sorted flashware list and the session byte size. It stores that
 * data back into the module context before it creates the job context builder, the progress
 * builder and the executer context. A single RemainingTimeUpdater, made once in the constructor,
 * is shared by every executer this builder creates.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProgrammingData;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.util.FlashJobContextBuilder;
import com.ixtatia.ib.flash.util.FlashProgrammingExecuter;
import com.ixtatia.ib.flash.util.progress.ProgressProviderBuilder;
import com.ixtatia.ib.flash.util.progress.RemainingTimeUpdater;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class FlashProgrammingModuleBuilder {

    private final static IBProtocol logger = IBProtocol.getLogger(FlashProgrammingModuleBuilder.class);

    private final FlashDownloadModuleContext moduleContext;
    private final RemainingTimeUpdater remainingTimeUpdater;

    FlashProgrammingModuleBuilder(FlashDownloadModuleContext moduleContext,
            FlashProgrammingPresenter presenter) {
        this.moduleContext = moduleContext;
        // Created once per builder and handed to every context it builds, so all ECUs built by it
        // report remaining time through the same presenter.
        this.remainingTimeUpdater = new RemainingTimeUpdater(presenter, moduleContext.getTextBlockMapper());
    }

    /**
     * flashMultipleEcus is passed on to the FlashJobContextBuilder; the caller sets it from
     * whether the flash mode is parallel.
     */
    FlashProgrammingExecuter build(IEcuBl ecuBl, boolean flashMultipleEcus) throws ControlFlowException {
        FlashProgrammingExecuterContext context = buildFlashProgrammingExecuterContext(ecuBl, flashMultipleEcus);
        FlashProgrammingExecuter flashProgrammingExecuter = new FlashProgrammingExecuter(context);
        return flashProgrammingExecuter;
    }

    private FlashProgrammingExecuterContext buildFlashProgrammingExecuterContext(IEcuBl ecu,
            boolean flashMultipleEcus) throws ControlFlowException {
        logMissoutPhysicalFlashIfSimMode();

        FlashDownloadEcuContext flashDownloadEcuContext = this.moduleContext.getFlashDownloadEcuContext(ecu);
        double totalTimeForDownload = this.moduleContext.getTotalTimeForDownload(ecu);
        // The programming data is built from the module context and written back into it before
        // the job context builder is made from that same module context.
        EcuFlashProgrammingData flashProgrammingData = createAndInitFlashProgrammingDataForFlashProgrammingExecuter(
                ecu);
        this.moduleContext.setFlashProgrammingData(ecu, flashProgrammingData);

        // Null unless a non-empty debug parameter is set and the flash way is Softing; see
        // isFlashJobDebugMode.
        String flashJobDebugParameter = getFlashJobDebugParameter();
        // The total session length comes from the programming data just built, so it must follow
        // createAndInit.
        long lengthOfAllFlashSessions = flashProgrammingData.getLengthOfAllFlashSessions();
        FlashJobContextBuilder flashJobContextBuilder = new FlashJobContextBuilder(ecu, this.moduleContext,
                flashMultipleEcus, lengthOfAllFlashSessions, flashJobDebugParameter);

        ProgressProviderBuilder progressProviderBuilder = createProgressProviderBuilder(flashDownloadEcuContext,
                totalTimeForDownload);
        IPerformanceLoggingServiceClient pLoggingServiceClient = new PerformanceLoggingServiceClient();
        FlashProgrammingExecuterContext context =
                new FlashProgrammingExecuterContext(flashDownloadEcuContext, this.remainingTimeUpdater,
                        progressProviderBuilder,
                        totalTimeForDownload,
                        this.moduleContext.isFlashWayTelematic(ecu), flashJobContextBuilder, pLoggingServiceClient);

        // The title carries the attempt, e.g. name "ECU1" at try index 2 gives "Programming Module
        // [ECU1/attempt=2]". The plain getTitle below has no attempt part.
        int currentFlashTryIndex = this.moduleContext.getCurrentFlashTryIndex(ecu);
        String attemptText = "/attempt=" + currentFlashTryIndex;
        String diogenesName = this.moduleContext.getDiogenesName(ecu);
        context.setTitle("Programming Module [" + diogenesName + attemptText + "]");
        // The same value, possibly null, goes both to the job context builder above and to the
        // context, so they always agree.
        context.setFlashJobDebugParameter(flashJobDebugParameter);
        context.setCustomizedStMinParamter(this.moduleContext.calculateCustomizedStMinParamter(ecu));
        return context;
    }

    private ProgressProviderBuilder createProgressProviderBuilder(FlashDownloadEcuContext ecuContext,
            double totalTimeForDownload) {
        return new ProgressProviderBuilder(ecuContext, this.moduleContext.isSimulationMode(),
                this.moduleContext.isParaFlashMode(), totalTimeForDownload);
    }

    /**
     * Returns the module context's parameter unchanged when debug mode applies, otherwise null; an
     * empty or null input always ends as null.
     */
    private String getFlashJobDebugParameter() {
        String debugFlashJobDebugParameter = this.moduleContext.getFlashJobDebugParameter();
        String flashJobDebugParameter = isFlashJobDebugMode(debugFlashJobDebugParameter) ? debugFlashJobDebugParameter
                : null;
        return flashJobDebugParameter;
    }

    /**
     * Returns true if a debug parameter is set and the flash way is softing
     * 
     * @param flashJobDebugParameter of the flash context
     * @return true if the parameter is non-empty and flashway is softing
     */
    private boolean isFlashJobDebugMode(String flashJobDebugParameter) {

        // All three checks must pass: a null or "" parameter returns false even on Softing.
        if (flashJobDebugParameter != null && !flashJobDebugParameter.isEmpty() && this.moduleContext.isSofting()) {
            return true;
        }
        return false;
    }

    /**
     * Only logs; this method itself does not skip any flashing. The separators frame the warning
     * in the log.
     */
    private void logMissoutPhysicalFlashIfSimMode() {
        boolean missoutPhysicalFlashing = this.moduleContext.isSimulationMode();
        if (missoutPhysicalFlashing) {
            String messageText = "Flash-Process: Missout physycal flashing for simMode";
            logger.logSeparationLong();
            logger.warn("Programming Module", messageText);
            logger.logSeparationLong();
        }

    }

    /**
     * Create flash programming data for flash executer
     */
    private EcuFlashProgrammingData createAndInitFlashProgrammingDataForFlashProgrammingExecuter(IEcuBl ecuBl) {
        // The list's run of flashware serial numbers is logged before use, so the log shows which
        // keys this attempt downloads.
        FlashWareList sortedNextFlashwareList = this.moduleContext.getNextFlashware(ecuBl);

        String nextFlashKeys = sortedNextFlashwareList.getFwSnrAsStringRun();
        logger.info(getTitle(ecuBl), "Single Flashkeys for download: " + nextFlashKeys);

        EcuFlashDataContainer flashContainer = this.moduleContext.getEcuFlashProcessData(ecuBl)
                .getFlashDataContainer();
        // The session byte size is read from the ECU's flash data container and used with the
        // sorted list to size the programming data.
        long flashSessionSize = flashContainer.getFlashSessionByteSize();

        EcuFlashProgrammingData flashProgrammingData = new EcuFlashProgrammingData(sortedNextFlashwareList,
                flashSessionSize, this.moduleContext.getTextBlockMapper());
        return flashProgrammingData;
    }

    private String getTitle(IEcuBl ecuBl) {
        return "Programming Module [" + this.moduleContext.getDiogenesName(ecuBl) + "]";
    }

}
