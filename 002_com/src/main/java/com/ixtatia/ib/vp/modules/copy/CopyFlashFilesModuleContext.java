/*
 * Gathers the data and helpers a flash-file copy module needs by delegating to an
 * update-calculation service client, a common service client and an SP context. Most queries start
 * from the ECUs that have a flashware update-calculation response and then ask per-ECU service
 * clients for flash data containers, flashing status, India data flags or Diogenes names. Helpers
 * such as EcusForUsb, the flashware-to-file converter, JavaCopyModule and the retry strategy are
 * created anew on each call. The class holds no state beyond the four final fields set in the
 * constructor, so every query re-reads the service clients.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.FlashInitializerForEcus;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContext;
import com.ixtatia.ib.flash.util.FlashInitializerForEcusContextBuilder;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.ixtatia.ib.flash.util.linker.FlashWareLinkInfoCreator;
import com.ixtatia.ib.vp.copymodule.copy.FwInfo;
import com.ixtatia.ib.vp.copymodule.exception.InvalidChecksumException;
import com.ixtatia.ib.vp.copymodule.usb.EcusForUsb;
import com.ixtatia.ib.vp.copymodule.usb.EcusForUsbContext;
import com.ixtatia.ib.vp.copymodule.usb.FlashwaresToFlashfilesConverter;
import com.ixtatia.ib.vp.copymodule.utils.ExecuteAndRetryStrategy;
import com.ixtatia.ib.vp.manager.VpTasks;
import com.ixtatia.ib.vp.util.mbfkca.JavaCopyModule;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public class CopyFlashFilesModuleContext {

    private final String title;
    private final IUpdateCalculationServiceClient updateCalculationServiceClient;
    private final ICommonServiceClient commonServiceClient;
    /**
     * Supplies the MD5-check switch and the cache flush; this class only delegates to it.
     */
    private final CopyFlashFilesSPContext sPContext;

    /**
     * Package-private, so instances come from code in this package such as
     * CopyFlashFilesModuleContextBuilder; the arguments are stored as given, with no null checks.
     */
    CopyFlashFilesModuleContext(
            String title,
            IUpdateCalculationServiceClient updateCalculationServiceClient,
            ICommonServiceClient commonServiceClient,
            CopyFlashFilesSPContext sPContext) {
        this.title = title;
        this.updateCalculationServiceClient = updateCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.sPContext = sPContext;
    }

    void flushCacheToAqua() {
        sPContext.flushCacheToAqua();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Converts only new flashwares from ECUs that are both to be flashed and marked for USB copy,
     * with the converter rooted at the path from getIbFbvPath; the whole ECU selection is
     * recomputed on every call.
     */
    public Collection<File> getFlashwareExtractorConvertedFiles() throws ControlFlowException {
        return getFlashwaresToFlashfilesConverter().convert(getNewFlashwares());
    }

    public IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    /**
     * A new strategy is built with 2 and 0L on every call, so callers never share retry state;
     * what these numbers mean is defined by ExecuteAndRetryStrategy.
     */
    public ExecuteAndRetryStrategy getExecuteAndRetryStrategy() {
        return new ExecuteAndRetryStrategy(2, 0L);
    }

    public Set<String> getLoadedFlashKeys() throws ControlFlowException {
        return commonServiceClient.getLoadedFlashKeysFromInitialMasterEcu();
    }

    public Optional<File> getHighestPrioritySearchPaths() {
        return updateCalculationServiceClient.getHighestPrioritySearchPath();
    }

    public JavaCopyModule getJavaCopyModule() {
        // Creating the File only wraps the path string; it does not check that the directory
        // exists.
        File fbv = new File(getIbFbvPath());
        return new JavaCopyModule(fbv, getViewManager());
    }

    public long getKeepTimestamp() {
        return updateCalculationServiceClient.getTimestamp();
    }

    /**
     * The MD5 flag is read first because it is fixed into the initializer context before any ECU
     * is handled. Then every ECU with an update-calculation response is passed to the initializer.
     * Any of the declared exceptions from building the context or initializing propagates to the
     * caller.
     */
    void initDownloadRelevantEcusVpOnline() throws
            AsamAccessException,
            InvalidChecksumException,
            ControlFlowException,
            FlashModulException,
            EcuBlServiceException {

        boolean doMd5Check = doMd5Check();
        FlashInitializerForEcusContext flashInitializerForEcusContext = createFlashInitializerForEcusContext(doMd5Check);
        FlashInitializerForEcus ecusFlashInitializer = new FlashInitializerForEcus(
                flashInitializerForEcusContext);
        List<IEcuBl> progRelevantEcus = getEcusWithVpResponse();
        ecusFlashInitializer.initializeEcus(progRelevantEcus);
    }

    /**
     * Collects main part numbers of flash-relevant flashwares across all ECUs with a response.
     * ECUs without a flash data container are skipped. Because a HashSet is used, two ECUs whose
     * flashwares share main part "A" yield the single entry "A". The result is empty when no ECU
     * has a response.
     */
    public Set<String> getVpResultContainerEcus() throws ControlFlowException {
        Set<String> toBeIncluded = Sets.newHashSet();
        List<IEcuBl> ecus = getEcusWithVpResponse();
        for (IEcuBl ecu : ecus) {
            Optional<FlashDataContainer> flashDataContainer = getUpdateCalculationEcuServiceClient(ecu).getFlashDataContainer();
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

    List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
        return updateCalculationServiceClient.filterFlashwares(shouldBeCopiedPredicate);
    }

    void addResult(VpTasks vpTask, ModulResult modulResult) {
        updateCalculationServiceClient.addResult(vpTask, modulResult);
    }

    boolean flashWareForProgrammingFound() {
        return updateCalculationServiceClient.flashWareForProgrammingFound();
    }

    /**
     * Does in one loop what isFilterLateboundFiles and getDiogenesName do per ECU: an ECU's
     * Diogenes name is added only when its India data asks to filter latebound files. The set
     * keeps a name once even if several ECUs report it.
     */
    public Collection<String> readDiogenesNamesForIgnoringLatebounds() throws ControlFlowException, EcuBlServiceException {
        Collection<String> ignoreLateboundsForTheseDiogenesNames = Sets.newHashSet();
        for (IEcuBl ecuBl : getEcusWithVpResponse()) {
            ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
            if (commonEcuServiceClient.getIbIndiaData().isFilterLateboundFiles()) {
                ignoreLateboundsForTheseDiogenesNames.add(commonEcuServiceClient.getDiogenesName());
            }
        }
        return ignoreLateboundsForTheseDiogenesNames;
    }

    private boolean doMd5Check() {
        return sPContext.doMd5Check();
    }

    private EcusForUsb getEcusForUsb() {
        EcusForUsbContext ecusForUsbContext = new EcusForUsbContext(updateCalculationServiceClient);
        return new EcusForUsb(ecusForUsbContext);
    }

    /**
     * Order of narrowing: the ECUs to flash are computed first from the responding ECUs, and only
     * those are then filtered by the copy-to-USB mark.
     */
    private Collection<IEcuBl> getFilterEcusMarkedWithCopyToUsb() throws ControlFlowException {
        return getEcusForUsb().filterEcusMarkedWithCopyToUsb(getEcusToFlash());
    }

    private Collection<IEcuBl> getEcusToFlash() throws ControlFlowException {
        return getEcusForUsb().getEcusToFlash(getEcusWithVpResponse());
    }

    private FlashwaresToFlashfilesConverter getFlashwaresToFlashfilesConverter() {
        return new FlashwaresToFlashfilesConverter(getIbFbvPath());
    }

    /**
     * New flashwares are taken only from the USB-marked subset, so an ECU that is to be flashed
     * but not marked contributes nothing to the converted files.
     */
    private Collection<IFlashWare> getNewFlashwares() throws ControlFlowException {
        return getEcusForUsb().getNewFlashwares(getFilterEcusMarkedWithCopyToUsb());
    }

    List<IEcuBl> getEcusWithVpResponse() throws ControlFlowException {
        return updateCalculationServiceClient.getEcusWithFlashwareUpdateCalculationResponse();
    }

    boolean isFilterLateboundFiles(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return getCommonEcuServiceClientFor(ecu).getIbIndiaData().isFilterLateboundFiles();
    }

    String getDiogenesName(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * The target path comes from the service client and the subdirectory name from the global
     * settings singleton. Together with the common client they configure the link-info creator,
     * which goes into the initializer context builder along with the MD5 flag.
     */
    private FlashInitializerForEcusContext createFlashInitializerForEcusContext(boolean doMd5Check) {
        String fbvIbSubdirName = GlobalSystemSettings.INSTANCE.getFbvIbSubdirName();
        String targetFlashFilePath = getIbFbvPath();
        FlashWareLinkInfoCreator flashWareLinkInfoCreator = new FlashWareLinkInfoCreator(new FlashWareLinkInfoCreatorContext(
                targetFlashFilePath,
                fbvIbSubdirName,
                commonServiceClient));
        return new FlashInitializerForEcusContextBuilder(
                commonServiceClient,
                updateCalculationServiceClient,
                flashWareLinkInfoCreator,
                doMd5Check).build();
    }

    /**
     * Flash relevance is decided solely by the flashware's flashing status;
     * getVpResultContainerEcus uses it to pick part numbers.
     */
    private boolean shouldBeFlashed(IFlashWare flashware) {
        return flashware.getFlashingStatus().isFlashRelevant();
    }

    private String getIbFbvPath() {
        return updateCalculationServiceClient.getIbFbvPath();
    }

    private IUpdateCalculationEcuServiceClient getUpdateCalculationEcuServiceClient(IEcuBl ecu) {
        return updateCalculationServiceClient.getUpdateCalculationEcuServiceClient(ecu);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }
}
