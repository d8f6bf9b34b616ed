/*
 * Prepares the central tool's vehicle variables before a run and reports PASSED or FAILED. run
 * loads the session's view manager and the vehicle data, then hands over to doPreparations. That
 * step clears all vehicle and FDOK values and fills VIN, Baumuster, Baureihe and Sparte from the
 * integration frame's vehicle context. It then writes release, add-on and system number data, lets
 * the user correct an invalid VIN or Baumuster in a dialog, and finally stores a timestamp. Every
 * value goes through centralToolAccess, and later steps read back what earlier ones wrote, so the
 * order of steps matters.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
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
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class IndiaPreparationModule {
	private static final String EMPTY_STRING = "";

	/**
	 * Bounds for cutting the Baureihe out of the first model-list entry: characters 0 to 2, so
	 * "204.054" gives "204".
	 */
	private static final int BAUREIHE_TEMP_END = 3;
	private static final int BAUREIHE_TEMP_START = 0;
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaPreparationModule.class);
	/**
	 * Value of the system version data that marks an unknown CD release;
	 * systemNumberAndReleaseversion ends preparation with a failure when it sees it.
	 */
	private final String INDIA_CD_RELEASE_NO_FOUND = "NotFound";
	private final String DEFAULT_SPARTE = "PKW";
	/**
	 * Local date and time as 14 digits, from year down to seconds, with no separators and no zone.
	 */
	private final String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
	private final IIbCentralToolAccess centralToolAccess;
	/**
	 * Vehicle context captured once at construction; getFin reads this one, while getModelList
	 * asks the registry afresh on each call.
	 */
	private final Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext;
	private IVehicleData vehicleData;
	private IIndiaViewManager viewManager;

	public IndiaPreparationModule(IIbCentralToolAccess centralToolAccess, IndiaAccessGlobal indiaAccessGlobal,
			DataModel dataModel) {
		this.centralToolAccess = centralToolAccess;
		this.vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
				.getVehicleContext();
	}

	/**
	 * An IndiaException, IbSessionException or VehicleDataException during setup is logged and
	 * leaves success false, so the result is FAILED with the central preparation error. A
	 * ControlFlowException is passed on to the caller.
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
		setFinInternal(EMPTY_STRING);
		setDiebKz(EMPTY_STRING);
		setTTZ(EMPTY_STRING);
		setCodeleiste(EMPTY_STRING);
	}

	/**
	 * Resets all vehicle variables and the FDOK values to empty and marks the tool online, so no
	 * value from an earlier vehicle survives when the context lacks one.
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
	 * Clearing must come first so readVehicleContext writes onto empty values, and missingData
	 * must follow readVehicleContext because it reads the VIN and Baureihe back from the central
	 * tool. A VehicleDataPreparationException or DataAccessException from any step skips the
	 * remaining steps, including the timestamp, and yields false.
	 */
	private boolean doPreparations() throws ControlFlowException  {
		boolean r = true;
		
		try {
			clearVehicleData();
			readVehicleContext();
			systemNumberAndReleaseversion();
			missingData();
			String localTimeStamp = getLocalTimestamp();
			setLocalTimeStamp(localTimeStamp);
		} catch (VehicleDataPreparationException|DataAccessException e) {
			logger.error(e.getMessage());
			r = false;
		}
		return r;
	}

	private void setLocalTimeStamp(String localTimeStamp) throws DataAccessException {
		centralToolAccess.setAquaTimeStamp(localTimeStamp);
	}

	/**
	 * Joins the diagnosis platform's add-on names with a comma and a space, so A and B give "A,
	 * B"; an empty list gives an empty string.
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
	 * Gets the baureihe without dots in it
	 * @return
	 */
	private String getBaureiheTemp() {
		// Values of three characters or fewer, and null or empty values, are returned unchanged.
		String baureihe_temp = getBaureiheMitPunkt();
		if (!Strings.isNullOrEmpty(baureihe_temp) && baureihe_temp.length() > BAUREIHE_TEMP_END)
			baureihe_temp = baureihe_temp.substring(BAUREIHE_TEMP_START, BAUREIHE_TEMP_END);
		return baureihe_temp;
	}

	/**
	 * Gets the baureihe with dots
	 * @return
	 */
	private String getBaureiheMitPunkt() {
		String modelList = getModelList();
		return modelList;
	}

	private String getFin() {
		String retFin = "";
		// Without a vehicle context the FIN is the empty string.
		if (vehicleContext.isPresent()) {
			retFin = vehicleContext.get().getFin();
		}
		logger.debug("Returning FinFromVehicleContext: " + retFin);
		return retFin;
	}

	/**
	 * Returns the hostname.<br>
	 * 
	 * @return The hostname of the local machine.<br>
	 * @throws VehicleDataPreparationException if no hostname is found
	 */
	private String getHostName() throws VehicleDataPreparationException {
		// COMPUTERNAME is checked before HOSTNAME, so when both are set, COMPUTERNAME wins.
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

	private String getLocalTimestamp() {
		String timestamp = getTimestampWithFormat(TIMESTAMP_PATTERN);
		return timestamp;
	}

	private String getTimestampWithFormat(String format) {
		final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
		final LocalDateTime now = LocalDateTime.now();
		final String timestamp = now.format(formatter);
		return timestamp;
	}

	private String getModelList() {

		// Only the first entry of the model list is used; a missing context, a null list or an
		// empty list all give an empty string.
		Optional<IntegrationFrameManagerAccess.VehicleContext> vehicleContext = ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
				.getVehicleContext();
		if (vehicleContext.isPresent()) {
			List<String> modelList = vehicleContext.get().getModelList();
			if (modelList != null && !modelList.isEmpty()) {
				return modelList.get(0);
			}
		}
		return "";
	}

	/**
	 * Always returns an empty String.
	 * 
	 * @return
	 */
	private String getStationNumber() {
		String systemVersionData = "";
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

	private void missingData() throws ControlFlowException, DataAccessException {

		// The VIN and Baureihe are read back from the central tool, where readVehicleContext has
		// just written them; the Baumuster is taken from the model list again.
		String vin = getVin();
		String baureihe = getBaureihe();
		String baumuster = getBaumuster();
		
		PreparationVehicleData prepVehData = new PreparationVehicleData(vin, baureihe, baumuster);
		IPreparationVehicleDataValidator validator = new PreparationVehicleDataValidator();

		// The dialog opens only when the VIN or the Baumuster is rejected. Only these two fields,
		// as edited through the presenter's document listeners, are written back afterwards; the
		// Baureihe keeps the value set by readVehicleContext.
		if (!validator.validateVin(prepVehData.getVin()) || !validator.validateBaumuster(prepVehData.getBaumuster())) {
			IndiaPreparationVehicleDataValidationView view = createView();
			IndiaPreparationVehicleDataValidationPresenter presenter = new IndiaPreparationVehicleDataValidationPresenter(viewManager, view, prepVehData);
			presenter.showAndWait();
			
			setVin(prepVehData.getVin());
			setBaumusterMitPunkt(prepVehData.getBaumuster());
		}
	}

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

	private void readVehicleContext() throws DataAccessException {
		String fin = getFin();
		setVin(fin);

		String modelList = getModelList();
		setBaumusterMitPunkt(modelList);

		String baureihe = getBaureiheTemp();
		setBaureihe(baureihe);

		// Sparte is set to the fixed value PKW, replacing the empty value left by
		// clearVehicleData.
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

	private IndiaPreparationVehicleDataValidationView createView() {
		IndiaPreparationVehicleDataValidationView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createIndiaPreparationView();
		return view;
	}

	/**
	 * With no system version data, the InDia release date becomes the CD release, the add-ons are
	 * set to "-" and no system number is written. Otherwise the version data is stored as the CD
	 * release before the NotFound check, so a NotFound release is still written when this step
	 * throws.
	 */
	private void systemNumberAndReleaseversion() throws DataAccessException, VehicleDataPreparationException {
		String indiaCdRelease = getSystemVersionData();
		if (Strings.isNullOrEmpty(indiaCdRelease)) {
			String indiaReleaseDatum = getIndiaReleaseDatum();
			setIndiaCdRelease(indiaReleaseDatum);
			setAddons("-");
		} else {
			setIndiaCdRelease(indiaCdRelease);
			if (INDIA_CD_RELEASE_NO_FOUND.equals(indiaCdRelease))
				throw new VehicleDataPreparationException("INDIA_CD_RELEASE_NO_FOUND: " + INDIA_CD_RELEASE_NO_FOUND);
			// The add-ons fall back to "-" when the platform reports none.
			String addon = "-";
			String addonsFromSdVersion = getAddonsFromSdVersion();
			if (!Strings.isNullOrEmpty(addonsFromSdVersion))
				addon = addonsFromSdVersion;
			setAddons(addon);
			String stationNumber = "";
			// the station number is always empty, so the hostname is used instead
			stationNumber = getStationNumber();
			// Because getStationNumber gives an empty string, the host name is used here; if
			// neither environment variable is set, the exception ends preparation with a failure.
			if (Strings.isNullOrEmpty(stationNumber))
				stationNumber = getHostName();
			setSdSysNumber(stationNumber);
		}
	}
}
