/*
 * Reads the VIN from the input folder, starts a vehicle-information module for it and reacts to
 * the result that the inner result handler receives. When the result carries response data, the
 * handler first writes the equipment codes, the stolen flag and the series into the output folder,
 * then reports success, abort or error to the outer listener. A stolen vehicle instead opens an
 * error dialog, and the user's choice there decides the outcome. Both the module result and the
 * dialog can call process again, which rereads the VIN and starts a fresh module.
 */
package com.ixtatia.ib.india.function.functions;

import com.ixtatia.ib.common.abortutil.IbAbortCauseFromGui;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleStateAdapter;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationModuleWorkerQueue;
import com.ixtatia.ib.domain.backend.vehicleInformation.VehicleInformationResult;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.List;

/** Liest die Fahrzeuginformationen über ein Modul ein und schreibt sie in den Ausgangscontainer. **/

public class GetVehicleInformationFunction {

	/** Logger für diese Klasse. */
	private static final IBProtocol logger = IBProtocol.getLogger(GetVehicleInformationFunction.class);

	/**
	 * Source of the VIN, which is read again on every call of process.
	 */
	private final SimpleInternalFolder inputFolder;

	/**
	 * Target for equipmentCodes, vehicleStolen and series; if an entry cannot be reached there,
	 * the write is only logged and the run goes on.
	 */
	private final SimpleInternalFolder outputFolder;

	/** IBGui. */
	private final IViewManager viewManager;

	/**
	 * Receives the outcome of a run: success, abort or error.
	 */
	private final FunctionListener<Void, Exception> outerListener;
	
	/**
	 * Stays null and is passed unchanged to every module that process creates.
	 */
	@SuppressWarnings("null")
	private final String diogenesName = null;

	/**
	 * VIN of the latest process call, overwritten on each retry.
	 */
	private String vin;

	/**
	 * Only stores the references; nothing is read or started until process is called.
	 */
	public GetVehicleInformationFunction(final SimpleInternalFolder inputFolder,
			final SimpleInternalFolder outputFolder, final IViewManager viewManager,
			final FunctionListener<Void, Exception> outerListener) {
		this.inputFolder = inputFolder;
		this.outputFolder = outputFolder;
		this.viewManager = viewManager;
		this.outerListener = outerListener;
	}

	/**
	 * Startet das Process der Fahrzeuginformationen über ein Modul.
	 */
	public void process() {
		try {
			vin = getVin();
		} catch (IndiaAccessException e) {
			outerListener.functionError(e);
			return;
		}
		// A new module and a new result handler are created on each call, so a retry does not
		// reuse the previous module.
		VehicleInformationModuleWorkerQueue asyncModule = new VehicleInformationModuleWorkerQueue(viewManager,
				vin, diogenesName);
		// The handler is registered before execute is called, and it is the only place where a
		// module run is ended.
		asyncModule.addModuleListener(new VehicleInformationModuleResultHandler());
		asyncModule.execute();
	}

	/**
	 * Listener für die Rückgabewerte des Moduls.
	 */
	private final class VehicleInformationModuleResultHandler
			extends ModuleStateAdapter<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> {

		/** Logger für diese Inner Class. */
		private final IBProtocol log = IBProtocol.getLogger(VehicleInformationModuleResultHandler.class);

		/** {@inheritDoc} */

		@Override
		public void processEvent(
				final ModuleEvent<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> moduleEvent) {
			// The result selects the reaction below; the response data are read separately in
			// fillOutputFolder.
			final VehicleInformationResult result = moduleEvent.getResult();
			log.info("Vehicle-Information-Module-Result: <b>" + result + "</b>");
			// This runs before the switch, so output entries are written for every result that has
			// data, including ABORT, RETRY_STATE and unknown results.
			fillOutputFolder(moduleEvent);
			switch (result) {
			case OK:
				outerListener.functionSuccessful(null);
				break;
			case ABORT:
				log.warn("User selected abort.");
				outerListener.functionAborted(new IbAbortCauseFromGui("Abbruch durch User!"));
				break;
			// The outer listener is not called here; the dialog's handler calls it once the user
			// has chosen.
			case VEHICLE_STOLEN:
				showVehicleStolen();
				break;
			// Starts over from the VIN read; the outer listener gets no outcome for this attempt.
			case RETRY_STATE:
				log.info("User selected retry.");
				process();
				break;
			// Any other result ends the run as an error, with an exception that carries no
			// message.
			default:
				outerListener.functionError(new Exception());
				break;
			}
		}

		/**
		 * Without response data nothing is written, and the output entries keep their previous
		 * values.
		 */
		private void fillOutputFolder(
				final ModuleEvent<VehicleInformationResult, BackendResponseData.GetExtendedVehicleInfoResponse> moduleEvent) {
			final BackendResponseData.GetExtendedVehicleInfoResponse data = moduleEvent.getData();
			if (data != null) {
				fillEquipmentCodes(data);
				fillVehicleMarkedAsLocked(data);
				fillSeries(data);
			}
		}

		/**
		 * Example: codes A1, B2 and C3 are stored as "A1|B2|C3". A missing equipmentCodes entry is
		 * only logged, and the other fields are still filled.
		 */
		private void fillEquipmentCodes(final BackendResponseData.GetExtendedVehicleInfoResponse data) {
			StringVariableAtom equipmentCodes;
			try {
				equipmentCodes = IndiaAccessWithRelativePath.getEnabledAtom(outputFolder,
						"equipmentCodes", StringVariableAtom.class);
				List<String> equipmentCodesAsString = Lists.newArrayList();
				for (BackendResponseData.EquipmentCode equipmentCode : data.getEquipmentCodes()) {
					equipmentCodesAsString.add(equipmentCode.getCode());
				}
				equipmentCodes.setStringValue(Joiner.on('|').join(equipmentCodesAsString));
			} catch (IndiaAccessException e) {
				logger.error("StringVariable: equipmentCodes is not available in response folder of IbFunctionTactic.",
						e);
			}
		}

		private void fillVehicleMarkedAsLocked(final BackendResponseData.GetExtendedVehicleInfoResponse data) {
			BooleanVariable vehicleStolen;
			try {
				vehicleStolen = IndiaAccessWithRelativePath.getEnabledAtom(outputFolder,
						"vehicleStolen", BooleanVariable.class);
				// The flag is stored whatever the module result is; only the VEHICLE_STOLEN result
				// opens the dialog.
				vehicleStolen.setBooleanValue(data.isVehicleMarkedAsLocked());
			} catch (IndiaAccessException e) {
				logger.error("BooleanVariable: vehicleStolen is not available in response folder of IbFunctionTactic.",
						e);
			}
		}

		/**
		 * Writes the series as received; a missing entry is only logged.
		 */
		private void fillSeries(final BackendResponseData.GetExtendedVehicleInfoResponse data) {
			StringVariableAtom series;
			try {
				series = IndiaAccessWithRelativePath.getEnabledAtom(outputFolder, "series",
						StringVariableAtom.class);
				series.setStringValue(data.getSeries());
			} catch (IndiaAccessException e) {
				String message = "StringVariable: series is not available in response folder of IbFunctionTactic.";
				logger.error(message, e);
			}
		}

		/**
		 * Module exceptions end the run as an error, with no retry offered.
		 */
		@Override
		public void processException(final Exception e) {
			outerListener.functionError(e);
		}
	}

	/**
	 * UserActionOnError-Listener für showVehicleStolen.
	 */
	private class GetVehicleInformationUserActionErrorHandler implements IUserActionOnErrorListener {

		/**
		 * Gets the user's choice; showVehicleStolen passes the function's own outer listener here.
		 */
		private final FunctionListener<Void, Exception> outerListener;

		public GetVehicleInformationUserActionErrorHandler(final FunctionListener<Void, Exception> outerListener) {
			this.outerListener = outerListener;
		}

		@Override
		public void selectedAction(final WorkflowBehavior selected) {
			// Only CONTINUE_DESPITE_ERROR counts as success; STOP_PROCESS and any other choice
			// both end in an error whose exception has no message.
			switch (selected) {
			case CONTINUE_DESPITE_ERROR:
				logger.info("Process is okay.");
				outerListener.functionSuccessful(null);
				break;
			// Calls the enclosing function's process, so the VIN is read again and a new module
			// starts.
			case RETRY:
				logger.info("User selected retry.");
				process();
				break;
			case STOP_PROCESS:
				logger.info("Process is stoped.");
				outerListener.functionError(new Exception());
				break;
			default:
				logger.error("Definite fail, no retry selected by user.");
				outerListener.functionError(new Exception());
				break;
			}
		}
	}

	/**
	 * Gui zur Anzeige, dass das Fahrzeug im System als Diebstahl gesperrt ist.
	 */
	private void showVehicleStolen() {
		// The error comes from a fixed central definition; no data from the response goes into it.
		IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_VEHICLE_STOLEN).build();

		ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();

		// The presenter is obtained from the GlobalBusinessLayerService in the service registry,
		// so that service must be registered before a stolen vehicle is reported.
		IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
				.getGuiBlService().createErrorPresenter(uiContext);

		IUserActionOnErrorListener resultListener = new GetVehicleInformationUserActionErrorHandler(outerListener);
		// The run stays open until the handler receives the user's choice.
		errorPresenter.showError(resultListener, true, true);

	}
	
	/** Liest VIN aus dem Eingangscontainer: VIN. */
	public String getVin() throws IndiaAccessException {
		// A failed read is passed on to the caller, which reports it and does not go on.
		return getIndiaStringValue(inputFolder, "VIN");
	}

	/** Holt den String-Wert über einen definierten Pfad. */
	private String getIndiaStringValue(final SimpleInternalFolder inputFolder, final String request)
			throws IndiaAccessException {
		// The entry is resolved relative to the given folder; a failed read raises
		// IndiaAccessException.
		return IndiaAccessWithRelativePath.readString(inputFolder, request);
	}

}
