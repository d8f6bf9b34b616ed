/*
 * Switches an ECU to Ethernet or CAN only when the requested interface is not already connected.
 * If it is already connected, only the India ASAM link is relinked, with no communication restart.
 * Only a real Ethernet switch counts as a new activation try. Either way, the finally block
 * records the requested interface in the context, even when the switch throws.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamComInterfaceType;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.doip.EcuFlashProcessDataDoip;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class DoipEthernetModul extends DoipEthernetBase implements IDoipEthernetModul {

	private final static IBProtocol logger = IBProtocol.getLogger(DoipEthernetModul.class);

	DoipEthernetModul(final DoipEcuHelperContext ecuContext) {
		super(ecuContext);
	}

	@Override
	public void switchEcuToEthernetInterface(IProgressPresenter doipProgressBar)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		try {
			if (isEthernetInterfaceInUse()) {
				String message = "switch from can=>ethernet interface was done before - switch is not necessary";
				// The link is relinked even though Ethernet is already up; if that relink throws,
				// the warning below is never logged.
				trySwitchIndiaAsamLinkToEthernet();
				logger.warn(this.getTitle(), message);
			}
			else {
				if (isCanInterfaceInUse()) {
					logger.info("Before switch ecu to ethernet interface => can interface is in use.");
				}
				EcuFlashProcessDataDoip ecuFlashProcessDataDoip = getEcuFlashProcessDataDoip();
				// The index is raised before the attempt, so a failed attempt is still counted; a
				// failed start additionally passes FOUR to the try index in the base class.
				ecuFlashProcessDataDoip.incrementActivateDoipTryIndex();
				doSwitchEcuToEthernet(doipProgressBar);
				logger.logSeparationLong();
			}
		}
		finally {
			super.setRequiredComInterface(AsamComInterfaceType.ETHERNET);
		}
	}

	@Override
	public void switchEcuToCanInterface(IProgressPresenter doipProgressBar)
			throws AsamAccessException, ControlFlowException, EcuBlServiceException {
		try {
			if (isCanInterfaceInUse()) {
				String message = "switch from ethernet=>can interface was done before - switch is not necessary";
				logger.warn(this.getTitle(), message);
				trySwitchIndiaAsamLinkToCan();
			}
			else {
				if (isEthernetInterfaceInUse()) {
					logger.info("Before switch ecu to can interface => ethernet interface is in use.");
				}
				doSwitchEcuToCanInterface(doipProgressBar);
			}
		}
		finally {
			super.setRequiredComInterface(AsamComInterfaceType.CAN);
		}
	}

}
