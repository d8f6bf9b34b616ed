/*
 * Builds a Cebas manager for a VSM ECU from services gathered from the master-ECU init task
 * context. It first assembles a Cebas context from the ECU utility context returned by the task
 * context's build(). It adds the view manager, the action steps manager, a target backend id
 * provider and the ECU manager, and passes in the ECU and the ETM flag. That context then goes to
 * CebasManagerCreator together with the task context's session ECU utility context.
 */
package com.ixtatia.ib.main.sessioninit.initcebasvsmtask;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.main.sessioninit.util.CebasContextBuilder;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasManagerAndEnviromentCreator {

	private final InitVehicleMasterEcuTaskContext taskContext;

	public CebasManagerAndEnviromentCreator(InitVehicleMasterEcuTaskContext taskContext) {
		this.taskContext = taskContext;
	}

	public ICebas create(IEcu vsmEcu, boolean hasETM) throws ControlFlowException, AsamAccessException, IbSessionException {
		return createCebasManagerAndContext(vsmEcu, hasETM);
	}

	private ICebas createCebasManagerAndContext(IEcu vsmEcu, boolean hasETM) throws ControlFlowException, AsamAccessException, IbSessionException {

		EcuUtilityContext ecuUtilityContextCebasEnviroment = taskContext.build();
		IViewManager viewManager = taskContext.getCommonServiceClient().getViewManager();
		IbActionStepsManager ibActionStepsManager = taskContext.getCommonServiceClient().getIbManager().getIbActionStepsManager();
		ITargetBackendIdProvider targetBackendIdProvider = taskContext.createTargetBackendIdProvider();
		EcuManager ecuManager = taskContext.getCommonServiceClient().getEcuManager();

		// The ECU and the ETM flag reach only the context builder; the manager creator receives
		// them only through the built context.
		ICebasContext cebasContext = new CebasContextBuilder(ecuUtilityContextCebasEnviroment, ecuManager, viewManager,
				targetBackendIdProvider, ibActionStepsManager).create(vsmEcu, hasETM);

		// Unlike the build() result used for the Cebas environment, this is the task context's
		// getEcuUtilityContext() value, and it is handed to the manager creator.
		EcuUtilityContext ecuUtilityDataSession = taskContext.getEcuUtilityContext();

		return new CebasManagerCreator(cebasContext).create(ecuUtilityDataSession);
	}
}
