/* Replacement for the maker's ping library (served by no registry): the ping tactic, which asks the vehicle's ECUs who is there. It holds its ECUs in a folder and keeps the ECUs found by its last
 * run: an ECU answers when the host has opened a link to it on its MCD-3D server (the logical link named as the ECU) and a diag com primitive executes on that link; the ping leaves the communication
 * started on the links of the ECUs that answered, and hands the ECUs found to the session's ping service. */
package com.ixtatia.fusoko.ping;

import asam.d.MCDAccessKeys;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;

import caesar.asam.d.MCDLogicalLink;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.ping.PingServiceImpl;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dServer;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ping extends ContainerTacticSupport {

	private static final long serialVersionUID = 1L;

	/** The primitive the ping sends to each ECU. */
	private static final String TESTER_PRESENT = "DiagnServi_TesterPresent";

	private Map<String, FoundEcu> lastPingResult = new HashMap<>();

	/** The folder holding the ECUs this ping can ask. */
	public SimpleInternalFolder getAllPingEcusFolder() {
		return findChild(SimpleInternalFolder.class);
	}

	/** Asks the ECUs (all enabled ones of its folder when null); the ECUs that answer make up the last ping result. */
	public void execute(TacticContext context, TacticListener listener, List<PingEcu> ecus, PingOptions options) throws Exception {
		lastPingResult = new HashMap<>();
		Asam3dServer server = getSession() == null ? null : getSession().getService(Asam3dServer.class);
		List<PingEcu> asked = ecus != null ? ecus : getAllPingEcusFolder().getEnabledContents(PingEcu.class);
		for (PingEcu ecu : asked) {
			Asam3dLink link = server == null ? null : server.getOpenLink(ecu.getIdentifier());
			MCDLogicalLink logicalLink = link == null ? null : link.getMCDLogicalLink();
			if (logicalLink == null) {
				continue;
			}
			try {
				MCDDiagComPrimitive testerPresent = logicalLink.createDiagComPrimitiveByName(TESTER_PRESENT);
				testerPresent.executeSync();
				logicalLink.removeDiagComPrimitive(testerPresent);
				MCDAccessKeys variants = logicalLink.getIdentifiedVariantAccessKeys();
				String variant = variants.getCount() > 0 ? variants.getItemByIndex(0).getEcuVariant() : null;
				lastPingResult.put(ecu.getIdentifier(), new FoundEcu(ecu.getIdentifier(), variant != null ? new Variant(variant, false) : null));
				FuSoKoComm.startCommEx(link, context, this);
			} catch (MCDException e) {
				// the ECU does not answer
			}
		}
		Object pingService = getSession() == null ? null : getSession().getService(PingService.SERVICE_SELECTOR);
		if (pingService instanceof PingServiceImpl) {
			((PingServiceImpl) pingService).pinged(lastPingResult);
		}
		execute(context, listener);
	}

	public Map<String, FoundEcu> getLastPingResult() {
		return lastPingResult;
	}
}
