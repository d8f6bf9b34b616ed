package com.ixtatia.flashtactic.asam;

import com.ixtatia.flashtactic.asam.caesar.FlashSessionFinderCaesar;
import com.ixtatia.flashtactic.asam.softing.FlashSessionFinderSofting;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.flashtactic.vp.copymodule.exception.InvalidChecksumException;

public interface IFlashWareLoader {

	/**
	 * Loads the given flashware onto an ECU
	 *
	 * @param flashWare
	 *            flashWare to link onto ecu
	 * @throws AsamAccessException
	 *             In case of any reading or writing error
	 * @throws InvalidChecksumException 
	 */
	void loadFlashWare(IFlashWare flashWare) throws AsamAccessException, InvalidChecksumException;

	/**
	 * This method gets data on a FlashSession from ECU and writes the data to
	 * the given flashware: - priority of the FlashSession - FlashWare type -
	 * length of the FlashSession
	 *
	 * @param flashWareToLink
	 *            flashWare to add information
	 * @throws AsamAccessException
	 *             In case of errors during reading information from connected
	 *             ECU
	 */
	void addFlashSessionData(IFlashWare flashWareToLink) throws AsamAccessException;

	/**
	 * This method links flashfiles on ECU. If a Loader is used, whcih already has
	 * loaded the files, this method will do nothing
	 *
	 * @param flashWare
	 *            flashWare to be linked
	 * @throws AsamAccessException
	 *             In case of any reading or writing error
	 */
	void loadFlashFile(IFlashWare flashWare) throws AsamAccessException,FlashwareLoaderException ;


	public static class Factory {
	

		public static IFlashWareLoader getLoader(IAsamAccess asamAccess, boolean isSkipSearchAndLink)
				throws AsamAccessException {

			// Server kind is read once and decides both the finder implementation and the flag
			// passed to the loader.
			final boolean softing = asamAccess.isSofting();

			final FlashSessionFinder flashSessionFinder;
			if (softing) {
				flashSessionFinder = new FlashSessionFinderSofting(asamAccess);
			} else {
				flashSessionFinder = new FlashSessionFinderCaesar(asamAccess);
			}
			// With isSkipSearchAndLink true, the no-op loader is returned and the physical linker
			// is never requested. The finder built above goes unused.
			return isSkipSearchAndLink ? new FlashwareLoaderSuppressionImpl()
					: new FlashwareLoaderImpl(asamAccess, asamAccess.getPhysicalFlashwareLinker(), flashSessionFinder,softing);
		}
	}
}
