/*
 * Chooses which ECUs and flashwares take part in a USB copy. getEcusToFlash keeps the ECUs that
 * have at least one flash-relevant new flashware. filterEcusMarkedWithCopyToUsb narrows them to
 * the ECUs whose data asks for a USB copy. getNewFlashwares then gathers their new flashwares.
 * Flash data for each step comes from the shared EcusForUsbContext.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

public class EcusForUsb {

	private static final IBProtocol						logger					= IBProtocol.getLogger(EcusForUsb.class);

	private final EcusForUsbContext						context;

	public EcusForUsb(EcusForUsbContext context) {
		this.context = context;
	}

	public Collection<IEcuBl> getEcusToFlash(Iterable<IEcuBl> ecus) {
		// A hash set drops duplicate ECUs from the input and keeps no particular order.
		Collection<IEcuBl> ecusToFlash = Sets.newHashSet();

		for (IEcuBl ecu : ecus) {
			Optional<FlashDataContainer> flashDataContainer = context.getFlashDataContainer(ecu);
			// An ECU that has no flash data container is never selected.
			if (!flashDataContainer.isPresent()){
				continue;
			}
			if (shouldBeFlashed(flashDataContainer.get())) {
				ecusToFlash.add(ecu);
			}
		}
		return ecusToFlash;
	}

	/**
	 * Returns true on the first flash-relevant new flashware, and false for an empty flashware
	 * list.
	 */
	private boolean shouldBeFlashed(FlashDataContainer flashDataContainer) {
		Collection<IFlashWare> flashwares = flashDataContainer.getNewFlashWares();
		for (IFlashWare flashware : flashwares) {
			if (shouldBeFlashed(flashware)) {
				return true;
			}
		}
		return false;
	}

	public Collection<IEcuBl> filterEcusMarkedWithCopyToUsb(Collection<IEcuBl> allEcusToFlash) {
		// The result is a new list in the input's iteration order, and the argument is not
		// changed.
		return allEcusToFlash.stream().filter(this::shouldCopyEcuFlashwareToUsb).collect(Collectors.toList());
	}

	/**
	 * An ECU should be considered if it has been marked for copying.
	 * 
	 * @param ecuBl
	 *            ECU to be copied to USB for flashing
	 * @return <code>true</code> if and only if ecu returns <code>true</code>
	 *         when asked for copying to USB.
	 */
	private boolean shouldCopyEcuFlashwareToUsb(IEcuBl ecuBl) {
		// The cast requires every element to also be an IEcu; any other object throws
		// ClassCastException.
		IEcu ecu = (IEcu) ecuBl;
		try {
			IbIndiaData ibIndiaData = ecu.getIbIndiaData();
			return ibIndiaData.shouldCopyFlashwareToUsbAsync();
		} catch (IndiaException e) {
			// A lookup failure is logged as a warning and the ECU is treated as not marked, so one
			// bad ECU does not stop the filtering.
			logger.warn(String.format("Could not determine if ecu (%s) should be copied on USB disk for flashing.", ecu), e);
			return false;
		}
	}

	/**
	 * Adds every new flashware of each ECU, not only the flash-relevant ones, and keeps duplicates
	 * across ECUs.
	 */
	public Collection<IFlashWare> getNewFlashwares(Iterable<IEcuBl> ecusToCopyToUsb) {
		Collection<IFlashWare> flashwaresToFlash = Lists.newArrayList();
		for (IEcuBl ecu : ecusToCopyToUsb) {
			flashwaresToFlash.addAll(extractFlashwaresToFlashFromEcu(ecu));
		}
		return flashwaresToFlash;
	}

	private Collection<IFlashWare> extractFlashwaresToFlashFromEcu(IEcuBl ecu) {
		Optional<FlashDataContainer> flashDataContainer = context.getFlashDataContainer(ecu);
		if (flashDataContainer.isPresent()) {
			return extractFlashwareListFrom(flashDataContainer.get());
		}
		// Missing flash data contributes nothing instead of failing the whole collection.
		return Collections.emptyList();
	}

	private Collection<IFlashWare> extractFlashwareListFrom(FlashDataContainer flashDataContainer) {
		return flashDataContainer.getNewFlashWares();
	}

	private boolean shouldBeFlashed(IFlashWare flashware) {
		if (flashware.getFlashingStatus().isFlashRelevant()) {
			return true;
		}
		return false;
	}

}
