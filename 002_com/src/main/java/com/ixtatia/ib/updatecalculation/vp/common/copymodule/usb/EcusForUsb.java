/*
 * Selects the vehicle ECUs whose flash data container holds at least one new flash-relevant
 * flashware. It then narrows them to the ECUs flagged for asynchronous USB copying and gathers
 * their new flashwares. EcusForUsbContext supplies the per-ECU flash data and the copy flag. The
 * three public methods can be chained in that order, each taking the previous result.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Provides methods to determine the ECUs which should be copied on an USB
 * disk for async flashing.
 */
public class EcusForUsb {
	private static final IBProtocol logger = IBProtocol.getLogger( EcusForUsb.class );
	private final EcusForUsbContext context;

	public EcusForUsb( EcusForUsbContext context ) {
		this.context = context;
	}

	/**
	 * Returns the ECUs which have new flashwares that should be flashed.
	 */
	public Collection<IEcuBl> getEcusToFlash( Iterable<IEcuBl> ecus ) {
		// A hash set, so an ECU listed twice in the input appears once, and the result has no
		// defined order.
		Collection<IEcuBl> ecusToFlash = Sets.newHashSet();
		for( IEcuBl ecu : ecus ) {
			Optional<EcuFlashDataContainer> ecuFlashDataContainer = context.getFlashDataContainer( ecu );
			// ECUs without a flash data container are skipped rather than treated as an error.
			if( ecuFlashDataContainer.isEmpty() ) {
				continue;
			}

			if (shouldBeFlashed(ecuFlashDataContainer.get())) {
				ecusToFlash.add(ecu);
			}
		}

		return ecusToFlash;
	}

	/**
	 * Returns true as soon as one new flashware is flash-relevant; an ECU with no new flashwares
	 * yields false.
	 */
	private boolean shouldBeFlashed(EcuFlashDataContainer ecuFlashDataContainer) {
		Collection<IFlashWare> flashwares = ecuFlashDataContainer.getNewFlashWares();
		for (IFlashWare flashware : flashwares) {
			if (shouldBeFlashed(flashware)) {
				return true;
			}
		}
		return false;
	}

	public Collection<IEcuBl> filterEcusMarkedWithCopyToUsb( Collection<IEcuBl> allEcusToFlash )
	{
		// Keeps the input order and returns a list; ECUs whose flag cannot be read are dropped.
		return allEcusToFlash.stream().filter( this::shouldCopyEcuFlashwareToUsb ).collect( Collectors.toList() );
	}

	private boolean shouldCopyEcuFlashwareToUsb( IEcuBl ecu )
	{
		try
		{
			return context.shouldCopyFlashwareToUsbAsync( ecu );
		}
		catch( DataAccessException e )
		{
			logger.warn( String.format( "Could not determine if ecu (%s) should be copied on USB disk for flashing.", ecu ), e );
			// A failed lookup counts as "do not copy", so one unreadable ECU does not stop the
			// filtering of the others.
			return false;
		}
	}

    /**
     * Returns new flashwares for specified ECUs.
     */
	public Collection<IFlashWare> getNewFlashwares(Iterable<IEcuBl> ecusToCopyToUsb) {
		 // Collects every new flashware of each ECU in input order, without the flash-relevance
		 // check that getEcusToFlash applies.
		 Collection<IFlashWare> flashwaresToFlash = Lists.newArrayList();
		 for( IEcuBl ecu : ecusToCopyToUsb ) {
			 flashwaresToFlash.addAll( extractFlashwaresToFlashFromEcu( ecu ) );
		}

		return flashwaresToFlash;
	}

	private Collection<IFlashWare> extractFlashwaresToFlashFromEcu( IEcuBl ecu ) {
		Optional<EcuFlashDataContainer> ecuFlashDataContainer = context.getFlashDataContainer( ecu );
		if (ecuFlashDataContainer.isPresent()) {
		    return extractFlashwareListFrom(ecuFlashDataContainer.get() );
        }

		// An ECU without a container contributes nothing.
		return Collections.emptyList();
	}

    private Collection<IFlashWare> extractFlashwareListFrom (EcuFlashDataContainer ecuFlashDataContainer ) {
        return ecuFlashDataContainer.getNewFlashWares();
    }

	private boolean shouldBeFlashed( IFlashWare flashware ) {
        return flashware.getFlashingStatus().isFlashRelevant();
    }
}
