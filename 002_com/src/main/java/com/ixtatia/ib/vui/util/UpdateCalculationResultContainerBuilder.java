/*
 * Assembles, for one ECU, a container of fitting and new flashware plus a verdict on whether
 * programming is recommended. build creates a FlashDataContainer and fills its fitting flashware
 * from the last application instance of the target state response. It fills the new flashware from
 * the XUI response entry whose ECU name equals the ECU's diogenes name, then compares the counts.
 * The verdict takes the first match of: no fitting software, fitting count differing from the
 * module count, no new software, else programming recommended. The flashDataContainer field is
 * assigned by build and read by the helpers, so they depend on build having set it.
 */
package com.ixtatia.ib.vui.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainerContext;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.UpdateCalculationFlashware;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.infrastructure.ascc.response.GetTargetStateResponse;
import com.ixtatia.ib.infrastructure.ascc.response.GetXUIResponse;
import com.ixtatia.ib.infrastructure.ascc.response.IbApplicationInstance;
import com.ixtatia.ib.infrastructure.ascc.response.IbChildApplication;
import com.ixtatia.ib.infrastructure.ascc.response.IbConfigVersionManifest;
import com.ixtatia.ib.infrastructure.ascc.response.IbResolvedApplication;
import com.ixtatia.ib.infrastructure.ascc.response.IbXuiData;
import com.ixtatia.ib.infrastructure.ascc.response.IbXuiEcu;
import com.ixtatia.ib.infrastructure.ascc.response.IbXuiFile;
import com.ixtatia.ib.infrastructure.ascc.response.IbXuiSoftware;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.modules.preparation.RateModulesCalculator;
import com.ixtatia.ib.vp.modules.preparation.RateModulesCalculatorContext;
import com.ixtatia.ib.vp.types.RateModulesValue;
import com.ixtatia.ib.vui.modules.datacontainer.UpdateCalculationResultContainerEcu;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Builds the update calculation result container of one ecu out of the target state and XUI responses.
 */
public class UpdateCalculationResultContainerBuilder {

    private static final IBProtocol logger = IBProtocol.getLogger(UpdateCalculationResultContainerBuilder.class);

    /**
     * The single ECU every lookup in this builder is made for; service clients for it are
     * requested again on each use rather than cached.
     */
    private final IEcuBl ecu;
    private final IVuiServiceClient vuiServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;

    /**
     * Replaced at the start of each build; the filtering and result checks read this field, not a
     * parameter.
     */
    private FlashDataContainer flashDataContainer;

    public UpdateCalculationResultContainerBuilder(IEcuBl ecu, IVuiServiceClient vuiServiceClient, ICommonServiceClient commonServiceClient,
            IFlashServiceClient flashServiceClient) {
        this.ecu = ecu;
        this.vuiServiceClient = vuiServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

    /**
     * Steps run in a fixed order. The update system rate modules value is set to ALWAYS before the
     * new list is filled, because filtering may overwrite it with null. The result is determined
     * last, since it reads both the fitting and new lists.
     */
    public UpdateCalculationResultContainerEcu build() throws EcuBlServiceException, ControlFlowException {

        UpdateCalculationResultContainerEcu upCalcResContainerEcu = new UpdateCalculationResultContainerEcu();

        flashDataContainer = new FlashDataContainer(new FlashDataContainerContext(getCommonEcuServiceClientFor(ecu)));
        // Records ALWAYS as the value used for the update calculation request on the ECU's flash
        // process data.
        setRateModulesValueUsedForUpdateRequest(RateModulesValue.ALWAYS);
        // Starts as ALWAYS; addNewSwOutOfXuiResponse replaces it with null when an init ECU
        // context is available.
        flashDataContainer.setRateModulesValueUsedByUpdateSystem(RateModulesValue.ALWAYS);
        addFittingSwOutOfTargetResponse(flashDataContainer);
        addNewSwOutOfXuiResponse(flashDataContainer);
        upCalcResContainerEcu.setFlashDataContainer(flashDataContainer);

        FlashwareUpdateCalculationResult updateCalculationResult = determineUpdateCalcResult();
        upCalcResContainerEcu.setUpdateCalculationResult(updateCalculationResult);

        return upCalcResContainerEcu;
    }

    /**
     * Logs any new flashware, then picks the first matching case. For example, 3 fitting, a module
     * count of 3 and 2 new give PROG_RECOMMENDED. With a module count of 4 the same lists give
     * DEVIATES, even though new flashware exists.
     */
    private FlashwareUpdateCalculationResult determineUpdateCalcResult() throws ControlFlowException, EcuBlServiceException {
        FlashwareUpdateCalculationResult updateCalculationResult;
        FlashWareList newFlashWares = flashDataContainer.getNewFlashWares();
        if (newFlashWares.size() > 0) {
            // Joiner uses each element's toString; two entries a and b produce " [a|b]".
            String message = " [" + Joiner.on("|").join(newFlashWares) + "]";
            String logMessageNewFw = "new flashware found: " + message;
            logger.info(getLoggingTitle(), logMessageNewFw);
        }
        // Checked first, so an empty fitting list yields NO_FITTING_SW whatever the module count
        // or new flashware.
        if (flashDataContainer.getFittingFlashWares().size() == 0) {
            updateCalculationResult = FlashwareUpdateCalculationResult.NO_FITTING_SW;
            logger.warn(getLoggingTitle(), updateCalculationResult.getDescriptionForEventLog());
        } else if (!checkSpecifiedFittingFlashWareNumbersOk()) {
            updateCalculationResult = FlashwareUpdateCalculationResult.DEVIATES;
            logger.warn(getLoggingTitle(), updateCalculationResult.getDescriptionForEventLog());
        } else if (newFlashWares.size() == 0) {
            updateCalculationResult = FlashwareUpdateCalculationResult.NO_NEW_FW;
            logger.warn(getLoggingTitle(), updateCalculationResult.getDescriptionForEventLog());
        } else {
            updateCalculationResult = FlashwareUpdateCalculationResult.PROG_RECOMMENDED;
            logger.info(getLoggingTitle(), updateCalculationResult.getDescriptionForEventLog());
        }
        return updateCalculationResult;
    }

    /**
     * True only when the ECU reports a module count above zero that equals the number of fitting
     * flashwares. A count of zero or less always gives false, for example 0 modules with 0
     * fitting.
     */
    private boolean checkSpecifiedFittingFlashWareNumbersOk() throws ControlFlowException, EcuBlServiceException {
        int numberOfModules = commonServiceClient.getCommonEcuServiceClientFor(this.ecu).getIbIndiaData().getNumberOfModules();

        if ((numberOfModules > 0) && (this.flashDataContainer.getFittingFlashWares().size() == numberOfModules)) {
            return true;
        }
        return false;
    }

    /**
     * Turns each software kept by the filter into an UpdateCalculationFlashware keyed by its part
     * number, with the priority as text, the summed file size and flash way "1".
     */
    private void addNewSwOutOfXuiResponse(FlashDataContainer flashDataContainer) throws ControlFlowException, EcuBlServiceException {
        String diogenesName = getDiogenesName();

        List<IbXuiSoftware> newSwList = buildNewSwListFor(diogenesName);
        for (IbXuiSoftware newXuiSoftware : newSwList) {
            SoftwarePartnumber newSwPartnmber = new SoftwarePartnumber(newXuiSoftware.getSoftwarePartNumber());
            UpdateCalculationFlashware flashWare = new UpdateCalculationFlashware(diogenesName, newSwPartnmber);
            // toString is called on the priority, so every XUI software must carry a non-null
            // priority.
            flashWare.setPriority(newXuiSoftware.getPriority().toString());
            String size = getSize(newXuiSoftware);
            flashWare.setSize(size);
            flashWare.setFlashWay("1");
            flashDataContainer.putNewFlashWare(newSwPartnmber, flashWare);
        }
    }

    /**
     * Adds up the sizes of all files of the software as an int and returns the total as decimal
     * text. No files gives "0"; files of 100 and 250 give "350". Because the sum is an int, totals
     * above Integer.MAX_VALUE wrap around to negative values.
     */
    private String getSize(IbXuiSoftware newXuiSoftware) {
        int size = 0;
        List<IbXuiFile> files = newXuiSoftware.getFiles();
        for (IbXuiFile file : files) {
            int fileSize = file.getSize();
            size += fileSize;
        }
        return Integer.toString(size);
    }

    private List<IbXuiSoftware> buildNewSwListFor(String diogenesName) throws ControlFlowException, EcuBlServiceException {
        List<IbXuiSoftware> xuiSoftwares = buildNewSwList(diogenesName);
        List<IbXuiSoftware> xuiSoftwaresToUse = filterXuiResponseSoftwares(xuiSoftwares);
        return xuiSoftwaresToUse;
    }

    /**
     * Only the presence of an init context matters here. Without one the calculator is not called
     * and the ALWAYS value set in build stays. The list is returned unchanged in every case.
     */
    private List<IbXuiSoftware> filterXuiResponseSoftwares(List<IbXuiSoftware> xuiSoftwares) throws ControlFlowException, EcuBlServiceException {
        Optional<EcuContext> optEcuContextInit = getEcuContextInit(ecu);
        if (optEcuContextInit.isPresent()) {
            // Switching on the returned enum means a null result from calculate would throw
            // NullPointerException.
            RateModulesValue rateModulesValueToUse = getVpRateModulesCalculator().calculate(ecu);
            flashDataContainer.setRateModulesValueUsedByUpdateSystem(null);
            // no rate modules value filters the softwares, all of them are kept
            switch (rateModulesValueToUse) {
            default:
                break;
            }
        }
        return xuiSoftwares;
    }

    private void setRateModulesValueUsedForUpdateRequest(RateModulesValue vpRateModulesMethodValue) throws EcuBlServiceException {
        // The flash process data is fetched from the flash service client for this ecu on every
        // call.
        EcuFlashProcessData ecuFlashProcessData = flashServiceClient.getFlashEcuServiceClientFor(ecu).getEcuFlashProcessData();
        ecuFlashProcessData.setRateModulesValueUsedForUpdateCalculationRequest(vpRateModulesMethodValue);
        ecuFlashProcessData.setRateModulesValueUsedForUpdateCalculationRequest(RateModulesValue.ALWAYS);
    }

    /**
     * @param ecu
     *            - the ecu whose init {@linkplain EcuContext ecu context} is loaded
     * @return an {@link Optional} - either of the ecu context or empty if no {@link EcuContext ecu
     *         context} was available
     */
    private Optional<EcuContext> getEcuContextInit(IEcuBl ecu) throws EcuBlServiceException {
        EcuContext ecuContextInit;
        try {
            // A null init context becomes an empty Optional, the same outcome as a load failure.
            ecuContextInit = getCommonEcuServiceClientFor(ecu).getEcuDataCommon().getEcuContextInit();
            return Optional.ofNullable(ecuContextInit);
        } catch (EcuContextException e) {
            // An EcuContextException is logged and swallowed, so the caller sees an empty
            // Optional; an EcuBlServiceException still propagates.
            logger.error("Failed to load EcuContextInit!", e);
        }

        return Optional.empty();
    }

    /**
     * Wraps each part number from the target state into an UpdateCalculationFlashware carrying the
     * ECU's diogenes name, and stores it as fitting flashware keyed by that part number.
     */
    private void addFittingSwOutOfTargetResponse(FlashDataContainer flashDataContainer) throws ControlFlowException, EcuBlServiceException {
        String diogenesName = getDiogenesName();
        List<SoftwarePartnumber> fittingSwList = buildFittingSwListFor(diogenesName);
        for (SoftwarePartnumber fittingSwPartnumber : fittingSwList) {
            flashDataContainer.putFittingFlashWare(fittingSwPartnumber, new UpdateCalculationFlashware(diogenesName, fittingSwPartnumber));
        }
    }

    /**
     * Yields one part number per child application, in child order.
     */
    private List<SoftwarePartnumber> buildFittingSwListFor(String diogenesName) {
        List<IbConfigVersionManifest> buildIbConfigVersionManifestList = buildTargetStateManifestList(diogenesName);
        List<SoftwarePartnumber> fittingSwList = buildIbConfigVersionManifestList.stream()
                .map(manifest -> new SoftwarePartnumber(manifest.getSoftwarePartNr()))
                .collect(Collectors.toList());
        return fittingSwList;
    }

    /**
     * Selects the XUI ECU entry named exactly like diogenesName. None gives an empty list, and one
     * gives that entry's software list. More than one is logged and throws IllegalStateException.
     */
    private List<IbXuiSoftware> buildNewSwList(String diogenesName) {
        GetXUIResponse xuiResponse = getXUIResponse();
        IbXuiData xuiData = xuiResponse.getXuiData();
        // validateXuiData only logs the data and rejects nothing.
        validateXuiData(xuiData);
        List<IbXuiEcu> ecus = xuiData.getEcus().stream()
                .filter(e -> e.getEcuName().equals(diogenesName))
                .collect(Collectors.toList());
        int ecusSize = ecus.size();
        if (ecusSize == 0) {
            logger.info("No new Sw found for ecu=" + diogenesName);
            return Lists.newArrayList();
        }
        if (ecusSize == 1) {
            logger.info("New Sw found for ecu=" + diogenesName);
            IbXuiEcu ecu = ecus.get(0);
            List<IbXuiSoftware> softwares = ecu.getSoftware();
            return softwares;
        }
        String message = "too much ecus matching for " +
                "diogensname=" + diogenesName +
                "size="+ecusSize+
                "ecus="+ecus;
        logger.error(message);
        throw new IllegalStateException(message);
    }

    private void validateXuiData(IbXuiData xuiData) {
        logger.info("validate xuiData = " + xuiData);
    }

    /**
     * Needs exactly one resolved application for diogenesName. It takes that application's last
     * instance and maps each child application to the config version manifest nested under its
     * traits and SWF ECU manifests. Zero or several matches, or a match with no instances, throw
     * IllegalStateException.
     */
    private List<IbConfigVersionManifest> buildTargetStateManifestList(String diogenesName) {
        GetTargetStateResponse targetStateResponse = getTargetstateResponse();
        List<IbResolvedApplication> resolvedApplications = targetStateResponse.getIbResolvedApplications();

        List<IbResolvedApplication> filteredResolvedApplicationList = resolvedApplications.stream()
                .filter(ra -> ra.getEcuName().equals(diogenesName))
                .collect(Collectors.toList());

        int filteredAppSize = filteredResolvedApplicationList.size();
        if (filteredAppSize == 1) {
            IbResolvedApplication resolvedApplicationResponse = filteredResolvedApplicationList.get(0);
            List<IbApplicationInstance> applications = resolvedApplicationResponse.getApplicationInstances();
            int appSize = applications.size();
            if (appSize > 0) {
                // The last instance is used and earlier ones are ignored; instances [a, b, c] use
                // c.
                IbApplicationInstance appInstResponseToUse = applications.get(appSize - 1);
                List<IbChildApplication> childApplications = appInstResponseToUse.getChildApplications();
                List<IbConfigVersionManifest> ibConfigVersionManifest = childApplications.stream()
                        .map(childApp -> childApp.getTraitsVersionManifest().getSwfEcuVersionManifest().getConfigVersionManifest())
                        .collect(Collectors.toList());
                return ibConfigVersionManifest;
            }
            throw new IllegalStateException("no childApplications available");
        }
        if (filteredAppSize>1) {
            throw new IllegalStateException("too much machting ResolvedApplicationResponse");
        }
        throw new IllegalStateException("no machting ResolvedApplicationResponse");
    }

    /**
     * A new calculator and context are built on every call from the common service client.
     */
    private RateModulesCalculator getVpRateModulesCalculator() {
        RateModulesCalculatorContext vpRateModulesCalculatorContext = new RateModulesCalculatorContext(commonServiceClient);
        return new RateModulesCalculator(vpRateModulesCalculatorContext);
    }

    private GetTargetStateResponse getTargetstateResponse() {
        return vuiServiceClient.getTargetStateResponse();
    }

    private GetXUIResponse getXUIResponse() {
        return vuiServiceClient.getXUIResponse();
    }

    private String getLoggingTitle() {
        return vuiServiceClient.getLoggingTitle();
    }

    /**
     * Looked up anew on each call; the fitting and new flashware steps in build each fetch it
     * once.
     */
    private String getDiogenesName() throws ControlFlowException, EcuBlServiceException {
        return getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * Asks the common service client for the ECU-specific client on every call instead of keeping
     * it.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

}
