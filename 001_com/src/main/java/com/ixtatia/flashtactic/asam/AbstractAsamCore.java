/*
 * Forms the shared base of the ASAM access layer. Subclasses supply the active ASAM 3D link and
 * the server data types. This base turns that link into the MCD logical link, starts communication
 * through the working data model and hands out executers for diagnostic primitives. Communication
 * start is delegated to the start-comm object held by the working data model, so all subclasses
 * share that state.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDLogicalLink;

import com.ixtatia.flashtactic.asam.common.services.AsamGetEcuBaseVariantService;
import com.ixtatia.flashtactic.asam.mcd.McdAccess;
import com.ixtatia.ib.india.flash.WorkingDataModel;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractAsamCore implements IAsamAccessCore, McdAccess {
	protected final static String SPACE = " ";
	private static final Logger logger = LogManager.getLogger(AbstractAsamCore.class);
	private final WorkingDataModel workingDataModel;

	public AbstractAsamCore(final WorkingDataModel workingDataModel) {
		this.workingDataModel = workingDataModel;
	}

	/**
	 * Wraps the link in an adapter so the checker can inspect it; a new checker is built on each
	 * call.
	 */
	public static boolean isSofting(final ICAsam3dLink asam3dLink) throws AsamAccessException {
		final SoftingChecker softingChecker = new SoftingChecker(new SoftingCheckerAdapterAsamLink(asam3dLink));
		return softingChecker.isSofting();
	}

	public abstract ICAsam3dLink getActiveAsam3dLink() throws AsamAccessException;

	@Override
	public MCDLogicalLink getMCDLogicalLink() throws AsamAccessException {
		// Fails with AsamAccessException when the link reports a CommunicationException or returns
		// no logical link, so callers never receive null.
		final ICAsam3dLink asam3dLink3sg = getActiveAsam3dLink();
		MCDLogicalLink nativeLogicalLink = null;
		try {
			nativeLogicalLink = asam3dLink3sg.getMCDLogicalLink();
			if (nativeLogicalLink == null) {
				logger.warn("Logical Link (NULL) Error");
				throw new AsamAccessException("Logical Link (NULL) Error");
			}
		} catch (final CommunicationException e) {
			logger.error(e);
			throw new AsamAccessException("Couldn't access MCDLogical link ", e);
		}
		return nativeLogicalLink;
	}

	@Override
	public abstract String getServerBinaryDocumentDataType();

	@Override
	public abstract String getServerFlashDataType();

	@Override
	public void startCommunication() throws AsamAccessException {
		workingDataModel.getAsamStartComm().startCommunication();
	}

	private boolean isCommunicationStarted() throws AsamAccessException {
		return workingDataModel.getAsamStartComm().isCommunicationStarted();
	}

	/**
	 * Returns null instead of throwing when the base-variant service fails; the failure is only
	 * logged at warn level.
	 */
	public String getCurrentEcuName() {
		String currentEcuName = null;
		try {
			currentEcuName = new AsamGetEcuBaseVariantService(getAsam3dLink(), workingDataModel).execute();
		} catch (final AsamAccessException e) {
			logger.warn(e.getMessage(), e);
		}
		return currentEcuName;
	}

	@Override
	public void checkAndDoEcuStartCommunication() throws AsamAccessException {
		final String ecuIdentifier = getAsam3dLink().getEcuIdentifier();
		// The identifier only feeds the log text; a null identifier gives an empty suffix.
		final String ecuIdText = ecuIdentifier != null ? "ecuid= " + ecuIdentifier : "";
		// Start is requested only when the working data model reports that communication is not
		// already running.
		if (!isCommunicationStarted()) {
			logger.warn("Start Communication necessary ecu is not in Communication " + ecuIdText);
			startCommunication();
		} else {
			logger.info("No Start Communication necessary ecu is in Communication " + ecuIdText);
		}
	}

	@Override
	public AsamAccessDiagCommPrimitiveExecuter createDiagCommPrimitiveExecuterByService(
			final MCDDiagComPrimitive primitivService) {
		// Passes this core so the executer can retry through it and can later remove the primitive
		// from this core's logical link on close.
		return new AsamAccessDiagCommPrimitiveExecuter(this, primitivService);
	}
}
