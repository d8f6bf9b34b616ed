/*
 * Selects ECUs and their flashware for copying to USB. getEcusToFlash keeps ECUs whose flash data
 * container has at least one flash-relevant new flashware. filterEcusMarkedWithCopyToUsb narrows
 * those to the ones the business layer marks for asynchronous USB copy. getNewFlashwares gathers
 * every new flashware of the given ECUs. Flash data containers are obtained through
 * EcusForUsbContext.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.BusinessLayerService;

public class EcusForUsb {

	private static final IBProtocol logger = IBProtocol.getLogger(EcusForUsb.class);
	private final EcusForUsbContext context;

	public EcusForUsb(EcusForUsbContext context) {
		this.context = context;
	}

	public Collection<IEcuBl> getEcusToFlash(final Iterable<IEcuBl> ecus) {
		// A hash set drops duplicate ECUs and does not keep the input order.
		Collection<IEcuBl> ecusToFlash = Sets.newHashSet();
		for (IEcuBl ecu : ecus) {
			final Optional<EcuFlashDataContainer> flashDataContainer = this.context.getFlashDataContainer(ecu);
			// ECUs without a container, or with no flash-relevant new flashware, are skipped.
			if (!flashDataContainer.isPresent() || !shouldBeFlashed(flashDataContainer.get())) {
				continue;
			}
			ecusToFlash.add(ecu);
		}
		return ecusToFlash;
	}

	/**
	 * Returns true as soon as one new flashware is flash-relevant; an empty flashware collection
	 * gives false.
	 */
	private boolean shouldBeFlashed(final EcuFlashDataContainer flashDataContainer) {
		final Collection<IFlashWare> flashwares = flashDataContainer.getNewFlashWares();
		for (IFlashWare fw : flashwares) {
			if (shouldBeFlashed(fw)) {
				return true;
			}
		}
		return false;
	}

	public Collection<IEcuBl> filterEcusMarkedWithCopyToUsb(Collection<IEcuBl> allEcusToFlash) {
		// Keeps the input order in a list; ECUs whose data cannot be read are left out.
		return allEcusToFlash.stream().filter(this::shouldCopyEcuFlashwareToUsb).collect(Collectors.toList());
	}

	private boolean shouldCopyEcuFlashwareToUsb(IEcuBl ecu) {
		try {
			IbIndiaData ibIndiaData = ServiceRegistry.INSTANCE.getService(BusinessLayerService.class).getIbIndiaData(ecu);
			boolean shouldCopyFlashwareToUsbAsync = ibIndiaData.shouldCopyFlashwareToUsbAsync();
			return shouldCopyFlashwareToUsbAsync;
		} catch (DataAccessException e) {
			logger.warn(String.format("Could not determine if ecu (%s) should be copied on USB disk for flashing.", ecu),
					e);
			return false;
		}
	}

	public Collection<IFlashWare> getNewFlashwares(Iterable<IEcuBl> ecusToCopyToUsb) {
		Collection<IFlashWare> flashwaresToFlash = Lists.newArrayList();
		// Flashwares are appended per ECU without filtering by flash relevance, and duplicates are
		// kept.
		for (IEcuBl ecu : ecusToCopyToUsb) {
			flashwaresToFlash.addAll(extractFlashwaresToFlashFromEcu(ecu));
		}
		return flashwaresToFlash;
	}

	private Collection<IFlashWare> extractFlashwaresToFlashFromEcu(IEcuBl ecu) {
		Optional<EcuFlashDataContainer> flashDataContainer = this.context.getFlashDataContainer(ecu);
		if (flashDataContainer.isPresent()) {
			return extractFlashwareListFrom(flashDataContainer.get());
		} else {
			return Collections.emptyList();
		}
	}

	private Collection<IFlashWare> extractFlashwareListFrom(EcuFlashDataContainer flashDataContainer) {
		return flashDataContainer.getNewFlashWares();
	}

	private boolean shouldBeFlashed(final IFlashWare flashware) {
		return flashware.getFlashingStatus().isFlashRelevant();
	}
}
