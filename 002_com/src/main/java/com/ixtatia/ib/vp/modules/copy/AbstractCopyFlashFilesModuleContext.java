/*
 * Base implementation of the copy-flash-files context that a copy module drives. It is built over
 * an update-calculation service client typed to a task definition, a common service client and a
 * media-source-logger context. Many methods simply delegate to those clients; the others derive
 * data from the ECUs that the update client recommends for programming. The USB path narrows those
 * ECUs, collects their new flashwares, converts them to files under the FBV path and copies them.
 * Subclasses record task results through addResult and must supply addPostCopyFlashFilesResult,
 * which this class leaves open.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashInitializerForEcus;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContext;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContextBuilder;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreator;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreatorContext;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.usb.EcusForUsb;
import com.ixtatia.ib.vp.common.copymodule.usb.EcusForUsbContext;
import com.ixtatia.ib.vp.common.copymodule.usb.FlashwaresToFlashfilesConverter;
import com.ixtatia.ib.vp.common.copymodule.usb.UsbCopy;
import com.ixtatia.ib.vp.copymodulexus.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.util.copy.JavaCopyModule;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public abstract class AbstractCopyFlashFilesModuleContext<T extends IIbTaskDefinition> implements ICopyFlashFilesModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(AbstractCopyFlashFilesModuleContext.class);
    private final String title;
    private final IUpdateSwCalculationServiceClient<T> updateSwCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Used only to forward flushCacheToAqua.
     */
    private final CopyFlashFilesSPContext sPContext;

    protected AbstractCopyFlashFilesModuleContext(String title, IUpdateSwCalculationServiceClient<T> updateSwCalculationServiceClient,
            ICommonServiceClient commonServiceClient, CopyFlashFilesSPContext sPContext) {
        this.title = title;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.sPContext = sPContext;
    }

    @Override
    public void flushCacheToAqua() {
        sPContext.flushCacheToAqua();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<File> getFlashwareExtractorConvertedFiles() {
        // Chain run on every call: recommended ECUs, then ECUs to flash, then those marked for
        // USB, then their new flashwares, then files under the FBV path. Each step builds a fresh
        // EcusForUsb and reads the recommended ECUs again.
        return getFlashwaresToFlashfilesConverter().convert(getNewFlashwares());
    }

    @Override
    public ExecuteAndRetryStrategy getExecuteAndRetryStrategy() {
        // Builds a new strategy from the fixed values 2 and 0 on each call; subclasses can
        // override this to change them.
        return ExecuteAndRetryStrategy.create(2, 0);
    }

    @Override
    public Set<String> getLoadedFlashKeys() throws ControlFlowException {
        // Keys come from the initial master ECU only, not from each ECU.
        return commonServiceClient.getLoadedFlashKeysFromInitialMasterEcu();
    }

    @Override
    public Optional<File> getHighestPrioritySearchPaths() {
        return updateSwCalculationServiceClient.getHighestPrioritySearchPath();
    }

    @Override
    public JavaCopyModule getJavaCopyModule() {
        // Each call builds a new copy module with freshly created progress presenters rather than
        // reusing an earlier one.
        File fbv = new File(getIbFbvPath());
        return new JavaCopyModule(fbv, commonServiceClient.getViewManager(),
                commonServiceClient.createProgressExtendedPresenter(), commonServiceClient.createProgressSearchPresenter());
    }

    @Override
    public long getKeepTimestamp() {
        return updateSwCalculationServiceClient.getTimestamp();
    }

    @Override
    public void initDownloadRelevantEcusVpOnline()
            throws AsamAccessException, ControlFlowException, FlashModulException, EcuBlServiceException {
        // The initializer's context wires in a link-info creator for the FBV path and
        // subdirectory. The initializer then runs over the same recommended ECUs that the other
        // methods use.
        FlashInitializerForEcusContext flashInitializerForEcusContext = createFlashInitializerForEcusContext();
        FlashInitializerForEcus ecusFlashInitializer = new FlashInitializerForEcus(flashInitializerForEcusContext);
        List<IEcuBl> progRelevantEcus = getEcusWithFlashwareUpdateCalculationResponse();
        ecusFlashInitializer.initializeEcus(progRelevantEcus);
    }

    @Override
    public Set<String> getForAllEcusFlashwareToBeIncludedShouldFlashed() {
        // Collects main part numbers rather than whole part numbers, so flashwares sharing a main
        // part give one set entry. ECUs without a flash data container are skipped.
        Set<String> toBeIncluded = Sets.newHashSet();
        List<IEcuBl> ecus = getEcusWithFlashwareUpdateCalculationResponse();
        for (IEcuBl ecu : ecus) {
            Optional<FlashDataContainer> flashDataContainer = getUpdateSwCalculationEcuServiceClient(ecu).getFlashDataContainer();
            if (flashDataContainer.isPresent()) {
                FlashWareList flashWareList = flashDataContainer.get().getFlashWareList();
                for (IFlashWare flashware : flashWareList) {
                    if (shouldBeFlashed(flashware)) {
                        toBeIncluded.add(flashware.getPartnumber().getMainPart());
                    }
                }
            }
        }
        return toBeIncluded;
    }

    @Override
    public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
        return updateSwCalculationServiceClient.filterFlashwares(shouldBeCopiedPredicate);
    }

    /**
     * Protected hook that lets subclasses record a module result against one of their own tasks.
     */
    protected void addResult(T task, ModuleResult moduleResult) {
        updateSwCalculationServiceClient.addTaskResult(task, moduleResult);
    }

    @Override
    public boolean flashWareForProgrammingFound() {
        return updateSwCalculationServiceClient.flashWareForProgrammingFound();
    }

    @Override
    public Collection<String> readDiogenesNamesForIgnoringLatebounds() throws ControlFlowException {
        // A set, so several ECUs with the same name add it only once.
        Collection<String> ignoreLateboundsForTheseDiogenesNames = Sets.newHashSet();
        for (IEcuBl ecuBl : getEcusWithFlashwareUpdateCalculationResponse()) {
            ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
            // Each ECU's own flag decides whether its name is added; isFilterLateboundFiles makes
            // the same check for a single ECU.
            if (commonEcuServiceClient.getIbIndiaData().isFilterLateboundFiles()) {
                ignoreLateboundsForTheseDiogenesNames.add(commonEcuServiceClient.getDiogenesName());
            }
        }
        return ignoreLateboundsForTheseDiogenesNames;
    }

    private EcusForUsb getEcusForUsb() {
        EcusForUsbContext ecusForUsbContext = new EcusForUsbContext(updateSwCalculationServiceClient);
        return new EcusForUsb(ecusForUsbContext);
    }

    private Collection<IEcuBl> getFilterEcusMarkedWithCopyToUsb() {
        // Narrows the ECUs to flash down to those marked for USB copying.
        return getEcusForUsb().filterEcusMarkedWithCopyToUsb(getEcusToFlash());
    }

    private Collection<IEcuBl> getEcusToFlash() {
        return getEcusForUsb().getEcusToFlash(getEcusWithFlashwareUpdateCalculationResponse());
    }

    private FlashwaresToFlashfilesConverter getFlashwaresToFlashfilesConverter() {
        return new FlashwaresToFlashfilesConverter(getIbFbvPath());
    }

    private Collection<IFlashWare> getNewFlashwares() {
        return getEcusForUsb().getNewFlashwares(getFilterEcusMarkedWithCopyToUsb());
    }

    private List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
        // The argument is fixed to false. Every ECU-driven method here reads this list, so
        // changing the argument changes all of them.
        return updateSwCalculationServiceClient.getProgrammingRecommendedEcus(false);
    }

    /**
     * Package-private per-ECU form of the check made in readDiogenesNamesForIgnoringLatebounds.
     */
    boolean isFilterLateboundFiles(IEcuBl ecu) throws ControlFlowException {
        return getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFilterLateboundFiles();
    }

    @Override
    public void copyToUsb() throws ControlFlowException {
        logger.debug("copyToUsb start");

        List<File> files = getFlashwareExtractorConvertedFiles();
        logger.debug("Flashfiles, that are going to be copied to USB: " + files);

        // With an empty conversion result, UsbCopy is never created and the method only logs.
        if (!files.isEmpty()) {
            UsbCopy usbCopy = new UsbCopy(commonServiceClient);
            usbCopy.copyFilesToUsb(files);
        } else {
            logger.info("Nothing to copy to USB");
        }

        logger.debug("copyToUsb end");
    }

    private FlashInitializerForEcusContext createFlashInitializerForEcusContext() {
        // The subdirectory name and the FBV path both come from the update client and feed the
        // link-info creator.
        String fbvIbSubdirName = updateSwCalculationServiceClient.getFbvIbSubdirName();
        String targetFlashFilePath = getIbFbvPath();
        FlashWareLinkInfoCreator flashWareLinkInfoCreator = new FlashWareLinkInfoCreator(
                new FlashWareLinkInfoCreatorContext(targetFlashFilePath, fbvIbSubdirName, commonServiceClient));

        return new FlashInitializerForEcusContextBuilder(commonServiceClient, updateSwCalculationServiceClient, flashWareLinkInfoCreator).build();
    }

    private boolean shouldBeFlashed(IFlashWare flashware) {
        // Whether a flashware counts depends on its flashing status alone.
        return flashware.getFlashingStatus().isFlashRelevant();
    }

    /**
     * Read from the update client on each call. The copy module, the file converter and the
     * link-info creator all use this path.
     */
    private String getIbFbvPath() {
        return updateSwCalculationServiceClient.getIbFbvPath();
    }

    private IUpdateSwCalculationEcuServiceClient<?> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
        return updateSwCalculationServiceClient.getUpdateSwCalculationEcuServiceClient(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
