/*
 * Public entry point for moving one ECU between CAN and Ethernet. Each call stores the requested
 * use case in the flash process data and shows a progress bar. It then runs a new
 * DoipEthernetModul for the stored use case and removes the bar in a finally block, so the bar
 * goes away even when the switch throws.
 */
package com.ixtatia.ib.flash.util;

import static com.ixtatia.ib.india.doip.DoipUseCase.ETHERNET_ACTIVATION;
import static com.ixtatia.ib.india.doip.DoipUseCase.ETHERNET_DEACTIVATION;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.ixtatia.ib.india.doip.DoipUseCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoipEthernetProvider {

	private final DoipEcuHelperContext context;
	private final IDoipProgressProvider doipProgressProvider;

	/**
	 * Takes the concrete DoipProgressProvider but uses it only through the IDoipProgressProvider
	 * interface.
	 */
	public DoipEthernetProvider(DoipEcuHelperContext context, DoipProgressProvider doipProgressProvider) {
		this.context = context;
		this.doipProgressProvider = doipProgressProvider;
	}

	public void switchToEthernetInterface() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		switchEcuToSpecifiedDoipInterface(ETHERNET_ACTIVATION);
	}

	public void switchToCanInterface() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		switchEcuToSpecifiedDoipInterface(ETHERNET_DEACTIVATION);
	}

	private void switchEcuToSpecifiedDoipInterface(DoipUseCase specifiedDoipInterface)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		// The use case is written before the switch and read back below, so the dispatch follows
		// whatever the process data holds.
		EcuFlashProcessDataDoip ecuFlashProcessDataDoip = context.getEcuFlashProcessDataDoip();
		ecuFlashProcessDataDoip.setDoipUseCase(specifiedDoipInterface);

		IProgressPresenter doipProgress = doipProgressProvider.createAndShowDoipProgressBarForEcu();

		DoipUseCase doipUseCase = ecuFlashProcessDataDoip.getDoipUseCase();

		IDoipEthernetModul doipEthernetModul = new DoipEthernetModul(context);

		try {
			switch (doipUseCase) {
			case ETHERNET_ACTIVATION:
				// Status OK and the try count are logged only after a successful switch, and the
				// index is reset after logging so the logged count covers this activation. On
				// failure the exception skips both, leaving the index for the next attempt.
				doipEthernetModul.switchEcuToEthernetInterface(doipProgress);
				new DoipEthernetHelper(context).logFlashDoipActivationStatus(true);
				ecuFlashProcessDataDoip.resetActivateDoipTryIndex();
				break;
			case ETHERNET_DEACTIVATION:
				doipEthernetModul.switchEcuToCanInterface(doipProgress);
				break;
			default:
				// Reached only for a DoipUseCase constant other than the two handled ones; it
				// throws INTERNAL_ERROR without attempting any switch.
				String errorMessage = "Unkonwn Doip Type";
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
						.withDiogenesName(context.getDiogenesName()).build();
				AsamAccessException e = new AsamAccessException(errorMessage, ibError);
				throw e;
			}
		} finally {
			doipProgressProvider.removeDoipProgressBar(doipProgress);
		}
	}

}
