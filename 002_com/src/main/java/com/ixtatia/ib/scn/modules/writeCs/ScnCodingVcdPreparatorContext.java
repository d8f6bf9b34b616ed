/*
 * Gives scn coding code one per-ECU facade over the common and scn service clients. Every call
 * resolves the ECU-specific client anew from the stored ECU, so nothing ECU-specific is cached
 * here. Reads that feed protocol text fall back to fixed values on failure, and the segment-number
 * setters only log data access failures. Coding and callback calls pass their exceptions through
 * to the caller.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackAddInfoBuilder;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.IsTesterId;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class ScnCodingVcdPreparatorContext {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnCodingVcdPreparatorContext.class);

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public ScnCodingVcdPreparatorContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
                                         IScnServiceClient scnServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public IEcuBl getWorkingEcu() {
        return ecu;
    }

    /**
     * Returns the design path of the ASAM 3D link; an AsamAccessException is logged as a warning
     * and yields "unknown", while an EcuBlServiceException from the ASAM access lookup still
     * propagates.
     */
    public String getSmrdInfo() throws ControlFlowException, EcuBlServiceException {
        try {
            ICAsam3dLink asam3dLink = getAsamAccess().getAsam3dLink();
            return asam3dLink.getDesignPath();
        } catch (AsamAccessException e) {
            logger.warn(getTitle(), e.getMessage(), e);
            return "unknown";
        }
    }

    /**
     * Reads the ECU data version from the ECU context and returns "00.00.00" after a logged
     * warning when the context is unavailable.
     */
    public String getSmrdVersion() {
        try {
            EcuContext context = getCommonEcuServiceClient().getContext();
            return context.getEcuDataVersion();
        } catch (EcuContextException e) {
            logger.warn(getTitle(), e.getMessage(), e);
            return "00.00.00";
        }
    }

    /**
     * Position of the segment that carries the scn number, as delivered by the scn ECU client;
     * only standard-mode preparation reads it.
     */
    public int getPositionScn() throws ControlFlowException {
        return getScnEcuServiceClient().getPositionScn();
    }

    /**
     * Returns an id only when the India data says one is required, derived by IsTesterId from the
     * string form and the authoring value; otherwise it returns the empty string.
     */
    public String getTesterId() throws ControlFlowException {

        IbIndiaData indiaData = getIbIndiaData();
        String testerId;
        if (indiaData.isTesterIdRequired()) {
            testerId = IsTesterId.getTesterId(
                    indiaData.getTesterIdAsString(),
                    indiaData.getTesterIdAuthoring()
            );
            logger.info(getTitle(), "TesterId is required id=" + testerId);
        } else {
            logger.info(getTitle(), "TesterId is not required");
            testerId = "";
        }
        return testerId;
    }

    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Delegates standard coding of one domain to the scn ECU client; AsamAccessException is not
     * caught here and reaches the caller, which can pass it to callAuthorErrorCallback.
     */
    public void doStandardCodingVarCodeDomain(final AsamVarcodeDomainModel vcdModel) throws AsamAccessException,
            ControlFlowException, EcuBlServiceException {

        getScnEcuServiceClient().doStandardCodingVarCodeDomain(vcdModel);
    }

    /**
     * Hands the coding bytes and a listener to the scn ECU client's secure coding; exceptions
     * propagate unchanged.
     */
    public void doSecureCoding(final byte[] sgdeSpecifiedCodingData,
                               final IMcdJobScnSecureCodingListener secureCodingListener)
            throws AsamAccessException,
            ControlFlowException, EcuBlServiceException {

        getScnEcuServiceClient().doSecureCoding(sgdeSpecifiedCodingData, secureCodingListener);
    }

    /**
     * Runs the control tree registered for CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS through the
     * common ECU client and returns its result.
     */
    public ControlTreeResult callScnSpecialHandlingMultipleCodingStringsControlTree() throws ControlFlowException {
        return getCommonEcuServiceClient().callControlTree(IsLocalCallbacks.CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS);
    }

    /**
     * Asks the author error callback how to handle a failed domain: it builds callback data with
     * an empty state name, the exception, the "IB.SCN.WriteSegment" location and extra info from
     * failedVcd, then runs the callback synchronously for this ECU and returns the chosen handling
     * action.
     */
    public IbErrorHandlingAction callAuthorErrorCallback(final CodingDomain failedVcd,
                                                         final AsamAccessException e) throws
            ControlFlowException {
        String stateName = "";
        String additionalErrorInfo = ErrorAuthorCallbackAddInfoBuilder.getAdditionalInfoForScn(failedVcd);
        final ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(52000,
                stateName, e, "IB.SCN.WriteSegment", additionalErrorInfo);
        final ErrorAuthorCallbackCallerSyncContext context = new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
        final ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller =new ErrorAuthorCallbackCallerSync(context,ecu,data);
        IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();
        return action;
    }

    /**
     * The three segment-number setters share one pattern: write to the scn ECU client, debug-log
     * the value, and downgrade a DataAccessException to a warning so the method returns normally;
     * ControlFlowException still propagates.
     */
    public void setSegmentNumberCurrentSegmentNumber(int currentSegmentNumber) throws ControlFlowException {
        try {
            getScnEcuServiceClient().setSegmentNumberCurrentSegmentNumber(currentSegmentNumber);
            logger.debug(getTitle(), "SegmentNumber CurrentSegmentNumber in India set to "+ currentSegmentNumber);
        } catch (DataAccessException e) {
            logger.warn(getTitle(), e.getMessage(), e);
        }
    }


    public void setSegmentNumberSuccessful(boolean successful) throws ControlFlowException {
        try {
            getScnEcuServiceClient().setSegmentNumberSuccessful(successful);
            logger.debug(getTitle(), "SegmentNumber Successful in India set to "+ successful);
        } catch (DataAccessException e) {
            logger.warn(getTitle(), e.getMessage(), e);
        }
    }

    public void setSegmentNumberProcessName(String processName) throws ControlFlowException {
        try {
            getScnEcuServiceClient().setSegmentNumberProcessName(processName);
            logger.debug(getTitle(), "SegmentNumber ProcessName in India set to "+ processName);
        } catch (DataAccessException e) {
            logger.warn(getTitle(), e.getMessage(), e);
        }
    }

    /**
     * Asks the common ECU client for the variant from its provider; the preparator reads this each
     * time it builds.
     */
    public String getEcuVariant() throws ControlFlowException {
        return getCommonEcuServiceClient().getEcuVariantFromProvider();
    }

    public String getReleaseInfo() {
        return commonServiceClient.getReleaseBundleStamp();
    }

    public UserInformationServiceAccess getUserInformationServiceAccess() {
        return commonServiceClient.getUserInformationServiceAccess();
    }

    public AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Returns the backend target scn data held in the ECU coding data container, unwrapped with
     * get().
     */
    public IScnData getTargetScnDataFromBackend() {
        final EcuCodingDataContainer ecuCodingData = getEcuCodingDataContainerEcu();
        return ecuCodingData.getTargetScnDataFromBackend().get();
    }

    /**
     * Builds a new GUI context from the common service client on each call.
     */
    WriteCsGuiContext createGuiAdapter() {
        return new WriteCsGuiContext(commonServiceClient);
    }

    /**
     * Pre-coding actual scn values from the same container, unwrapped with get(); the preparator
     * reads these for every preparation.
     */
    AsamVarcodeDomainsModel getActualScnValuePreCodingData() {
        return getScnEcuServiceClient().getEcuCodingDataContainer().getActualScnValuePreCodingData().get();
    }

    public boolean isMbos() {
        return commonServiceClient.isMbos();
    }

    /**
     * Log title made of the preparator class name plus the Diogenes name in brackets; it calls the
     * common ECU client on every log line.
     */
    private String getTitle() {
        return ScnCodingVcdPreparator.class.getSimpleName() + " [" + getDiogenesName() + "]";
    }

    private EcuCodingDataContainer getEcuCodingDataContainerEcu() {
        return getScnEcuServiceClient().getEcuCodingDataContainer();
    }

    @Deprecated
    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    @Deprecated
    private IbIndiaData getIbIndiaData() {
        return getCommonEcuServiceClient().getIbIndiaData();
    }

    /**
     * Both client getters resolve the per-ECU client on each call from the fixed ecu field.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
