/*
 * Adapts one ECU to the view that the author flashware filter needs, resolving every call afresh
 * through the VP and common service clients for that ECU. Flashware lists and the planned flag
 * come from the ECU's flash data container inside its VP section result. Author keys, existing
 * flashware and the ECU name come from the ECU's common client. Nothing is cached, so each getter
 * reflects the container's state at the moment of the call, including status changes made by the
 * filter.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.postVpCallback;

import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AuthorFlashwareFilterContextEcu implements IAuthorFlashwareFilterContextEcu {

	private final IEcuBl ecu;
	private final IVpServiceClient vpServiceClient;
	private final ICommonServiceClient commonServiceClient;

	AuthorFlashwareFilterContextEcu(IEcuBl ecu, IVpServiceClient vpServiceClient,
			ICommonServiceClient commonServiceClient) {
		this.ecu = ecu;
		this.vpServiceClient = vpServiceClient;
		this.commonServiceClient = commonServiceClient;

	}

	/**
	 * Callers must check isMbos first: under MBos this throws UnsupportedOperationException
	 * instead of returning a value, and AuthorFlashwareFilterModule only calls it when isMbos is
	 * false.
	 */
	@Override
	public String getFlashkeysForDownloadProvidedByAuthor() throws ControlFlowException {
		if (isMbos()) {
			throw new UnsupportedOperationException(
					"The author should not be able to change the flashkeys for download in case of MBos!");
		} else {
			return getCommonServiceClientForEcu().getIbIndiaData().getFlashkeysForDownload();
		}
	}

	@Override
	public IEcuContextFlashware getExistingFlashWareFromContext(SoftwarePartnumber flashwareId) {
		return getCommonServiceClientForEcu().getEcuDataCommon().getFlashWare(flashwareId);
	}

	/**
	 * Writes into the ECU's VP section result, so later reads through the VP service client for
	 * this ECU see the new value.
	 */
	@Override
	public void setVpResult(FlashwareUpdateCalculationResult noNewFw) {
		getVpSectionResult().setVpResult(noNewFw);
	}

	@Override
	public boolean isAtLeastOneFwPlanned() {
		return getFlashContainer().isAtLeastOneFwPlanned();
	}

	@Override
	public FlashWareList getFlashWaresForDownload() {
		return getFlashContainer().getFlashWaresForDownload();
	}

	@Override
	public FlashWareList getFittingFlashWares() {
		return getFlashContainer().getFittingFlashWares();
	}

	@Override
	public FlashWareList getNewFlashWares() {
		return getFlashContainer().getNewFlashWares();
	}

	private EcuFlashDataContainer getFlashContainer() {
		return getVpSectionResult().getFlashDataContainer();
	}

	private VpEcuSectionResult getVpSectionResult() {
		return vpServiceClient.getVpEcuServiceClientFor(ecu).getVpSectionResult();
	}

	private ICommonEcuServiceClient getCommonServiceClientForEcu() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu);
	}

	/**
	 * Asks the shared common client rather than the ECU-specific one, so the answer is the same
	 * for every ECU.
	 */
	@Override
	public boolean isMbos() {
		return commonServiceClient.isMbos();
	}

	@Override
	public String getDiogenesName() {
		return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
	}

}
