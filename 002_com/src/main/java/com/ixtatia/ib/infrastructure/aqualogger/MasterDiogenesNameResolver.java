package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * An EcuManager Facade to get hold of the masterDiogenesName.
 * In more detail to ask the ecuManager for the current master Ecu. If there is
 * none resolve the initial master Ecu.
 * After resolve the diogenesName is retrieved from the ecu.
 */
public class MasterDiogenesNameResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(MasterDiogenesNameResolver.class);
	private final EcuManager ecuManager;

	public MasterDiogenesNameResolver(EcuManager ecuManager) {
		this.ecuManager = ecuManager;
	}

	/**
	 * Access ecuManager to get access the diogenesName of the "logical" master ecu.
	 * First the real master diogenesName is searched. If this is not availble the diogenesName of the initially
	 * detected master ecu is used.
	 * @return the master diogenesName or empty if none could be found
	 */
	public Optional<String> resolve() throws ControlFlowException{

		// The current master is tried first. The initial master ECU is consulted only when this
		// yields null, either because there is no master or because it has no name.
		String diogenesNameMasterEcu = resolveCurrentMasterEcu();
		if (diogenesNameMasterEcu == null) {
			logger.debug("found No masterDiogenesName null - now search initial master/entry ecu");
			diogenesNameMasterEcu = resolveInitialDiogenesName();
		}

		return Optional.ofNullable(diogenesNameMasterEcu);
	}

	/**
	 * Retrieve the masterEcu's diogenesname or null if no master ecu was found.
	 *
	 * @return diogenesName or null
	 */
	private String resolveCurrentMasterEcu() throws ControlFlowException {
		String diogenesNameMasterEcu = null;
		try {
			IEcu masterEcu = ecuManager.getMasterEcu();
			diogenesNameMasterEcu = resolveDiogenesNameFor(masterEcu);
		} catch (MissingMasterEcuException e) {
			// No master ECU is an expected state here. It is logged at info and mapped to null so
			// the fallback runs.
			logger.info(e.getMessage(), e);
		}
		return diogenesNameMasterEcu;
	}

	/**
	 * Take the initial master ecu as fallback.
	 * May return null if the initial master ecu has no assigned diogenesName.
	 * @return diogenesName of the the initial master ecu or null if there is no initial master ecu.
	 */
	private String resolveInitialDiogenesName() throws ControlFlowException{
		// Null when no initial master was detected; resolve then returns empty.
		IEcu initialMasterEcu = ecuManager.getInitialMasterEcu();
		if (initialMasterEcu != null) {
			// no current master ecu -> use the initial master ecu as fallback
			String diogenesNameMasterEcu = resolveDiogenesNameFor(initialMasterEcu);
			if (diogenesNameMasterEcu == null){
				logger.debug("found No alternative initial masterDiogensName=null");
			}

			return diogenesNameMasterEcu;
		}
		return null;
	}

	private String resolveDiogenesNameFor(IEcu masterEcu) throws ControlFlowException {
		// May return null. A ControlFlowException passes to the caller uncaught.
		return masterEcu.getDiogenesName();
	}

}
