/*
 * Runs the XUS copy module for a DAS request. It reads the FBV path from the global settings,
 * checks that the requested finlog exists, parses it to find which flashwares are missing, and
 * lets the copy module search the request's paths and copy them into the FBV. The response gets
 * the FBV path, the set of relative target folders of flashwares present after copying, and a code
 * of OK_COPIED, OK_NOTHING_COPIED or NOK. A DAS view manager is created before any work, and both
 * progress presenters are built on it; the finally block cleans it up on every path.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.gui.viewmanager.DASViewManager;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContext;
import com.ixtatia.ib.common.gui.views.progress.extended.ProgressExtendedUiContextBuilder;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContext;
import com.ixtatia.ib.common.gui.views.progress.search.ProgressSearchUiContextBuilder;
import com.ixtatia.ib.common.io.IIniFileAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.impl.ConfiguredIniFileService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.time.SystemTime;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.SystemInfoNativeDriveProvider;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashwareDescBuilderLegacy;
import com.ixtatia.ib.india.copymodule.CopymoduleContext;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.Copymodule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MediaSourceLogger;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SearchPaths;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.SessionData;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusCopymodule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy.XusUseCase;
import com.ixtatia.ib.updatecalculation.vp.util.FlashwareFilter;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyErrorAquaLogging;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyModuleSizeConstants;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogExtensionDataProvider;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * This {@link DasProcessorService} implementation is called to execute the CopyModuleXus. It firstly
 * determines the paths of the FBV and the Finlog. Subsequently, the CopyModule is called.
 */
public class CopyCffDasProcessor extends DasProcessorService<CopyCffDasRequest, CopyCffDasResponse> {

    /**
     * Session name given to DASViewManager.create for the view manager of this processor.
     */
    private static final String DUMMY_DAS_SESSION = "Dummy-DAS-Session";
    /**
     * Passed to ErrorDasResponseUtil.prepareError with every ID-based error this class reports.
     */
    private static final String FLASHEN = "Flashen";
    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.COPYCFF;

    private static final IBProtocol logger = IBProtocol.getLogger(CopyCffDasProcessor.class);

    @Override
    protected void process(final CopyCffDasRequest request, final CopyCffDasResponse response) {

        // Created outside the try so the finally block can always reach it; every exit below,
        // including the early returns, ends in viewManager.cleanUp().
        final IViewManager viewManager = DASViewManager.create(DUMMY_DAS_SESSION, true);

        if (request != null) {
            logger.debug(request.toString());
        }

        try {
            // The path is checked before the request itself, so a blank FBV path gives NOK with
            // UNKNOWN_ERROR even when the request is null.
            final String fbvPath = determineFbvPath(response);

            if (StringUtils.isBlank(fbvPath)) {
                logger.warn("FBV Path is missing -> CopyCff will not be called.");
                return;
            }

            // A null request returns without this method setting any response code.
            if (request == null) {
                logger.warn("Request is null -> CopyCff will not be called.");
                return;
            }

            // Set only once both preconditions hold, so responses from the early returns carry no
            // FBV path.
            response.setFbvPath(fbvPath);

            // check finlog existence
            final String finlogPath = request.getFinlogPath();
            // new File(null) throws NullPointerException, so a null finlog path ends in the
            // RuntimeException handler, not the FINLOG_ERROR branch below.
            final File finLogFile = new File(finlogPath);
            // A missing finlog is reported as NOK with FINLOG_ERROR and the resolved path in the
            // message, before any copy work starts.
            if (!finLogFile.exists()) {
                String message = String.format("Could not find Finlog. The given Finlog path was: %s, but the finlog does not exist at this location.", fileToPathString(finLogFile));
                logger.error(message);
                response.setResponseCode(ResponseCodes.NOK.getCode());
                ErrorDasResponseUtil.prepareError(response, ID.FINLOG_ERROR.getCode(), ID.FINLOG_ERROR.getSource(), FLASHEN, message, null);
                return;
            }

            final List<String> dasSearchPaths = request.getSearchPaths();

            // convert List<String> to List<File>
            final List<File> driveList = createDriveList(dasSearchPaths);
            logger.debug("SearchPaths = " + driveList);

            // CopyInformationJsonWriter
            final CopyInformationJsonWriter copyInformationJsonWriter = (diogenesName, json) -> logger.debug("[DAS] CopyInformationJsonWriter for " + diogenesName + " was called with: " + json);

            // create and execute copymodule instance
            final CopymoduleContext context = new CopymoduleContext(new File(fbvPath),
                    new DiskspaceCalculator(1073741824L, CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV), SystemTime.wallClockMillis(),
                    new SessionData(viewManager, new CopyErrorAquaLogging()), createProgressCopyPresenter(viewManager), createProgressSearchPresenter(viewManager),
                    new NullAbortSupporter(), "fw_legacy", copyInformationJsonWriter,
                    new FlashwareDescBuilderLegacy(), XusUseCase.RDS_OVER_XUS);

            // The context fixes several inputs: the FBV directory, a DiskspaceCalculator capped by
            // CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV, the current wall-clock time, both
            // progress presenters, a NullAbortSupporter, a JSON writer that only logs, and the
            // RDS_OVER_XUS use case. XusCopymodule builds the copy module from it.
            final Copymodule copymodule = XusCopymodule.create(context);

            // Reads the finlog through the INI access of ConfiguredIniFileService, using the same
            // path whose existence was checked above.
            final IIniFileAccess iniFileAccess = ServiceRegistry.INSTANCE.getService(ConfiguredIniFileService.class).getIniFileAccess(finlogPath);

            IFinLogData finlog = new FinLogBuilder(FinLogExtensionDataProvider.buildData()).build(iniFileAccess);

            // FlashwareFilter reports the flashwares the finlog needs that are missing. Their
            // count is taken before copying and is used later in choosing the success code.
            final List<FwInfo> missingFlashwares = new FlashwareFilter(finlog).getMissingFlashwares();
            final int initialMissingFlashwares = missingFlashwares.size();

            final SearchPaths searchPaths = new SearchPaths(driveList);

            CopyModuleResult result = copymodule.copy(searchPaths, missingFlashwares);

            // Flushes the MediaSourceLogger cache only when copy returns normally; any exception
            // skips straight to a catch block.
            ServiceRegistry.INSTANCE.getService(MediaSourceLogger.class).flushCacheToAqua();

            // A HashSet, so flashwares sharing one relative target folder add a single path. For
            // example, three FwInfos in two folders give two entries.
            Set<String> relativeFlashwarePaths = Sets.newHashSet();
            for (FwInfo fwInfo : result.getExistingFwInfos()) {
                relativeFlashwarePaths.add(fwInfo.getRelativeTargetFolder());
            }

            response.setRelativeFlashwarePaths(relativeFlashwarePaths);

            // Checked in order: any FwInfo still missing after copying gives NOK with
            // MISSING_FLASHFILES. Otherwise the code is OK_NOTHING_COPIED only when both the list
            // and the initial count are empty, and OK_COPIED in every other case. Example: the
            // filter reports 3 missing and copy resolves all 3, so getMissingFwInfos is empty, the
            // initial count is 3, and the code is OK_COPIED.
            if (!result.getMissingFwInfos().isEmpty()) {
                response.setResponseCode(ResponseCodes.NOK.getCode());
                ErrorDasResponseUtil.prepareError(response, ID.MISSING_FLASHFILES.getCode(), ID.MISSING_FLASHFILES.getSource(), FLASHEN, "Unresolved Missing FWInfos", null);
            } else if (missingFlashwares.isEmpty() && (initialMissingFlashwares == 0)) {
                response.setResponseCode(ResponseCodes.OK_NOTHING_COPIED.getCode());
            } else {
                response.setResponseCode(ResponseCodes.OK_COPIED.getCode());
            }
        } catch (final FinLogAccessException e) {
            logger.error(e.getMessage(), e);
            response.setResponseCode(ResponseCodes.NOK.getCode());
            ErrorDasResponseUtil.prepareError(response, ID.MISSING_FLASHFILES.getCode(), ID.MISSING_FLASHFILES.getSource(), FLASHEN, e.getMessage(), e);
        } catch (final MissingConfigurationDataException | ControlFlowException e) {
            logger.error(e.getMessage(), e);
            response.setResponseCode(ResponseCodes.NOK.getCode());
            ErrorDasResponseUtil.prepareError(response, ID.UNKNOWN_ERROR.getCode(), ID.UNKNOWN_ERROR.getSource(), FLASHEN, e.getMessage(), e);

        } catch (final CopyModuleException e) {
            // Only an FBV clean-up failure keeps its own ID; every other CopyModuleException is
            // reported as MISSING_FLASHFILES.
            if (e.getId() == ID.FBV_CLEANUP_ERROR) {
                response.setResponseCode(ResponseCodes.NOK.getCode());
                ErrorDasResponseUtil.prepareError(response, ID.FBV_CLEANUP_ERROR.getCode(), ID.FBV_CLEANUP_ERROR.getSource(), FLASHEN, e.getMessage(), e);
            } else {
                response.setResponseCode(ResponseCodes.NOK.getCode());
                ErrorDasResponseUtil.prepareError(response, ID.MISSING_FLASHFILES.getCode(), ID.MISSING_FLASHFILES.getSource(), FLASHEN, e.getMessage(), e);
            }

        } catch (final RdsCatalogueNotAvailableException e) {
            logger.error(e.getMessage(), e);
            response.setResponseCode(ResponseCodes.NOK.getCode());
            // Passes on the RDS error code carried by the exception instead of an ID from this
            // class.
            ErrorDasResponseUtil.prepareError(response, e.getRdsErrorCode(), e.getMessage(), e);
        } catch (final RuntimeException e) {
            // Unlike the other handlers, this one sets no response code itself and only prepares
            // the generic DAS connection error for COPYCFF.
            log.error("Unhandled Exception in %s", getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, USECASE,
                    e.getMessage(), e);
        } catch (final IbCoreCopyModuleException e) {
            // Treated like a CopyModuleException that is not a clean-up failure: NOK with
            // MISSING_FLASHFILES.
            response.setResponseCode(ResponseCodes.NOK.getCode());
            ErrorDasResponseUtil.prepareError(response, ID.MISSING_FLASHFILES.getCode(), ID.MISSING_FLASHFILES.getSource(), FLASHEN, e.getMessage(), e);
        } finally {
            viewManager.cleanUp();
        }

    }

    /**
     * Builds the path shown in the missing-finlog message. It uses the canonical path when that
     * resolves, and falls back to File.toString() on IOException so the message is still produced.
     */
    private String fileToPathString(File finLogFile) {

        try {
            return finLogFile.getCanonicalPath();
        } catch (IOException e) {
            return finLogFile.toString();
        }
    }

    /**
     * Collections2.transform gives a lazy view, and Lists.newArrayList copies it into a standalone
     * list in the same order as the DAS search paths.
     */
    private List<File> createDriveList(final List<String> drivePaths) {
        return Lists.newArrayList(Collections2.transform(drivePaths, new ToFileFunction()));
    }

    /**
     * Builds the copy progress presenter through the GUI service of the registry's
     * GlobalBusinessLayerService, bound to the given view manager, showing the WAIT text with an
     * indeterminate bar.
     */
    private IProgressExtendedPresenter createProgressCopyPresenter(IViewManager viewManager) {

        final ComponentFactory componentFactory = globalBlService().getComponentFactory();
        final ITextBlockMapper textBlockMapper = globalBlService().getTextBlockMapper();

        ProgressExtendedUiContext uiContext = new ProgressExtendedUiContextBuilder(viewManager, componentFactory, textBlockMapper).build();
        final IProgressExtendedPresenter progressExtendedPresenter = globalBlService().getGuiBlService().createProgressExtendedPresenter(uiContext);

        progressExtendedPresenter.setTextId(TBIDs.WAIT);
        progressExtendedPresenter.setIndeterminate(true);

        return progressExtendedPresenter;
    }

    /**
     * Works like the copy presenter but for the search phase. The UI context also receives whether
     * SystemInfoNativeDriveProvider reports any USB drive, checked once when the presenter is
     * created.
     */
    private IProgressSearchPresenter createProgressSearchPresenter(final IViewManager viewManager) {
        final boolean usbDrivesAvailable = !new SystemInfoNativeDriveProvider().getUsbDrives().isEmpty();
        final GlobalBusinessLayerService globalBlService = globalBlService();
        final ITextBlockMapper textBlockMapper = globalBlService.getTextBlockMapper();
        final ComponentFactory componentFactory = globalBlService.getComponentFactory();

        ProgressSearchUiContext uiContext = new ProgressSearchUiContextBuilder(viewManager, componentFactory, textBlockMapper, usbDrivesAvailable).build();
        final IProgressSearchPresenter progressSearchPresenter = globalBlService.getGuiBlService().createProgressSearchPresenter(uiContext);

        progressSearchPresenter.setTextId(TBIDs.WAIT);
        progressSearchPresenter.setIndeterminate(true);

        return progressSearchPresenter;
    }

    /**
     * A blank path here marks the response NOK and prepares an UNKNOWN_ERROR error, but the blank
     * value is still returned so process can stop. MissingConfigurationDataException is declared
     * so it reaches the handler in process.
     */
    private String determineFbvPath(final CopyCffDasResponse response) throws MissingConfigurationDataException {
        final String fbvPath = GlobalSystemSettings.INSTANCE.getIbFbvPath();
        if (StringUtils.isBlank(fbvPath)) {
            logger.error("Got a blank string from GlobalSystemSettings instead of the FBV path.");
            response.setResponseCode(ResponseCodes.NOK.getCode());
            ErrorDasResponseUtil.prepareError(response, ID.UNKNOWN_ERROR, "Got a blank string from GlobalSystemSettings instead of the FBV path.", null);
        }
        return fbvPath;
    }

    /**
     * Looks the service up in ServiceRegistry on every call rather than keeping a reference.
     */
    private GlobalBusinessLayerService globalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
