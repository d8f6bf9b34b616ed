/*
 * Builds the flashware part of the result view model from vehicle data and the VP service client.
 * The vehicle-wide values (FIN, flash data version, total tel cds and business case) are set on
 * every build. The ECU-based values are filled only when the overall VP result is
 * VP_RESULT_AVAILABLE_ECU. In that case the ECUs with an update calculation response are scanned
 * several times: to count the programming-recommended ECUs, to look for a motor safety hint among
 * them, to log hotline-relevant ECUs and to look for new firmware on an addon. The vehicle data
 * object is fetched once, in the constructor.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.datacontainer.VpResultContainerEcu;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

public final class VpViewFlashwareModelBuilder {

	private static final IBProtocol logger = IBProtocol
			.getLogger(VpViewFlashwareModelBuilder.class);
	private final IVehicleData vehicleData;
	private final IbBusinessCase businesscase;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

	public VpViewFlashwareModelBuilder(IbBusinessCase businesscase,
			IVpServiceClient vpServiceClient,
			ICommonServiceClient commonServiceClient) {
		this.businesscase = businesscase;
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;
		// commonServiceClient is dereferenced here, so it must be non-null. Every build reuses
		// this vehicle data object.
		this.vehicleData = this.commonServiceClient.getVehicleData();
	}

	public VpResultViewFlashwareModel build() throws ControlFlowException,
			EcuBlServiceException {
		final VpResultViewFlashwareModel flashwareInfoModel = new VpResultViewFlashwareModel();
		// Starting at 0 keeps the count at 0 when the ECU-based branch is skipped.
		flashwareInfoModel.setProgRelEcuCount(0);

		final String finLoadedFromVehicle = vehicleData.getFinLoadedFromVehicle();
		flashwareInfoModel.setFinLoadedFromVehicle(finLoadedFromVehicle);

		final String flashDataVersion = vpServiceClient.getFlashdata();
		flashwareInfoModel.setFlashDataVersion(flashDataVersion);

		final String totalTelCdsAsString = vpServiceClient
				.getVpResultContainer().getTotalTelCdsAsString();
		flashwareInfoModel.setTotalTelCds(totalTelCdsAsString);

		flashwareInfoModel.setBusinessCase(businesscase);
		
		// Any other process result skips the ECU checks, which leaves the count at 0 and both
		// flags false.
		if (vpServiceClient.getVpResultContainer().getVpResult() == VpResultContainer.VpProcessResult.VP_RESULT_AVAILABLE_ECU) {
			logger.debug("check if progRel ecus are available");
			final List<IEcuBl> allEcusWithVpResponse = vpServiceClient
					.getEcusWithFlashwareUpdateCalculationResponse();
			// For example, three ECUs with a response, of which one has programming recommended,
			// give a count of 1, and only that one ECU is checked for the motor hint.
			final List<IEcuBl> progRelEcusList = collectEcusRelevantForProgramming(allEcusWithVpResponse);
			flashwareInfoModel.setProgRelEcuCount(progRelEcusList.size());

			flashwareInfoModel
					.setShowMotorHint(detectShowMotorHint(progRelEcusList));

			// Only logs; the model is not changed.
			logEcuIfHotlineRelevantFor(allEcusWithVpResponse);
			flashwareInfoModel
					.setNewFWOnAddonAvailable(detectFWOnAddOnAvailable(allEcusWithVpResponse));
		}
		return flashwareInfoModel;
	}

	/**
	 * Keeps the ECUs whose VP client reports that programming is recommended, in input order.
	 */
	private List<IEcuBl> collectEcusRelevantForProgramming(
			List<IEcuBl> allEcusWithVpResponse) {
		final List<IEcuBl> progRelEcusList = Collections.emptyList();
		for (IEcuBl ecu : allEcusWithVpResponse) {
			if (vpServiceClient.getVpEcuServiceClientFor(ecu)
					.isProgrammingRecommended()) {
				progRelEcusList.add(ecu);
			}
		}
		return progRelEcusList;
	}

	/**
	 * Scans every ECU with a response, not only the programming-recommended ones. It returns true
	 * at the first container that reports new firmware on an addon; an empty list gives false.
	 */
	private boolean detectFWOnAddOnAvailable(
			final List<IEcuBl> allEcusWithVpResponse) {
		for (IEcuBl ecu : allEcusWithVpResponse) {
			VpResultContainerEcu vpResultContainerEcu = vpServiceClient
					.getVpEcuServiceClientFor(ecu).getVpResultContainer();
			if (vpResultContainerEcu.isNewFWOnAddonAvailable()) {
				logger.debug("show new FW via addon available");
				return true;
			}
		}
		return false;
	}

	/**
	 * The same first-match scan, but over the programming-recommended ECUs only, reading the motor
	 * safety hint flag from each ECU's IbIndiaData.
	 */
	private boolean detectShowMotorHint(final List<IEcuBl> progRelEcusList)
			throws ControlFlowException, EcuBlServiceException {
		for (IEcuBl ecu : progRelEcusList) {
			final IbIndiaData ibIndiaData = getCommonEcuServiceClientFor(ecu)
					.getIbIndiaData();
			if (ibIndiaData.isShowMotorSafetyHint()) {
				logger.debug("show motor hint - required");
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs each ECU at debug level and warns for the hotline-relevant ones. The common ECU client
	 * is looked up twice per ECU to get the two names.
	 */
	private void logEcuIfHotlineRelevantFor(
			final List<IEcuBl> allEcusWithVpResponse)
			throws ControlFlowException, EcuBlServiceException {
		for (IEcuBl ecu : allEcusWithVpResponse) {
			String diogenesName = getCommonEcuServiceClientFor(ecu)
					.getDiogenesName();
			logger.debug("CHECK: [ecu= " + diogenesName + "/"
					+ getCommonEcuServiceClientFor(ecu).getEcuNameAsString()
					+ "]");
			boolean isHotlineRelevant = calcHotlineRelevant(ecu);
			if (isHotlineRelevant) {
				logger.warn("Hotline relevant ecu found. "
						+ "ecuName=" + diogenesName);
			}
		}
	}

	/**
	 * Any result other than PROG_RECOMMENDED, NO_NEW_FW or DOWNGRADE counts as hotline relevant.
	 * This includes a null result, because equals is called on the constants and returns false for
	 * null.
	 */
	private boolean calcHotlineRelevant(IEcuBl ecu) {
		final FlashwareUpdateCalculationResult vpResult = vpServiceClient
				.getVpEcuServiceClientFor(ecu)
				.getFlashwareUpdateCalculationResult();
		if (FlashwareUpdateCalculationResult.PROG_RECOMMENDED.equals(vpResult)
				|| FlashwareUpdateCalculationResult.NO_NEW_FW.equals(vpResult)
				|| FlashwareUpdateCalculationResult.DOWNGRADE.equals(vpResult)) {
			return false;
		}
		return true;
	}

	/**
	 * Looks up the ECU-specific common client on every call; nothing is cached.
	 */
	private ICommonEcuServiceClient getCommonEcuServiceClientFor(IEcuBl ecu) {
		ICommonEcuServiceClient commonEcuServiceClientFor = commonServiceClient
				.getCommonEcuServiceClientFor(ecu);

		return commonEcuServiceClientFor;
	}

}
