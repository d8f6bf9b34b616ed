/*
 * Keeps a stack of FIN log data for one FIN, where the top entry is the current log used by all
 * reads. create builds the first entry from freshly built extension data, and callers push and pop
 * further entries around their calculations. The current top can be serialized and appended to the
 * session protocol, or examined for the VP status and fitting software.
 */
package com.ixtatia.ib.updatecalculation.vp.util.finlog;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.infrastructure.finlog.FinLogBuilder;
import com.ixtatia.ib.infrastructure.finlog.FinLogConverter;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogEcuSection;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogExtensionData;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;

import java.io.IOException;
import java.util.List;
import java.util.Stack;

/**
 * Provides and Wraps FinLogData for all calculations.
 */
public final class FinLogProvider {

	private static final IBProtocol logger = IBProtocol.getLogger(FinLogProvider.class);

	/**
	 * Stack.add appends at the top, so addFinLogData behaves like push and the newest entry is
	 * what peek returns.
	 */
	private final Stack<IFinLogData> finlogStack = new Stack<IFinLogData>();

	private final String fin;
	private final String sessionToken;

	private FinLogProvider(final String fin, final String sessionToken) {

		this.fin = fin;
		this.sessionToken = sessionToken;
	}

	/**
	 * Creates the provider holding the initial FinLog for the given FIN.
	 */
	public static FinLogProvider create(final String fin) throws RdsCatalogueNotAvailableException {

		// Null when no session token is current; it is still logged and passed on to appendFinlog.
		final String sessionToken = IBProtocolManager.getManagerInstance().getCurrentSessionToken()
				.orElse(null);

		logger.info("Using session token for FinLogProvider: " + sessionToken);
		final FinLogProvider flp = new FinLogProvider(fin, sessionToken);
		final IFinLogExtensionData data = FinLogExtensionDataProvider.buildData();

		final FinLogBuilder finlogBuilder = new FinLogBuilder(data);
		flp.addFinLogData(finlogBuilder.build());

		return flp;
	}

	public void tryReattachFinlog(final String prefix) {
		try {

			// Conversion and append share one try, so an IOException from either is logged as a
			// warning and not rethrown.
			final String convertToString = new FinLogConverter().convertToString(this.getFinLogData());

			IBProtocolManager.getManagerInstance().appendFinlog(convertToString, this.fin, prefix, this.sessionToken);
		} catch (IOException ioe) {
			logger.warn("Could not append FINLOG to file!", ioe);
		}
	}

	/**
	 * Stack.peek throws EmptyStackException if every entry has been popped, including the one
	 * added by create.
	 */
	public IFinLogData getFinLogData() {
		return finlogStack.peek();
	}

	public void addFinLogData(final IFinLogData finLogData) {
		finlogStack.add(finLogData);
	}

	public void removeLastFinLogData() {
		finlogStack.pop();
	}

	public String getFin() {
		return fin;
	}

	public VpStatusResult extractVpStatusResultFromFinLog() {
		VpStatusResult vpStatus = VpResultExtractor.extractVpStatusResultFrom(this.getFinLogData());
		return vpStatus;
	}
	
	/**
	 * Checks whether the ecusection has a fitting software on a flash-id basis.
	 * @return true if none found, false if at least one software was found.
	 */
	public boolean isNoFittingSwFound() 
	{
		IFinLogData finLogData = this.getFinLogData();
		List<IFinLogEcuSection> ecuSections = finLogData.getEcuSections();
		
		// Returns false at the first section with non-whitespace fitting flash software; an empty
		// section list yields true.
		for(IFinLogEcuSection ecuSection : ecuSections) {
			String fittingFlashSW = ecuSection.getFittingFlashSW();
			if(StringUtils.isNotWhitespace(fittingFlashSW)) {
				return false;
			}
		}
		
		return true;		
	}
}
