/*
 * Prepares the INDIA central tool for a vehicle session by writing vehicle and system values
 * through IIbCentralToolAccess. run loads the vehicle data, then doPreparations performs four
 * steps in order: clear old values, copy values from the vehicle context, set release, addons and
 * system number, and validate VIN and Baumuster. If either value fails validation, the user gets a
 * dialog and the dialog's values are written back. Any prepare, session or data exception is
 * logged and turned into a FAILED ModuleResult carrying CENTRAL_PREP_FAILED. A
 * ControlFlowException is passed on to the caller.
 */
package com.ixtatia.ib.main.modules.indiapreparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.util.impl.access.IVehicleDataLoader;
import com.ixtatia.ib.main.guis.indiapreparation.IIndiaPreparationVehicleDataValidationPresenter;
import com.ixtatia.ib.main.guis.indiapreparation.IndiaPreparationVehicleDataValidationUiContext;
import com.ixtatia.ib.main.guis.indiapreparation.IndiaPreparationVehicleDataValidationUiContextBuilder;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class IndiaPreparationModule {
	private static final String EMPTY_STRING = "";
	/**
	 * Baureihe is cut from the first three characters of the Baumuster, from index 0 up to 3.
	 */
	private static final int BAUREIHE_TEMP_END = 3;
	private static final int BAUREIHE_TEMP_START = 0;
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaPreparationModule.class);
	/**
	 * Marker in the system version data that makes the release step fail after storing it.
	 */
	private static final String INDIA_CD_RELEASE_NO_FOUND = "NotFound";
	private static final String DEFAULT_SPARTE = "PKW";

	private final IIbCentralToolAccess centralToolAccess;
	/**
	 * Looked up once in the constructor and used for the FIN. getModelList queries the registry
	 * again on each call.
	 */
	private final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext;
	private IVehicleData vehicleData;
	private IIndiaViewManager viewManager;

	public IndiaPreparationModule(IIbCentralToolAccess centralToolAccess, IndiaAccessGlobal indiaAccessGlobal, DataModel dataModel) {
		this.centralToolAccess = centralToolAccess;
		vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();
	}

	/**
	 * success stays false if loading the session view manager or vehicle data throws, so
	 * processResult builds the failure result.
	 */
	public ModuleResult run() throws ControlFlowException {
		boolean success = false;
		try {
			viewManager = IbSessionHandler.getSessionInstance().getViewManager();
			IVehicleDataLoader vehicleDataLoader = IVehicleDataLoader.Factory.createLoader(centralToolAccess);
			vehicleData = vehicleDataLoader.load();
			success = doPreparations();
		} catch (IndiaException | IbSessionException | VehicleDataException e) {
			logger.error(e.getMessage());
		}
		return processResult(success);
	}

	private void clearFdokData() throws DataAccessException, ControlFlowException {
		setFinInternal("");
		setDiebKz("");
		setTTZ("");
		setCodeleiste("");
	}

	/**
	 * Resets every written field, including the FDOK values, before readVehicleContext writes new
	 * ones. This keeps values from an earlier vehicle from surviving when the context has none.
	 */
	private void clearVehicleData() throws DataAccessException, ControlFlowException {
		setOnline(true);
		setVin(EMPTY_STRING);
		setBaureihe(EMPTY_STRING);
		setBaumusterMitPunkt(EMPTY_STRING);
		setSparte(EMPTY_STRING);
		clearFdokData();
	}

	/**
	 * The first VehicleDataPreparationException or DataAccessException stops the remaining steps
	 * and returns false. Values already written to the central tool are kept.
	 */
	private boolean doPreparations() throws ControlFlowException {
		boolean r = true;
		try {
			clearVehicleData();
			readVehicleContext();
			systemNumberAndReleaseversion();
			missingData();
		} catch (VehicleDataPreparationException | DataAccessException e) {
			logger.error(e.getMessage());
			r = false;
		}
		return r;
	}

	/**
	 * Joins the platform's add-ons with ", ", so A and B become "A, B" and an empty list gives "".
	 */
	private String getAddonsFromSdVersion() {
		String addons = String.join(", ", ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).getAddOns());
		return addons;
	}

	private String getBaumuster() {
		return getModelList();
	}

	private String getBaureihe() throws DataAccessException {
		String baureihe = centralToolAccess.getBaureihe();
		return baureihe;
	}

	/**
	 * For example "123.456" becomes "123". A value of three characters or fewer, or an empty one,
	 * is returned unchanged.
	 */
	private String getBaureiheTemp() {
		String baureihe_temp = getBaureiheMitPunkt();
		if (!Strings.isNullOrEmpty(baureihe_temp) && (baureihe_temp.length() > BAUREIHE_TEMP_END)) {
			baureihe_temp = baureihe_temp.substring(BAUREIHE_TEMP_START, BAUREIHE_TEMP_END);
		}
		return baureihe_temp;
	}

	private String getBaureiheMitPunkt() {
		String modelList = getModelList();
		return modelList;
	}

	/**
	 * Returns "" when there is no vehicle context, which then clears the VIN.
	 */
	private String getFin() {
		String retFin = "";
		if (vehicleContext.isPresent()) {
			retFin = vehicleContext.get().getFin();
		}
		logger.debug("Returning FinFromVehicleContext: " + retFin);
		return retFin;
	}

	/**
	 * COMPUTERNAME is checked before HOSTNAME. If neither variable is set, the exception fails the
	 * whole preparation.
	 */
	private String getHostName() throws VehicleDataPreparationException {
		Map<String, String> env = System.getenv();

		if (env.containsKey("COMPUTERNAME")) {
			return env.get("COMPUTERNAME");
		} else if (env.containsKey("HOSTNAME")) {
			return env.get("HOSTNAME");
		} else {
			throw new VehicleDataPreparationException("No Hostname found");
		}
	}

	private String getIndiaReleaseDatum() throws DataAccessException {
		String releaseDate = centralToolAccess.getInDiaReleaseDatum();
		return releaseDate;
	}

	/**
	 * Only the first model list entry is used. A missing context, a null list or an empty list all
	 * give "".
	 */
	private String getModelList() {
		Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getVehicleContext();
		if (vehicleContext.isPresent()) {
			List<String> modelList = vehicleContext.get().getModelList();
			if (modelList != null && !modelList.isEmpty()) {
				return modelList.get(0);
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Returns the empty string, so systemNumberAndReleaseversion takes the host name as the system
	 * number.
	 */
	private String getStationNumber() {
		String systemVersionData = EMPTY_STRING;
		return systemVersionData;
	}

	private String getSystemVersionData() {
		String systemVersionData = GlobalSystemSettings.INSTANCE.getSystemVersionData();
		return systemVersionData;
	}

	private String getVin() throws DataAccessException {
		String vin = centralToolAccess.getVin();
		return vin;
	}

	/**
	 * VIN and Baureihe come back from the central tool, so they reflect readVehicleContext. The
	 * Baumuster is the model list of the vehicle context, as readVehicleContext wrote it.
	 */
	private void missingData() throws ControlFlowException, DataAccessException {
		String vin = getVin();
		String baureihe = getBaureihe();
		String baumuster = getBaumuster();

		PreparationVehicleData prepVehData = new PreparationVehicleData(vin, baureihe, baumuster);
		IPreparationVehicleDataValidator validator = new PreparationVehicleDataValidator();

		// The dialog is shown if either the VIN or the Baumuster fails validation. It is bound to
		// prepVehData, and the values it then holds are written back, so changes made through its
		// setters reach the central tool. Baureihe is not written back.
		if (!validator.validateVin(prepVehData.getVin()) || !validator.validateBaumuster(prepVehData.getBaumuster())) {
			IndiaPreparationVehicleDataValidationUiContext uiContext = new IndiaPreparationVehicleDataValidationUiContextBuilder(viewManager, prepVehData).build();
			IIndiaPreparationVehicleDataValidationPresenter presenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
					.createIndiaPreparationVehicleDataValidationPresenter(uiContext);
			presenter.show();
			presenter.getReaction();
			setVin(prepVehData.getVin());
			setBaumusterMitPunkt(prepVehData.getBaumuster());
		}
	}

	/**
	 * FAILED results carry the CENTRAL_PREP_FAILED error.
	 */
	private ModuleResult processResult(boolean success) {
		ModuleResult moduleResult;
		if (success) {
			moduleResult = new ModuleResult(ModuleResultType.PASSED);
		} else {
			IbError error = IbErrorBuilder.withDefinition(IbErrorCodesCentral.CENTRAL_PREP_FAILED).build();
			moduleResult = new ModuleResult(ModuleResultType.FAILED, error);
		}
		return moduleResult;
	}

	/**
	 * The VIN comes from the context FIN, and Baumuster and Baureihe both come from the first
	 * model list entry. Sparte is always set to "PKW".
	 */
	private void readVehicleContext() throws DataAccessException {
		String fin = getFin();
		setVin(fin);

		String modelList = getModelList();
		setBaumusterMitPunkt(modelList);

		String baureihe = getBaureiheTemp();
		setBaureihe(baureihe);

		setSparte(DEFAULT_SPARTE);
	}

	private void setAddons(String addons) throws DataAccessException {
		centralToolAccess.setAddons(addons);
	}

	private void setBaumusterMitPunkt(String modelList) throws DataAccessException {
		centralToolAccess.setBauMusterMitPunkt(modelList);
	}

	private void setBaureihe(String bauReihe) throws DataAccessException {
		centralToolAccess.setBaureihe(bauReihe);
	}

	private void setCodeleiste(String codelist) throws DataAccessException, ControlFlowException {
		centralToolAccess.setFdokCodeleiste(codelist);
	}

	private void setDiebKz(String diebkz) throws DataAccessException, ControlFlowException {
		centralToolAccess.setFdokDiebkz(diebkz);
	}

	private void setFinInternal(String fin) throws DataAccessException, ControlFlowException {
		centralToolAccess.setFdokFinInternal(fin);
	}

	private void setIndiaCdRelease(String indiaCdRelease) throws DataAccessException {
		centralToolAccess.setIndiaCdRelease(indiaCdRelease);
	}

	private void setOnline(boolean b) throws DataAccessException {
		centralToolAccess.setOnline(b);
	}

	private void setSdSysNumber(String sdSysnum) throws DataAccessException {
		centralToolAccess.setSdSyNumber(sdSysnum);
	}

	private void setSparte(String sparte) throws DataAccessException {
		centralToolAccess.setSparte(sparte);
	}

	private void setTTZ(String ttz) throws DataAccessException, ControlFlowException {
		centralToolAccess.setFdokTtz(ttz);
	}

	private void setVin(String vin) throws DataAccessException {
		logger.debug("Set india variable VIN to: " + vin);
		centralToolAccess.setVin(vin);
	}

	private void systemNumberAndReleaseversion() throws DataAccessException, VehicleDataPreparationException {
		// Without system version data the INDIA release date is used and no addons are set
		String indiaCdRelease = getSystemVersionData();
		if (Strings.isNullOrEmpty(indiaCdRelease)) {
			String indiaReleaseDatum = getIndiaReleaseDatum();
			setIndiaCdRelease(indiaReleaseDatum);
			setAddons("-");
		} else {
			setIndiaCdRelease(indiaCdRelease);
			// The marker is stored as the CD release before the exception is thrown.
			if (INDIA_CD_RELEASE_NO_FOUND.equals(indiaCdRelease)) {
				throw new VehicleDataPreparationException("INDIA_CD_RELEASE_NO_FOUND: " + INDIA_CD_RELEASE_NO_FOUND);
			}
			// "-" stands for no add-ons, matching the value written in the empty-version branch.
			String addon = "-";
			String addonsFromSdVersion = getAddonsFromSdVersion();
			if (!Strings.isNullOrEmpty(addonsFromSdVersion)) {
				addon = addonsFromSdVersion;
			}
			setAddons(addon);
			String stationNumber = EMPTY_STRING;
			// be careful: if StationNUmber does not exist -> Hostname is returned,
			stationNumber = getStationNumber();

			if (Strings.isNullOrEmpty(stationNumber)) {
				stationNumber = getHostName();
			}
			setSdSysNumber(stationNumber);
		}
	}
}
