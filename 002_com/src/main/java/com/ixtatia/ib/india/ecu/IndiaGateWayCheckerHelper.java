/*
 * Resolves a gateway ECU address relative to a tool's URL and checks what atom sits at the result.
 * Both lookups build the URL the same way in createUrl. checkIsGateWayAnSelector catches lookup
 * and URL errors and answers false. getGatewayComponentForEcuUrl lets those errors propagate and
 * returns null when no Component is found.
 */
package com.ixtatia.ib.india.ecu;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.net.MalformedURLException;
import java.net.URL;

final class IndiaGateWayCheckerHelper {
	private static final IBProtocol logger = IBProtocol.getLogger( IndiaGateWayCheckerHelper.class );

	private IndiaGateWayCheckerHelper() {
		// should not be instantiated outside of class
	}

	static boolean checkIsGateWayAnSelector(IbEcuToolIF tool, String gatewayEcuUrl) throws ControlFlowException {
		try {
			final URL gatewayUrl = createUrl(tool, gatewayEcuUrl);
			Selector gatewaySelector = IndiaEdgeCasesSync.getAtomWithUrl(gatewayUrl.toString(), Selector.class);
			// A non-null result means an atom of type Selector exists at the gateway URL.
			if (null != gatewaySelector) {
				return true;
			}
		} catch (final IndiaAccessException | MalformedURLException e) {
			logger.debug( e.getMessage(), e );
		}
		return false;
	}

	static String getGatewayComponentForEcuUrl(IbEcuToolIF tool, String gatewayEcuUrl) throws IndiaAccessException, ControlFlowException, MalformedURLException {
		final URL gatewayUrl = createUrl(tool, gatewayEcuUrl);
		final Component component = IndiaEdgeCasesSync.getAtomWithUrl( gatewayUrl.toString(), Component.class );

		if (component != null) {
			return component.getUrlString();
		}
		return null;
	}

	private static URL createUrl(IbEcuToolIF tool, String gatewayEcuUrl) throws MalformedURLException {
		final String urlString = tool.getUrlString();
		String[] split = urlString.split("#SG");
		final URL gatewayUrl = new URL(split[0] + gatewayEcuUrl);
		logger.info("SG URL=" + gatewayUrl.toExternalForm());
		return gatewayUrl;
	}

}
