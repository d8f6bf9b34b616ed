/*
 * Wraps the FIN write steps for one ECU. Each method looks up the ECU's IbIndiaData through the
 * base class and then either reports whether an optional authored element exists or runs it. The
 * preparation tactic, a SetStringTactic, goes to the business layer's sub-tactic executor. The
 * write service, taken from the authored VIN write tactic, goes to the ECU's synchronous pub-comm
 * error-check executor in MMI mode. The execute methods call Optional.get without a check, so
 * callers should ask the matching is...Present method first; an absent element makes get throw
 * NoSuchElementException.
 */
package com.ixtatia.ib.india.scn;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.util.Optional;

public class IndiaFinUtil extends AbstractIndiaBaseUtil {

	/**
	 * Constructor.
	 * 
	 * @param indiaBlService the {@link IndiaBusinessLayerService}
	 */
	public IndiaFinUtil(IndiaBusinessLayerService indiaBlService) {
		super(indiaBlService);
	}

	public boolean isFinWritePreparationTacticPresent(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getSetValueTacticFin(ecu).isPresent();
	}

	public void executeFinWritePreparationTactic(IEcuBl ecu) throws ControlFlowException, DataAccessException, TacticException {
		ISubTacticExecutor subTacticExecutor = getIndiaBlService().getSubTacticExecutor();
		subTacticExecutor.executeTacticSync(getSetValueTacticFin(ecu).get());
	}

	public boolean isFinWriteServicePresent(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getVinWriteService(ecu).isPresent();
	}

	public void executeFinWriteService(IEcuBl ecu) throws DataAccessException, ControlFlowException, TacticException {
		// Only the diagnostic primitive of the VIN write tactic is sent, not the tactic itself,
		// and it runs in MMI error-check mode.
		ICAsam3dDiagComPrimitive primitive = getVinWriteService(ecu).get().getService();
		getIndiaBlService().getPubCommErrorCheckExecutorSync(ecu)
				.executeSyncDiagCommPrimitive(PubCommErrorCheckMode.MMI, primitive);
	}

	private Optional<SetStringTactic> getSetValueTacticFin(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getIbIndiaData(ecu).getSetValueTacticFin();
	}
	
	private Optional<Asam3dCallGeneralServiceTactic> getVinWriteService(IEcuBl ecu) throws DataAccessException, ControlFlowException {
		return getIbIndiaData(ecu).getVinWriteService();
	}

}
