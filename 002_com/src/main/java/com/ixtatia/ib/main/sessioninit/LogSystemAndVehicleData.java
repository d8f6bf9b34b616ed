/*
 * Writes two information tables to the protocol log at session start: one of system and platform
 * data and one of vehicle data from the session's data model. System values come from the
 * registry's DiagnosisPlatformApi, from the context (program version and diagnostic session id)
 * and, when a master ECU is set, from that ECU's ASAM access. Each ECU value starts as NOT
 * DETECTED and keeps that text if the ECU or its ASAM access is missing, or if its own query
 * fails. Getting the diagnostic session id also sends it to the Aqua logger through the context,
 * as a side effect of building the system table.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VehicleDataHelper;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

class LogSystemAndVehicleData extends SessionInitTask {

	private static final IBProtocol logger = IBProtocol.getLogger(LogSystemAndVehicleData.class);
	/**
	 * Placeholder for values that could not be read, so their rows show this text instead of null
	 * or an empty cell.
	 */
	private static final String NOT_DETECTED = "NOT DETECTED";

	private final LogSystemAndVehicleDataContext context;
	private final IbSession ibSession;

	/**
	 * Log system and VIN data to eventlog
	 */
	public LogSystemAndVehicleData(final LogSystemAndVehicleDataContext context, final IbSession ibSession) {
		super("Log system and  vehicle data to eventlog.");
		this.context = context;
		this.ibSession = ibSession;
	}

	@Override
	protected void checkPreconditions() {
	}

	@Override
	protected void run() throws ControlFlowException {
		logSystemAndVehicleDataToEventlog();
	}

	/**
	 * Logs the system and vehicle data to eventlog.
	 */
	private void logSystemAndVehicleDataToEventlog() throws ControlFlowException {
		// System data are logged before vehicle data, so a ControlFlowException in the system part
		// prevents the vehicle table from being written.
		final DataModel dataModel = ibSession.getDataModel();
		logSystemDataToEventlog(dataModel);
		logVehicleDataToEventlog(dataModel.getVehicleData());
	}

	private void logSystemDataToEventlog(DataModel dataModel) throws ControlFlowException {
		String pduSimulationInUseText = "NO";
		if (dataModel.isPduSimulationMode()) {
			pduSimulationInUseText = "YES";
		}
		DiagnosisPlatformApi diagnosisPlatformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		String strAddOns = diagnosisPlatformApi.getAddOns().toString();
		String platformType = diagnosisPlatformApi.getPlatformType();
		int platformTypeValue = diagnosisPlatformApi.getPlatformTypeValue();
		String programVersion = getProgramVersion();
		// This is called before the ECU queries, so the Aqua entry for the session id is written
		// even if a later step throws.
		String diagSessionId = getAndLogDiagSessionId();

		String serverInfo = NOT_DETECTED;
		String serverVersion = NOT_DETECTED;
		String pduVersion = NOT_DETECTED;
		String cableType = NOT_DETECTED;
		String hwSerialNumber = NOT_DETECTED;

		// With no master ECU, the five ECU-derived rows keep NOT DETECTED and only a warning is
		// logged.
		IEcuBl masterEcu = ibSession.getIbManager().getEcuManager().getInitialMasterEcu();
		if (masterEcu != null) {
			try {
				IAsamAccess asamAccess = getAsamAccess(masterEcu);
				String diogenesName = ibSession.getIbManager().getEcuManager().getDiogenesName(masterEcu);

				// Every value except serverInfo goes through a safeGet wrapper that turns an
				// AsamAccessException into NOT DETECTED, so one failed query does not lose the
				// others. getServerInfo has no such wrapper.
				serverVersion = safeGetServerVersion(asamAccess, diogenesName);
				serverInfo = asamAccess.getServerInfo();
				pduVersion = safeGetPduVersion(asamAccess, diogenesName);
				cableType = safeGetCableType(asamAccess, diogenesName);
				hwSerialNumber = safeGetHwSerialNumber(asamAccess, diogenesName);
			} catch (EcuBlServiceException e) {
				logger.warn("missing asamInfos - No asam for ECU set!", e);
			}
		} else {
			logger.warn("missing master Ecu Infos - No master ECU set!");
		}

		List<String[]> tableContent = new ArrayList<>();
		String systemVersionData = GlobalSystemSettings.INSTANCE.getSystemVersionData();
		// Rows appear in the logged table in the order they are added here, each as a label and
		// value pair.
		tableContent.add(new String[] { "XD System version", systemVersionData });
		tableContent.add(new String[] { "Program version", programVersion });
		tableContent.add(new String[] { "Diag session id", diagSessionId });
		tableContent.add(new String[] { "Server vendor", serverInfo });
		tableContent.add(new String[] { "Server version", serverVersion });
		tableContent.add(new String[] { "Pdu version", pduVersion });
		tableContent.add(new String[] { "AddOns", strAddOns });
		// Renders the name followed by the numeric value in brackets; for example, type "X" with
		// value 3 gives "X (3)".
		tableContent.add(new String[] { "Platform Type", platformType + " (" + platformTypeValue + ")" });
		tableContent.add(new String[] { "Simulation", pduSimulationInUseText });
		// String.valueOf turns the boolean workshop-mode flag into "true" or "false".
		tableContent.add(new String[] { "SDNetControlStatus", String.valueOf(ServiceRegistry.INSTANCE
				.getService(IntegrationFrameManagerAccess.class).isWorkshopModeSetInSystemSettings()) });
		tableContent.add(new String[] { "Cable type", cableType });
		tableContent.add(new String[] { "HW serial number", hwSerialNumber });

		logger.logInfoTable("System data", tableContent);
	}

	private IAsamAccess getAsamAccess(IEcuBl ecu) throws EcuBlServiceException {
		return context.getAsamAccess(ecu);
	}

	/**
	 * All four safeGet methods share this shape: they call one ASAM query with the ECU's name and
	 * map an AsamAccessException to NOT DETECTED after a warning, while a ControlFlowException
	 * passes through to the caller.
	 */
	private String safeGetHwSerialNumber(IAsamAccess asamAccess, String diogenesName) throws ControlFlowException {
		try {
			return asamAccess.getHwSerialNumber(diogenesName);
		} catch (AsamAccessException e) {
			logger.warn("AsamAccessException while trying to retrieve hw serial number on mastertool asam3dlink", e);
			return NOT_DETECTED;
		}
	}

	private String safeGetCableType(IAsamAccess asamAccess, String diogenesName) throws ControlFlowException {
		try {
			return asamAccess.getCableType(diogenesName);
		} catch (AsamAccessException e) {
			logger.warn("AsamAccessException while trying to retrieve cable type on mastertool asam3dlink", e);
			return NOT_DETECTED;
		}
	}

	private String safeGetPduVersion(IAsamAccess asamAccess, String diogenesName) throws ControlFlowException {
		try {
			return asamAccess.getPduVersion(diogenesName);
		} catch (AsamAccessException e) {
			logger.warn("AsamAccessException while trying to retrieve pdu version on mastertool asam3dlink", e);
			return NOT_DETECTED;
		}
	}

	private String safeGetServerVersion(IAsamAccess asamAccess, String diogenesName) throws ControlFlowException {
		try {
			return asamAccess.getServerVersion(diogenesName);
		} catch (AsamAccessException e) {
			logger.warn("AsamAccessException while trying to retrieve server version on mastertool asam3dlink", e);
			return NOT_DETECTED;
		}
	}

	private void logVehicleDataToEventlog(IVehicleData vehicleData) {
		// Invalid vehicle data produce only an error line and no table; the getters below are
		// reached only for data that VehicleDataHelper accepts.
		if (VehicleDataHelper.isInvalid(vehicleData)) {
			logger.error("Vehicle data are invalid!");
		} else {

			List<String[]> tableContentVehicleData = new ArrayList<>();

			String finLoadedFromVehicle = vehicleData.getFinLoadedFromVehicle();
			tableContentVehicleData.add(new String[] { "VIN (loaded from vehicle)", finLoadedFromVehicle });
			String modelList = vehicleData.getModelList();
			tableContentVehicleData.add(new String[] { "Model list", modelList });
			tableContentVehicleData
					.add(new String[] { "Product group", vehicleData.getProductGroupProvider().getDescription() });
			tableContentVehicleData.add(new String[] { "Brand", vehicleData.getBrand().getPueDescription() });

			logger.logInfoTable("Vehicle data", tableContentVehicleData);
		}
	}

	private String getAndLogDiagSessionId() {
		String diagSessionId = context.getDiagSessionId();
		// A null or empty id becomes NOT DETECTED before it is sent, so the Aqua entry and the
		// table row carry the same text.
		if (Check.isNullOrEmpty(diagSessionId)) {
			diagSessionId = NOT_DETECTED;
		}

		context.aquaLogDiagSessionId(diagSessionId);
		return diagSessionId;
	}

	private String getProgramVersion() {
		String programVersion = context.getXentryVersion();
		// Same fallback as for the session id: a null or empty version becomes NOT DETECTED.
		if (Check.isNullOrEmpty(programVersion)) {
			programVersion = NOT_DETECTED;
		}
		return programVersion;
	}
}
