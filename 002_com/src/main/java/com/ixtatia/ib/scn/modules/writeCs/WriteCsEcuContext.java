/*
 * Gives the segment-writing code one object through which it reaches a single ECU. Every
 * ECU-specific call looks up that ECU's common or SCN per-ECU client from the injected service
 * clients on each call, and nothing fetched is cached here. The read methods supply values for
 * logs and results, and some of them turn lookup failures into fixed fallback strings. The coding
 * methods forward to the SCN per-ECU client and let its exceptions through. The segment-number
 * setters record progress and swallow data-access failures. The error path builds and runs an
 * author error callback to obtain the next handling action.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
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
import com.ixtatia.ib.scn.manager.IsCodingDataEcu;
import com.ixtatia.ib.scn.serviceclient.IScnEcuServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.scn.util.IsTesterId;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.List;

public class WriteCsEcuContext {

    private static final IBProtocol logger = IBProtocol.getLogger(WriteCsEcuContext.class);
    /**
     * The ECU that all per-ECU lookups below resolve against; it is set once in the constructor
     * and never replaced.
     */
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public WriteCsEcuContext(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        this.ecu                  = ecu;
        this.commonServiceClient  = commonServiceClient;
        this.scnServiceClient     = scnServiceClient;
    }

    public IEcuBl getWorkingEcu() {
        return ecu;
    }

	public IsCodingDataEcu getIsCodingDataEcu() {
		return getScnEcuServiceClient().getIsCodingDataEcu();
	}

	/**
	 * Only an AsamAccessException from reading the link is turned into the fallback "unknown"; an
	 * EcuBlServiceException raised while obtaining the ASAM access is thrown to the caller.
	 */
	public String getSmrdInfo() throws ControlFlowException, EcuBlServiceException {
		try {
			// get ICAsam3dLink
			ICAsam3dLink asam3dLink = getAsamAccess().getAsam3dLink();
			return asam3dLink.getDesignPath();
		} catch (AsamAccessException e) {
			logger.warn(e.getMessage(), e);
			return "unknown";
		}
	}

	/**
	 * Returns "00.00.00" when the ECU context cannot be read, so callers get a version-shaped
	 * string rather than an EcuContextException.
	 */
	public String getSmrdVersion() {
		try {
			EcuContext context = getCommonEcuServiceClient().getContext();
			return context.getEcuDataVersion();
		} catch (EcuContextException e) {
			logger.warn(e.getMessage(), e);
			return "00.00.00";
		}
	}

	public int getPositionScn() throws ControlFlowException {
		return getScnEcuServiceClient().getPositionScn();
	}

	/**
	 * When the data container says no tester id is required, the result is the empty string;
	 * otherwise IsTesterId combines the stored tester id string with the authoring value, and the
	 * result is logged.
	 */
	public String getTesterId() throws ControlFlowException {
		final IbIndiaData ibIndiaData = getIbIndiaData();
		String           testerId;

		if (ibIndiaData.isTesterIdRequired()) {
			testerId = IsTesterId.getTesterId(
			        ibIndiaData.getTesterIdAsString(),
			        ibIndiaData.getTesterIdAuthoring());

			logger.info("TesterId is required id=" + testerId);
		} else {
			logger.info("TesterId is not required");
			testerId = "";
		}
		return testerId;
	}

	public String getDiogenesName() {
		return getCommonEcuServiceClient().getDiogenesName();
	}

    public void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel vcdModel) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        getScnEcuServiceClient().doStandardCodingVarCodeDomain(vcdModel);
    }

    public void doSecureCoding(
    		byte[] sgdeSpecifiedCodingData,
    		IMcdJobScnSecureCodingListener secureCodingListener
    ) throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		getScnEcuServiceClient().doSecureCoding(sgdeSpecifiedCodingData, secureCodingListener);
	}

	public ControlTreeResult callScnSpecialHandlingMultipleCodingStringsControlTree() throws ControlFlowException {
		return getCommonEcuServiceClient().callControlTree(IsLocalCallbacks.CB_SCN_SPECIALHANDLING_MULTIPLE_CODESTRINGS);
	}

	/**
	 * Builds the callback data from the fixed code 52000, an empty state name, the caught
	 * exception, the "IB.SCN.WriteSegment" label and extra text derived from the failed domain. It
	 * then runs the callback through runCallbackSync and returns the resulting action unchanged,
	 * so the caller decides how to continue.
	 */
	public IbErrorHandlingAction callAuthorErrorCallback(CodingDomain failedVcd, AsamAccessException e) throws ControlFlowException{
		String stateName = "";
		String additionalErrorInfo = ErrorAuthorCallbackAddInfoBuilder.getAdditionalInfoForScn(failedVcd);
		ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(
				52000, stateName, e, "IB.SCN.WriteSegment", additionalErrorInfo);
		ErrorAuthorCallbackCallerSyncContext context =
				new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
		ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller =
				new ErrorAuthorCallbackCallerSync(context, ecu, data);
		IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();
		return action;
	}

	/**
	 * Like the other two segment-number setters, this one logs and swallows a DataAccessException,
	 * so a failed bookkeeping write does not abort the caller; a ControlFlowException still
	 * propagates.
	 */
	public void setSegmentNumberCurrentSegmentNumber(int currentSegmentNumber) throws ControlFlowException {
		try {
			getScnEcuServiceClient().setSegmentNumberCurrentSegmentNumber(currentSegmentNumber);
			logger.debug("SegmentNumber CurrentSegmentNumber in India set to " + currentSegmentNumber);
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
	}

	public void setSegmentNumberSuccessful(boolean successful) throws ControlFlowException {
		try {
			getScnEcuServiceClient().setSegmentNumberSuccessful(successful);
			logger.debug("SegmentNumber Successful in India set to " + successful);
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
	}

	public void setSegmentNumberProcessName(String processName) throws ControlFlowException {
		try {
			getScnEcuServiceClient().setSegmentNumberProcessName(processName);
			logger.debug("SegmentNumber ProcessName in India set to " + processName);
		} catch (DataAccessException e) {
			logger.warn(e.getMessage(), e);
		}
	}

	/**
	 * A missing variant yields the text "No variant available" instead of an exception, so the
	 * value can go straight into messages.
	 */
	public String getEcuVariant() {
		try{
			return getDiogenesVariantFromCurrentEcuContext();
		} catch(EcuContextException e){
			logger.warn("No variant available", e);
			return "No variant available";
		}
	}

	public String getReleaseInfo() {
		return commonServiceClient.getReleaseBundleStamp();
	}

	/**
	 * Package-private; passes the ECU's current coding mode, this context itself and the requested
	 * write mode to the SCN service client, which returns the domain models to code.
	 */
	List<AsamVarcodeDomainModel> prepareVcdsToCode(WriteScnMode writeScnSingle) throws ControlFlowException, ScnCodeWriterException {
		return scnServiceClient.prepareVcdsToCode(
		        getScnEcuServiceClient().getCodingMode(), this, writeScnSingle);
	}

    public UserInformationServiceAccess getUserInformationServiceAccess() {
        return commonServiceClient.getUserInformationServiceAccess();
    }

    public AquaLoggerInterface getAquaLogger(){
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Creates a fresh GUI context on each call; the only thing it shares with this object is the
     * common service client.
     */
    WriteCsGuiContext createGuiAdapter(){
    	return new WriteCsGuiContext(commonServiceClient);
    }

	private String getDiogenesVariantFromCurrentEcuContext()
			throws EcuContextException {
		return getCommonEcuServiceClient().getContext().getDiagVar();
	}

	@Deprecated
	private IAsamAccess getAsamAccess()
			throws EcuBlServiceException {
		return getCommonEcuServiceClient().getAsamAccess();
	}

	@Deprecated
	private IbIndiaData getIbIndiaData() {
		return getCommonEcuServiceClient().getIbIndiaData();
	}

	/**
	 * The client is looked up on every call rather than stored, so each call gets whatever client
	 * the common service client maps to this ECU at that moment.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClient() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

    private IScnEcuServiceClient getScnEcuServiceClient() {
        return scnServiceClient.getScnEcuServiceClientFor(ecu);
    }
}
