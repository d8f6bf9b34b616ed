package com.ixtatia.ib.asam.mcd;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDResponses;
import asam.d.MCDResultState;
import asam.d.MCDSystem;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamAccessNegativeResponseException;
import com.ixtatia.ib.asam.AsamMCDDataType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

/**
 *
 * The class MCDUtil provides some convenience functions to work with MCD objects.
 *
 *
 */
public final class MCDUtil {

	/**
	 * Default log to be used
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(MCDUtil.class);

	/**
	 * denied explicit constructor
	 */
	private MCDUtil() {
	}

	/**
	 * checkForNegativeResponse for a negative Response.<br>
	 * If one is found it will be converted to a {@link AsamAccessNegativeResponseException}<br>
	 * If no Exception can be created nothing happens.
	 * @param responses to be checked.
	 * @throws MCDException if an MCD access fails
	 * @throws AsamAccessException an generic ASAM access failure.
	 */
	public static void checkForNegativeResponse(MCDResponses responses) throws MCDException, AsamAccessException {

		// The builder decides what counts as negative. At most one exception is thrown; when the
		// builder returns empty, this method returns normally.
		Optional<AsamAccessNegativeResponseException> resonse;
		AsamAccessNegativeResponseExceptionBuilder asamAccessNegativeResponseExceptionBuilder = new AsamAccessNegativeResponseExceptionBuilder(
				responses);
		resonse = asamAccessNegativeResponseExceptionBuilder.build();
		if (resonse.isPresent()) {
			throw resonse.get();
		}
	}

	/**
	 * Method for logging result states
	 *
	 * @param aResState
	 *            logical result state
	 */
	public static void logResultStates(MCDResultState aResState) {

		StringBuilder sb = new StringBuilder();
		sb.append("MCDResult: ");
		sb.append("LogicalLink State=").append(MCDStateDescriptor.getLogicalLinkLockState(aResState));
		sb.append(", ");
		sb.append("LogicalLinkLockState State=").append(MCDStateDescriptor.getLogicalLinkLockState(aResState));
		sb.append(", ");
		sb.append("Executon State=").append(MCDStateDescriptor.getExecutionState(aResState));

		logger.info(sb.toString());
	}

	/**
	 * getCurrent-MCD-Interface.<br>
	 * This method will execute the statement on the worker thread and block the current thread<br>
	 *
	 * @param asam3dLink the server link to be used. (must not be null)
	 * @return the current {@link FuSoKoComm#getCurrentMcdInterface(ICAsam3dLink)}

	 * @throws ControlFlowException if the execution on the worker thread fails<br>
	 */
	public static FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateSync(ICAsam3dLink asam3dLink)
			throws ControlFlowException {

		// Runs the query on the worker thread while the caller blocks. The async method catches
		// only IllegalArgumentException and MCDException; anything else propagates through
		// ThreadUtil.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
				() -> MCDUtil.getCurrentMcdInterfaceStateAsync(asam3dLink));
	}

	/**
	 * getCurrent-MCD-Interface.<br>
	 * This method return the current MCD-interface<br>
	 *
	 * @param asam3dLink the server link to be used. (must not be null)
	 * @return the current {@link FuSoKoComm#getCurrentMcdInterface(ICAsam3dLink)}
	 */
	private static FuSoKoComm.CURRENT_MCDINTERFACE getCurrentMcdInterfaceStateAsync(ICAsam3dLink asam3dLink) {

		// A failed query is logged at info and reported as NO_COMMUNICATION, so callers see "not
		// connected" rather than an error.
		try {
			return FuSoKoComm.getCurrentMcdInterface(asam3dLink);

		} catch (IllegalArgumentException | MCDException e) {
			String errorMsg = e.getMessage();
			logger.info(errorMsg, e);
		}

		return FuSoKoComm.CURRENT_MCDINTERFACE.NO_COMMUNICATION;
	}

	/**
	 * Check if interface is connected
	 * @param asam3dLink the server link to be used. (must not be null)
	 * @return  true if interface is connected
	 * @throws ControlFlowException if the execution on the worker thread fails<br>
	 */
	public static boolean isInterfaceConnected(ICAsam3dLink asam3dLink) throws ControlFlowException {
		// Any state other than NO_COMMUNICATION counts as connected, including ETHERNET, CAN and
		// any further constants.
		FuSoKoComm.CURRENT_MCDINTERFACE currentMcdInterface = getCurrentMcdInterfaceStateSync(asam3dLink);
		boolean isNotConnected =
			FuSoKoComm.CURRENT_MCDINTERFACE.NO_COMMUNICATION.equals(currentMcdInterface);
		return !isNotConnected;
	}

	/**
	 * Check if interface is connected via ethernet
	 * @param asam3dLink the server link to be used. (must not be null)
	 * @return  true if interface is connected via ethernet
	 * @throws ControlFlowException if the execution on the worker thread fails<br>
	 */
	public static boolean isEthernetInterfaceConnected(ICAsam3dLink asam3dLink) throws ControlFlowException {
		// Each check runs its own blocking query. Asking for ethernet and then CAN takes two round
		// trips, and the state may change between them.
		FuSoKoComm.CURRENT_MCDINTERFACE currentMcdInterface = getCurrentMcdInterfaceStateSync(asam3dLink);
		boolean isEthernet =
			FuSoKoComm.CURRENT_MCDINTERFACE.ETHERNET.equals(currentMcdInterface);
		return isEthernet;
	}

	/**
	 * Check if interface is connected via can
	 * @param asam3dLink the server link to be used. (must not be null)
	 * @return  true if interface is connected via can
	 * @throws ControlFlowException if the execution on the worker thread fails<br>
	 */
	public static boolean isCanInterfaceConnected(ICAsam3dLink asam3dLink) throws ControlFlowException {
		FuSoKoComm.CURRENT_MCDINTERFACE currentMcdInterface = getCurrentMcdInterfaceStateSync(asam3dLink);
		boolean isCan =
			FuSoKoComm.CURRENT_MCDINTERFACE.CAN.equals(currentMcdInterface);
		return isCan;
	}

	/**
	 * getMCDAsamDataType maps an int data type on {@link AsamMCDDataType}, returns
	 * {@link AsamMCDDataType#eUnknown} if the mapping does not work
	 * @param dataType the dataType as int
	 * @return  the matching AsamMCDDataType
	 */
	public static AsamMCDDataType getMCDAsamDataType(int dataType) {
		// Scans in declaration order and returns the first constant whose getType matches, so a
		// duplicate type value resolves to the earlier constant. No match gives eUnknown.
		for(AsamMCDDataType value : AsamMCDDataType.values()) {
			if(value.getType() == dataType) {
				return value;
			}
		}
		return AsamMCDDataType.eUnknown;
	}

	/**
	 * This method queries the {@link MCDInterface} to get the current
	 * status and the status name.
	 *
	 * @param mcdInterface the currently connected interface.
	 * @return text with the interface status.
	 */
	static String getInterfaceState(MCDInterface mcdInterface) {

		// -1 stands for "no interface", so a null interface yields eNOT_DEFINED_STATUS. "NO STATUS
		// AVAILABLE" appears only when getStatus throws.
		int status = -1;
		try {
			if(mcdInterface != null) {
				status = mcdInterface.getStatus();
			}
			return getMcdInterfaceStatusName(status);
		} catch (MCDException e) {

			logger.debug(e.getMessage(), e);
		}
		return "NO STATUS AVAILABLE";
	}

	/**
	 * getMcdInterfaceStatusName
	 * @param status an Status as integer
	 * @return readable status.
	 */
	static String getMcdInterfaceStatusName(int status) {

		String retStatus = "";
		// Anything outside the four listed codes, including -1, maps to eNOT_DEFINED_STATUS. The
		// empty initial value is never returned.
		switch (status) {
		case 29440:
			retStatus = "eREADY";
			break;
		case 29441:
			retStatus = "eNOT_READY";
			break;
		case 29442:
			retStatus = "eAVAILABLE";
			break;
		case 29443:
			retStatus = "eNOT_AVAILABLE";
			break;
		default:
			retStatus = "eNOT_DEFINED_STATUS";
			break;
		}
		return retStatus;
	}

	/**
	 * getMcdDbLocation return {@link MCDDbLocation} from a {@link ICAsam3dLink}<br>
	 * @param asam3dLink the Asam3D ServerLink (required)
	 * @return MCDDbLocation
	 * @throws MCDException if the MCDDbLocation can not be accessed
	 */
	public static MCDDbLocation getMcdDbLocation(ICAsam3dLink asam3dLink) throws MCDException {

		// No null check: a null link fails with NullPointerException, not MCDException.
		return asam3dLink.getMCDDbLocation();
	}

	/**
	 * getCurrentInterfaces return {@link MCDInterfaces} from a {@link ICAsam3dLink}<br>
	 * @param asam3dLink the Asam3D ServerLink (required)
	 * @return MCDInterfaces
	 * @throws MCDException if the MCDSystem or its interfaces can not be accessed
	 */
	public static MCDInterfaces getCurrentInterfaces(ICAsam3dLink asam3dLink) throws MCDException {
		return getMcdSystem(asam3dLink).getCurrentInterfaces();
	}



	/*
	 * **********************************************************************
	 * private Section
	 * **********************************************************************
	 */

	/**
	 * getMcdSystem private Method
	 * @param asam3dLink A valid {@link ICAsam3dLink} (required)
	 * @return MCDSystem
	 * @throws MCDException if the MCDSystem can not be accessed
	 */
	private static MCDSystem getMcdSystem(ICAsam3dLink asam3dLink) throws MCDException {
		// Resolved through the link's server on every call; nothing is cached.
		return asam3dLink.getAsam3dServer().getMCDSystem();
	}
}
