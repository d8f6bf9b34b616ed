/*
 * Narrows an ECU's flashware list to the entries that belong in a flashware calculation request.
 * The list is first collapsed to one entry per flashware id and ZGS. Each remaining entry is then
 * dropped if the debug ini names it, or if fingerprinting is active for the ECU and the entry is
 * not valid. The ECU state and the service access come only through the FlashwareFilterContext
 * passed at construction.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlashwareFilter
{


	private static final IBProtocol logger = IBProtocol.getLogger(FlashwareFilter.class);

	private final FlashwareFilterContext moduleContext;

	public FlashwareFilter(FlashwareFilterContext context) {
		moduleContext = context;
	}

	/**
	 * Returns a new list and leaves the input untouched, ordered by the first appearance of each
	 * id-and-ZGS key. The debug ini check runs before the fingerprint check, so a key matched by
	 * both is logged only with the debug ini message.
	 */
	public EcuContextFlashwareList getFilteredFlashWareListForFlashwareCalculationRequest(final EcuContextFlashwareList flashWareList) throws ControlFlowException
	{
		EcuContextFlashwareList retFilteredFlashWareList = new EcuContextFlashwareList();

		final EcuContextFlashwareList filteredFlashWareList = filterRedundantFlashWareList(flashWareList);
		for (final IEcuContextFlashware flashwareKey : filteredFlashWareList) {

			String flashwareIdLogging = flashwareKey.getFlashwareIdLogging();
			if (checkFilterFlashwareKeyForVpRequestViaDebugIni(flashwareKey)) {
				String message = "Debug.ini filtered Flashware number ==> remove Flashware number for VP request id=%s";
				logger.warn(String.format(message, flashwareIdLogging));
				continue;
			}

			// The fingerprint state is read from the context anew for every key, so the service is
			// asked once per entry rather than once per call.
			boolean removeFlashwareKey = (moduleContext.isFingerprintActivated() && !flashwareKey.isValid());
			if(removeFlashwareKey) {
				String message = "FlashWarekey format/fingerprint NOK ==> ==> remove Flashware number for VP request id=%s";
				logger.warn(String.format(message, flashwareIdLogging));
				continue;
			}

			retFilteredFlashWareList.add(flashwareKey);
		}
		return retFilteredFlashWareList;
	}


	/** returns true if the flashwarekeyID is contained in the remove flash keys list
	 * and the flashwarekeyID should be filtered for the VP Request*/
	private boolean checkFilterFlashwareKeyForVpRequestViaDebugIni(final IEcuContextFlashware flashwareKey)
	{
		final String flashWareId = flashwareKey.getPartnumber().getMainPart();
		final String flashWareIdAndZgs = flashwareKey.getFlashWareIdAndZgs();

		final List<String> removeFlashKeysFromVpDebugIniList = moduleContext.getRemoveFlashKeysFromVPRequestDebugIni();

		// A key is filtered when the list holds either its full id-and-ZGS string or only the main
		// part of its part number, so one main-part entry removes every ZGS of that flashware.
		if(removeFlashKeysFromVpDebugIniList.contains(flashWareIdAndZgs)
				|| removeFlashKeysFromVpDebugIniList.contains(flashWareId))
			return true;

		return false;
	}

	/**
	 * Keeps one entry per flashware id and ZGS. A later duplicate replaces the kept entry
	 * if it is used for the ECU version ident view.
	 * 
	 * @param flashWareList {@link EcuContextFlashwareList}
	 * @return {@link EcuContextFlashwareList}
	 */
	private EcuContextFlashwareList filterRedundantFlashWareList(final EcuContextFlashwareList flashWareList) {
		final Map<String, IEcuContextFlashware> map = new LinkedHashMap<>();

		for (final IEcuContextFlashware ecuContextFlashWare : flashWareList) {
			final String key = ecuContextFlashWare.getFlashWareIdAndZgs();

			// Example: entries A1, A2 (with the view flag) and A3 (without it) share one key,
			// which leaves A2 kept. The key keeps the position of A1, because replacing a value in
			// a LinkedHashMap does not move it.
			if (map.containsKey(key)) {
				if(ecuContextFlashWare.isUsedForEcuVersionIdentView())
					map.put(key, ecuContextFlashWare);
			} else {
				map.put(key, ecuContextFlashWare);
			}
		}

		EcuContextFlashwareList filteredFlashWareList = new EcuContextFlashwareList();
		filteredFlashWareList.addAll(map.values());
		return filteredFlashWareList;
	}

}
