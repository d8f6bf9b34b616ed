/* Replacement for the maker's diagnosis common library (served by no registry): starts and stops the communication on an MCD link and translates MCD errors. It keeps which links have their communication started; no ECU bus is reached from here. */
package com.ixtatia.fusoko.common;

import asam.d.MCDDbLocation;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDInterface;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FuSoKoComm {

	/** The MCD interface a link communicates through. */
	public enum CURRENT_MCDINTERFACE {
		CAN, ETHERNET, NO_COMMUNICATION
	}

	/** The diagnostic session an ECU is in. */
	public enum CURRENT_SESSION {
		DEFAULT, EXTENDED, PROGRAMMING
	}

	private static final Set<ICAsam3dLink> STARTED_LINKS = Collections.synchronizedSet(
			Collections.newSetFromMap(new WeakHashMap<>()));

	private FuSoKoComm() {
	}

	public static void startCommEx(ICAsam3dLink link, TacticContext context, TacticModel model)
			throws CommunicationException, ControlFlowException {
		if (link == null) {
			throw new CommunicationException("No link to start the communication on");
		}
		STARTED_LINKS.add(link);
	}

	public static void stopCommEx(ICAsam3dLink link, TacticContext context, TacticModel model)
			throws CommunicationException, ControlFlowException {
		if (link == null) {
			throw new CommunicationException("No link to stop the communication on");
		}
		STARTED_LINKS.remove(link);
	}

	public static boolean isCommStarted(ICAsam3dLink link, TacticContext context, TacticModel model)
			throws CommunicationException {
		return link != null && STARTED_LINKS.contains(link);
	}

	/** NO_COMMUNICATION until the communication is started on the link; the links here are CAN links. */
	public static CURRENT_MCDINTERFACE getCurrentMcdInterface(ICAsam3dLink link) throws MCDException {
		if (link == null) {
			throw new IllegalArgumentException("link is null");
		}
		return STARTED_LINKS.contains(link) ? CURRENT_MCDINTERFACE.CAN : CURRENT_MCDINTERFACE.NO_COMMUNICATION;
	}

	/** The session can't be read from an ECU here, whether or not the communication is started. */
	public static CURRENT_SESSION getCurrentDiagnosticSession(ICAsam3dLink link, TacticContext context,
			TacticModel model) throws CommunicationException, UnsupportedParameterException {
		throw new UnsupportedParameterException("The current diagnostic session can't be read on " + link);
	}

	public static MCDDbLocation getMCDDbLocation(ICAsam3dLink link) {
		return link.getMCDDbLocation();
	}

	/** No PDU CAN interface is known here; callers then choose among the server's interfaces. */
	public static MCDInterface getPDUCANMcdInterface(ICAsam3dServer server, boolean simulation)
			throws CommunicationException {
		throw new CommunicationException("No PDU CAN interface known on " + server);
	}

	public static boolean isPDUSimulation() {
		return false;
	}

	public static CommunicationException translateMCDException(ICAsam3dLink link, MCDException exception) {
		return new CommunicationException(exception.getMessage(), exception);
	}

	public static CommunicationException translateMCDError(ICAsam3dServer server, MCDError error) {
		return toCommunicationException(error);
	}

	public static CommunicationException translateMCDError(ICAsam3dLink link, MCDError error) {
		return toCommunicationException(error);
	}

	private static CommunicationException toCommunicationException(MCDError error) {
		return new CommunicationException("MCD error " + error.getCode() + ": " + error.getCodeDescription());
	}
}
