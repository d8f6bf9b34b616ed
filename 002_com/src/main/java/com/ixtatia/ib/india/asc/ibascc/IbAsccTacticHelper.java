/*
 * Builds the variable tree of an IbAsccTactic for one selected use case by adding typed atoms to
 * its request and response folders, plus an error folder and, for some flows, a status atom or a
 * configuration folder. Each entry point (ASCC, DBL and FBS4 use cases) first calls createFolders
 * so the folders exist, then switches on its enum and calls a private method that appends atoms
 * made by the IGrAtomCreator. The ASCC entry runs three switches in a fixed order: send-strategy
 * atoms, then common atoms, then use-case atoms. removeVariables undoes this by clearing both
 * folders and removing the status atom and configuration folder. RuntimeExceptions thrown while
 * building are wrapped in IndiaException.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccAbstractFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccComplexDataTypeFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccErrorFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.GrAtomCreatorImpl;
import com.ixtatia.ib.india.util.IGrAtomCreator;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.gradex.value.date.DateValueAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

/**
 * Keeps no state of its own beyond the target tactic and the atom creator. Every atom it builds is
 * stored in that tactic, so successive calls keep adding to the same folders until removeVariables
 * is called.
 */
@Tactic
class IbAsccTacticHelper {
    /**
     * Shared by all instances. Folder creation, unknown use cases and swallowed failures are
     * logged here, mostly at debug level; send-strategy failures are logged at error level.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTacticHelper.class);

    /**
     * The tactic that receives every folder and atom built here. Its folder getters throw
     * IndiaAccessException when the folder is missing, and this class relies on that to decide
     * whether to create or skip a folder.
     */
    private final IbAsccTactic tactic;
    /**
     * Factory behind both createVar overloads, so each atom added by this class is built here.
     */
    private final IGrAtomCreator grAtomCreator;

    /**
     * Uses GrAtomCreatorImpl as the atom factory. Otherwise it behaves exactly like the
     * package-private constructor.
     */
    public IbAsccTacticHelper(final IbAsccTactic tactic) {
	this(tactic, new GrAtomCreatorImpl());
    }

    /**
     * Lets code in the same package supply its own IGrAtomCreator. The creator is stored as given
     * and used for every createVar call.
     */
    IbAsccTacticHelper(final IbAsccTactic tactic, final IGrAtomCreator grAtomCreatorImpl) {
	this.tactic = tactic;
	this.grAtomCreator = grAtomCreatorImpl;
    }

    /**
     * adds contents specific to the selected usecase into the tactic
     *
     * @param usecase
     *            Selected use case
     */
    public void addVariablesAscc(final TacticUseCases usecase) throws IndiaException, IndiaAccessException {
	// Must run before the two getters below. Those getters throw IndiaAccessException when a
	// folder is absent, and createFolders is what adds the missing request, response and error
	// folders.
	this.createFolders();
	final IbAsccRequestFolder requestFolder = this.tactic.getRequestFolder();
	final IbAsccResponseFolder responseFolder = this.tactic.getResponseFolder();

	// The order matters for layout. Send-strategy atoms go into the request folder first, then
	// "Vin"/"Category"/"Series" for the five calculation and immobilizer cases, then the use-case
	// atoms. For IMMOBILIZER_REDOC_IMMO_CODE the request reads "Asynchroner Aufruf", Vin,
	// Category, Series, "Immobilizer Code".
	switchSendStrategyIfNeeded(usecase, requestFolder);
	switchCommonInfoIfNeeded(usecase, requestFolder);
	switchUsecaseSpecificData(usecase, requestFolder, responseFolder);

    }

    /**
     * Maps each ASCC use case to one builder method. Some cases fill only the request folder, one
     * fills only the response folder (USER_INFORMATION and GET_SERVERTIME), and the rest fill
     * both. Checked IndiaException and IndiaAccessException from the builders propagate unchanged;
     * only RuntimeExceptions are wrapped.
     */
    private void switchUsecaseSpecificData(TacticUseCases usecase, IbAsccRequestFolder requestFolder,
	    IbAsccResponseFolder responseFolder) throws IndiaException, IndiaAccessException {
	try {
	    switch (usecase) {
	    // Valid selection that adds nothing, so after addVariablesAscc the tactic holds only the
	    // folders and the error atoms created by createFolders.
	    case NO_USECASE_SELECTED:
		break;
	    case FLASHWARE_CALCULATION:
		switchFlashWareCalc(requestFolder, responseFolder);
		break;
	    case KEY_CALCULATION:
		switchKeyCalc(requestFolder, responseFolder);
		break;
	    case IMMOBILIZER_CODE:
		switchImmobilizerCode(requestFolder, responseFolder);
		break;
	    case IMMOBILIZER_REDOC_IMMO_CODE:
		switchImmobilizerRedokImmo(requestFolder, responseFolder);
		break;
	    case IMMOBILIZER_REDOC_KEY_IDE:
		switchImmobilizerRedokKey(requestFolder, responseFolder);
		break;
	    case NISSAN_PIN:
		switchNissanPIN(requestFolder, responseFolder);
		break;
	    case SERVICE_JOB_MANAGER:
		switchServiceJobManager(requestFolder, responseFolder);
		break;
	    case USER_INFORMATION:
		// GET_SERVERTIME below is the only other case that passes just the response folder.
		switchUserInformation(responseFolder);
		break;
	    case REDOC_SEAT_PARAMETER:
		switchRedocSeatParam(requestFolder);
		break;
	    case PROVISIONING_CERTIFICATE_ID_EV:
		switchProvisioningCertificate(requestFolder);
		break;
	    case REDOC_EQUIPMENT_CODES:
		switchRedocEquipmentCodes(requestFolder);
		break;
	    case GET_RADIO_CODE:
		switchGetRadioCode(requestFolder, responseFolder);
		break;
	    case REDOC_RADIO_CODE:
		switchRedocRadioCode(requestFolder);
		break;
	    case GET_ECU_INFORMATION:
		switchGetVehicleInformation(requestFolder, responseFolder);
		break;
	    case REDOC_ECU_INFORMATION:
		switchRedocEcuInformation(requestFolder);
		break;
	    case REDOC_NAVI_LICENSE:
		switchRedocNaviLicense(requestFolder);
		break;
	    case REDOC_SCN_CVN:
		switchRedocScnCvn(requestFolder);
		break;
	    case REDOC_SERIALNUMBER:
		switchRedocSerialnumber(requestFolder);
		break;
	    case GET_SYSACTIMPORT:
		switchGetSysActImport(requestFolder, responseFolder);
		break;
	    case GET_SERVERTIME:
		switchGetServertime(responseFolder);
		break;
	    case HU_ACTIVATE_PERS_BACKUP:
		switchHuActivatePersBackup(requestFolder);
		break;
	    case HU_DEACTIVATE_PERS_BACKUP:
		switchHuDeactivatePersBackup(requestFolder);
		break;
	    case HU_GET_PERS_BACKUP_STATUS:
		switchHuGetPersBackupStatus(requestFolder, responseFolder);
		break;
	    case HU_INITIATE_HU_RESTORE:
		switchHuInitiateHuRestore(requestFolder);
		break;
	    case GET_SERIALNUMBER:
		switchGetSerialNumber(requestFolder, responseFolder);
		break;
	    case REDOC_REESS_CODES:
		switchRedocReessCode(requestFolder);
		break;
	    case REDOC_BATTERY_MODULE_EXCHANGE:
		switchRedocBatteryModuleExchange(requestFolder);
		break;
	    case UPDATE_VEHICLE_MAJOR_ASSEMBLIES:
		switchUpdateVehicleMajorAssemblies(requestFolder);
		break;
	    case GET_VEHICLE_MAJOR_ASSEMBLIES:
		switchGetVehicleMajorAssembliesUpdate(requestFolder, responseFolder);
		break;
	    case GET_VEHICLE_PARTS_SERIALNUMBERS:
		switchGetVehiclePartsSerialNumbers(requestFolder, responseFolder);
		break;
	    case UPDATE_VEHICLE_PARTS_SERIALNUMBERS:
		switchUpdateVehiclePartsSerialNumbers(requestFolder);
		break;
	    case GET_SYSACTIMPORT2:
		switchGetSysActImport2(requestFolder, responseFolder);
		break;
	    // Reached by enum values that have no case here. It only logs at debug and adds nothing,
	    // so an unhandled use case does not fail.
	    default:
		logger.debug("No Function set. (" + usecase.toString() + ") - No variables created.");
	    }
	} catch (RuntimeException e) {
	    logger.debug(e.getMessage(), e);
	    throw new IndiaException("RuntimeException while creating use case specific contents", e);
	}
    }

    /**
     * Adds the shared request atoms Vin, Category and Series, but only for the five listed use
     * cases; every other value falls to the empty default. Runs before the use-case switch, so
     * these three atoms come before the use-case atoms.
     */
    private void switchCommonInfoIfNeeded(final TacticUseCases usecase, final IbAsccRequestFolder requestFolder)
	    throws IndiaException {
	try {
	    switch (usecase) {
	    case FLASHWARE_CALCULATION:
	    case KEY_CALCULATION:
	    case IMMOBILIZER_CODE:
	    case IMMOBILIZER_REDOC_IMMO_CODE:
	    case IMMOBILIZER_REDOC_KEY_IDE:
		switchCommonInfo(requestFolder);
		break;
	    default:
		// Do nothing for remaining usecases
	    }
	} catch (RuntimeException e) {
	    logger.debug(e.getMessage(), e);
	    throw new IndiaException("RuntimeException while creating general information contents", e);
	}
    }

    /**
     * Chooses one of two send-related request entries. The two immobilizer re-documentation cases
     * get a boolean that defaults to true. The nine listed REDOC/UPDATE cases get a "Send
     * strategy" enumeration. All other cases add nothing.
     */
    private void switchSendStrategyIfNeeded(final TacticUseCases usecase, final IbAsccRequestFolder requestFolder)
	    throws IndiaException {
	try {
	    switch (usecase) {
	    case IMMOBILIZER_REDOC_IMMO_CODE:
	    case IMMOBILIZER_REDOC_KEY_IDE:
		switchAsynchronousRequest(requestFolder);

		break;
	    case REDOC_RADIO_CODE:
	    case REDOC_ECU_INFORMATION:
	    case REDOC_NAVI_LICENSE:
	    case REDOC_SCN_CVN:
	    case REDOC_SERIALNUMBER:
	    case REDOC_REESS_CODES:
	    case REDOC_BATTERY_MODULE_EXCHANGE:
	    case UPDATE_VEHICLE_MAJOR_ASSEMBLIES:
	    case UPDATE_VEHICLE_PARTS_SERIALNUMBERS:
		switchSendStrategy(requestFolder);
		break;
	    default:
		// Do nothing for remaining usecases
	    }
	} catch (RuntimeException e) {
	    logger.error(e.getMessage(), e);
	    throw new IndiaException("RuntimeException while creating general information contents", e);
	} catch (IndiaException | IndiaAccessException e) {
	    logger.error(e.getMessage(), e);
	}
    }

    /**
     * Request holds only "fin"; no response atoms are built for this use case. HU_DEACTIVATE and
     * HU_ACTIVATE below build the same single atom.
     */
    private void switchHuInitiateHuRestore(final IbAsccRequestFolder requestFolder) throws IndiaException {
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
    }

    /**
     * The only HU backup case with response atoms. It echoes "fin" and adds "state", "id", "text"
     * and the integer "numberOfProfiles", five in all.
     */
    private void switchHuGetPersBackupStatus(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "state"));
	responseFolder.add(createVar(StringVariableAtom.class, "id"));
	responseFolder.add(createVar(StringVariableAtom.class, "text"));
	responseFolder.add(createVar(IntegerVariableAtom.class, "numberOfProfiles"));
    }

    /**
     * Same request layout as the activate and restore cases: one "fin" string.
     */
    private void switchHuDeactivatePersBackup(final IbAsccRequestFolder requestFolder) throws IndiaException {
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
    }

    /**
     * Adds only "fin" to the request folder.
     */
    private void switchHuActivatePersBackup(final IbAsccRequestFolder requestFolder) throws IndiaException {
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
    }

    /**
     * Builds a boolean whose default is set to true before it is added. A request built for the
     * two immobilizer re-documentation cases therefore starts with this flag enabled.
     */
    private void switchAsynchronousRequest(final IbAsccRequestFolder requestFolder) throws IndiaException {
	final BooleanVariableAtom asynchron = createVar(BooleanVariableAtom.class, "Asynchroner Aufruf");
	asynchron.setDefaultValue(true);
	requestFolder.add(asynchron);
    }

    /**
     * Builds a two-option enumeration whose default option is the store-in-cache entry. Each
     * option is a BooleanVariableAtom named by the display name of a SendStrategy constant.
     */
    private void switchSendStrategy(final IbAsccRequestFolder requestFolder)
	    throws IndiaException, IndiaAccessException {
	requestFolder.add(createVar(EnumerationVariableAtom.class, "Send strategy"));

	// Fetches the enumeration just added by its name "Send strategy", relative to the request
	// folder, instead of using the creator's return value. The options added next go to the atom
	// this lookup returns, and a failed lookup throws IndiaAccessException.
	final EnumerationVariableAtom selector = IndiaAccessWithRelativePath
		.getEnabledAtom(requestFolder, "Send strategy", EnumerationVariableAtom.class);
	selector.add(createVar(BooleanVariableAtom.class,
		Constants.Ascc.General.Request.SendStrategy.SENDIMMEDIATELY.getDisplayName()));
	selector.add(createVar(BooleanVariableAtom.class,
		Constants.Ascc.General.Request.SendStrategy.STOREINCACHE.getDisplayName()));
	// The default is looked up by display name among the enumeration's children, so it has to run
	// after both add calls. Run before them, the lookup would find no child of that name.
	selector.setDefaultValue(IndiaAccessWithRelativePath.getEnabledAtom(selector,
		Constants.Ascc.General.Request.SendStrategy.STOREINCACHE.getDisplayName(), BooleanVariable.class));

    }

    /**
     * Request only, three strings, with no response atoms for this use case.
     */
    private void switchProvisioningCertificate(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	requestFolder.add(createVar(StringVariableAtom.class, "provisioningCertificateId"));
    }

    /**
     * Request only. Three strings and the boolean "doRedocumentation" are built; the boolean gets
     * no default here.
     */
    private void switchRedocEquipmentCodes(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "addedCodes"));
	requestFolder.add(createVar(StringVariableAtom.class, "deletedCodes"));
	requestFolder.add(createVar(BooleanVariableAtom.class, "doRedocumentation"));
    }

    /**
     * Request only, five strings. Names with spaces, such as "Aggregate Number", are used as
     * given.
     */
    private void switchRedocReessCode(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "Aggregate Number"));
	requestFolder.add(createVar(StringVariableAtom.class, "Battery number in VeDoc"));
	requestFolder.add(createVar(StringVariableAtom.class, "REESS Code"));
	requestFolder.add(createVar(StringVariableAtom.class, "type of"));
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
    }

    /**
     * Two strings plus an IbAsccComplexDataTypeFolder named "seat", built through the same creator
     * as the plain atoms. It is added empty here.
     */
    private void switchRedocSeatParam(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	requestFolder.add(createVar(IbAsccComplexDataTypeFolder.class, "seat"));
    }

    /**
     * Request only. Five strings and an empty SimpleInternalFolder "CellsAdded"; nothing in this
     * class adds children to that folder.
     */
    private void switchRedocBatteryModuleExchange(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "VIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "AggregateId"));
	requestFolder.add(createVar(StringVariableAtom.class, "TypeOf"));
	requestFolder.add(createVar(StringVariableAtom.class, "ModuleRemoved"));
	requestFolder.add(createVar(StringVariableAtom.class, "ModuleAdded"));
	requestFolder.add(createVar(SimpleInternalFolder.class, "CellsAdded"));
    }

    /**
     * Request only. After "VIN" it adds 7 sub-folders for engine and electric motors, 8 for
     * high-voltage batteries (2 strings each, 30 atoms) and 13 flat strings. The response side of
     * switchGetVehicleMajorAssembliesUpdate mirrors this layout.
     */
    private void switchUpdateVehicleMajorAssemblies(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "VIN"));
	// Each call adds one sub-folder with two strings. For example, "ElectricMotor3" holds
	// "ElectricMotorNumber3" and "ObjectNumberForElectricMotor3". The first call, "Engine", uses
	// "EngineNumber"/"EngineObjectNumber" instead of the numbered pattern.
	addEngineFolder(requestFolder, "Engine", "EngineNumber", "EngineObjectNumber");
	addEngineFolder(requestFolder, "ElectricMotor1", "ElectricMotorNumber1", "ObjectNumberForElectricMotor1");
	addEngineFolder(requestFolder, "ElectricMotor2", "ElectricMotorNumber2", "ObjectNumberForElectricMotor2");
	addEngineFolder(requestFolder, "ElectricMotor3", "ElectricMotorNumber3", "ObjectNumberForElectricMotor3");
	addEngineFolder(requestFolder, "ElectricMotor4", "ElectricMotorNumber4", "ObjectNumberForElectricMotor4");
	addEngineFolder(requestFolder, "ElectricMotor5", "ElectricMotorNumber5", "ObjectNumberForElectricMotor5");
	addEngineFolder(requestFolder, "ElectricMotor6", "ElectricMotorNumber6", "ObjectNumberForElectricMotor6");

	// Eight battery sub-folders, numbered 1 to 8, each built by addHighVoltageBatteryFolder with
	// the same naming pattern as the motors.
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery1", "HighVoltageBatteryNumber1",
		"ObjectNumberForHighVoltageBattery1");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery2", "HighVoltageBatteryNumber2",
		"ObjectNumberForHighVoltageBattery2");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery3", "HighVoltageBatteryNumber3",
		"ObjectNumberForHighVoltageBattery3");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery4", "HighVoltageBatteryNumber4",
		"ObjectNumberForHighVoltageBattery4");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery5", "HighVoltageBatteryNumber5",
		"ObjectNumberForHighVoltageBattery5");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery6", "HighVoltageBatteryNumber6",
		"ObjectNumberForHighVoltageBattery6");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery7", "HighVoltageBatteryNumber7",
		"ObjectNumberForHighVoltageBattery7");
	addHighVoltageBatteryFolder(requestFolder, "HighVoltageBattery8", "HighVoltageBatteryNumber8",
		"ObjectNumberForHighVoltageBattery8");

	// Transmission and transfer-case numbers are flat atoms in the request folder itself, not in
	// sub-folders.
	requestFolder.add(createVar(StringVariableAtom.class, "TransmissionNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "TransmissionObjectNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "AwdTransferCaseSerialNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "TransferCaseObjectNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "AwdFrontAxleTransmissionNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "AwdFrontAxleTransmissionObjectNumber"));

	// Steering, frame and axle numbers are also flat. The three axle entries have no object-number
	// partner.
	requestFolder.add(createVar(StringVariableAtom.class, "SteeringNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "SteeringObjectNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "FrameTypeIntegralSupportNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "FrameTypeIntegralSupportObjectNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "LeftFrontAxleNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "RightFrontAxleNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "RearAxleNumber"));

    }

    /**
     * Creates a SimpleInternalFolder named after the engine, attaches it to the given parent, then
     * fills it with two string atoms. It takes the abstract folder type, so the update case can
     * pass a request folder and the get case a response folder.
     */
    private void addEngineFolder(final IbAsccAbstractFolder folder, final String engine, final String engineId,
	    final String enginePartnumber) throws IndiaException {
	final SimpleInternalFolder engineFolder = createVar(SimpleInternalFolder.class, engine);
	// The sub-folder is attached before its children are added. The two atoms below go into the
	// sub-folder, not into the parent.
	folder.add(engineFolder);
	engineFolder.add(createVar(StringVariableAtom.class, engineId));
	engineFolder.add(createVar(StringVariableAtom.class, enginePartnumber));
    }

    /**
     * Same structure as addEngineFolder: one named sub-folder attached to the parent, holding an
     * id string and a part-number string. Only the parameter names differ.
     */
    private void addHighVoltageBatteryFolder(final IbAsccAbstractFolder folder, final String indiaFolderName,
	    final String highVoltageBatteryId, final String highVoltageBatteryPartnumber) throws IndiaException {
	final SimpleInternalFolder highVoltageBatteryFolder = createVar(SimpleInternalFolder.class, indiaFolderName);
	folder.add(highVoltageBatteryFolder);
	highVoltageBatteryFolder.add(createVar(StringVariableAtom.class, highVoltageBatteryId));
	highVoltageBatteryFolder.add(createVar(StringVariableAtom.class, highVoltageBatteryPartnumber));
    }

    /**
     * Request holds only "VIN". The response gets the same 7 engine/motor folders, 8 battery
     * folders and 13 flat strings that switchUpdateVehicleMajorAssemblies puts in its request.
     */
    private void switchGetVehicleMajorAssembliesUpdate(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "VIN"));

	// Response
	addEngineFolder(responseFolder, "Engine", "EngineNumber", "EngineObjectNumber");
	addEngineFolder(responseFolder, "ElectricMotor1", "ElectricMotorNumber1", "ObjectNumberForElectricMotor1");
	addEngineFolder(responseFolder, "ElectricMotor2", "ElectricMotorNumber2", "ObjectNumberForElectricMotor2");
	addEngineFolder(responseFolder, "ElectricMotor3", "ElectricMotorNumber3", "ObjectNumberForElectricMotor3");
	addEngineFolder(responseFolder, "ElectricMotor4", "ElectricMotorNumber4", "ObjectNumberForElectricMotor4");
	addEngineFolder(responseFolder, "ElectricMotor5", "ElectricMotorNumber5", "ObjectNumberForElectricMotor5");
	addEngineFolder(responseFolder, "ElectricMotor6", "ElectricMotorNumber6", "ObjectNumberForElectricMotor6");

	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery1", "HighVoltageBatteryNumber1",
		"ObjectNumberForHighVoltageBattery1");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery2", "HighVoltageBatteryNumber2",
		"ObjectNumberForHighVoltageBattery2");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery3", "HighVoltageBatteryNumber3",
		"ObjectNumberForHighVoltageBattery3");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery4", "HighVoltageBatteryNumber4",
		"ObjectNumberForHighVoltageBattery4");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery5", "HighVoltageBatteryNumber5",
		"ObjectNumberForHighVoltageBattery5");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery6", "HighVoltageBatteryNumber6",
		"ObjectNumberForHighVoltageBattery6");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery7", "HighVoltageBatteryNumber7",
		"ObjectNumberForHighVoltageBattery7");
	addHighVoltageBatteryFolder(responseFolder, "HighVoltageBattery8", "HighVoltageBatteryNumber8",
		"ObjectNumberForHighVoltageBattery8");

	responseFolder.add(createVar(StringVariableAtom.class, "TransmissionNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "TransmissionObjectNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "AwdTransferCaseSerialNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "TransferCaseObjectNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "AwdFrontAxleTransmissionNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "AwdFrontAxleTransmissionObjectNumber"));

	responseFolder.add(createVar(StringVariableAtom.class, "SteeringNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "SteeringObjectNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "FrameTypeIntegralSupportNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "FrameTypeIntegralSupportObjectNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "LeftFrontAxleNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "RightFrontAxleNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "RearAxleNumber"));
    }

    /**
     * Request holds "VIN" and "SearchValue". The response gets three strings plus the boolean
     * "Found", which has no default set here.
     */
    private void switchGetVehiclePartsSerialNumbers(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "VIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SearchValue"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "SerialNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "ObjectNumber"));
	responseFolder.add(createVar(StringVariableAtom.class, "VpdIdent"));
	responseFolder.add(createVar(BooleanVariableAtom.class, "Found"));
    }

    /**
     * Request only. The same three identifiers that the matching get case returns, plus "VIN".
     */
    private void switchUpdateVehiclePartsSerialNumbers(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "VIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SerialNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "ObjectNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "VpdIdent"));
    }

    /**
     * Response only, 17 string atoms and no request atoms. "id" and "userId" are separate entries.
     */
    private void switchUserInformation(final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "userName"));
	responseFolder.add(createVar(StringVariableAtom.class, "phone"));
	responseFolder.add(createVar(StringVariableAtom.class, "fax"));
	responseFolder.add(createVar(StringVariableAtom.class, "email"));
	responseFolder.add(createVar(StringVariableAtom.class, "workshopId"));
	responseFolder.add(createVar(StringVariableAtom.class, "firstName"));
	responseFolder.add(createVar(StringVariableAtom.class, "id"));
	responseFolder.add(createVar(StringVariableAtom.class, "userData"));
	responseFolder.add(createVar(StringVariableAtom.class, "companyId"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletCity"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletId"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletName"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletPostOfficeBox"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletRegion"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletStreet"));
	responseFolder.add(createVar(StringVariableAtom.class, "outletZipCode"));
	responseFolder.add(createVar(StringVariableAtom.class, "userId"));
    }

    /**
     * The request holds an "Aktionen" enumeration with one option, "Start all service jobs", which
     * is also its default. The response holds the integer "# Jobs". IndiaAccessException from the
     * lookups propagates out of switchUsecaseSpecificData, since only RuntimeExceptions are caught
     * there.
     */
    private void switchServiceJobManager(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException, IndiaAccessException {
	// Request
	requestFolder.add(createVar(EnumerationVariableAtom.class, "Aktionen"));

	// Fetches the enumeration by name instead of using the created reference. The option below is
	// added to the atom found, and the default is then looked up among its children, so the add
	// must come before setDefaultValue.
	final EnumerationVariableAtom selector = IndiaAccessWithRelativePath
		.getEnabledAtom(requestFolder, "Aktionen", EnumerationVariableAtom.class);
	selector.add(createVar(BooleanVariableAtom.class, "Start all service jobs"));
	selector.setDefaultValue(
		IndiaAccessWithRelativePath.getEnabledAtom(selector, "Start all service jobs", BooleanVariable.class));

	// Response only
	responseFolder.add(createVar(IntegerVariableAtom.class, "# Jobs"));
    }

    /**
     * Request holds four key strings numbered 1 to 4. The response holds only the boolean
     * "Redocumentation OK". switchSendStrategyIfNeeded has already added the async flag for this
     * case.
     */
    private void switchImmobilizerRedokKey(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Key IDE 1"));
	requestFolder.add(createVar(StringVariableAtom.class, "Key IDE 2"));
	requestFolder.add(createVar(StringVariableAtom.class, "Key IDE 3"));
	requestFolder.add(createVar(StringVariableAtom.class, "Key IDE 4"));

	// Response Only
	responseFolder.add(createVar(BooleanVariableAtom.class, "Redocumentation OK"));
    }

    /**
     * Request holds one string; the response holds the same "Redocumentation OK" boolean as the
     * key re-documentation case.
     */
    private void switchImmobilizerRedokImmo(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Immobilizer Code"));

	// Response Only
	responseFolder.add(createVar(BooleanVariableAtom.class, "Redocumentation OK"));
    }

    /**
     * Request holds "Action Code". The response holds the immobilizer code as a string, as a byte
     * array, and an integer, three atoms in all.
     */
    private void switchImmobilizerCode(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Action Code"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Immobilizer Code"));
	responseFolder.add(createVar(ByteArrayVariableAtom.class, "Immobilizer Code (ByteArray)"));
	responseFolder.add(createVar(IntegerVariableAtom.class, "Länge Immobilizer Code"));
    }

    /**
     * Request holds five strings. The response echoes "Vin" and "Pre PIN" and adds "Pin", three in
     * all.
     */
    private void switchNissanPIN(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {

	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Pre PIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "Business Type"));
	requestFolder.add(createVar(StringVariableAtom.class, "Version"));
	requestFolder.add(createVar(StringVariableAtom.class, "Action Code"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Vin"));
	responseFolder.add(createVar(StringVariableAtom.class, "Pre PIN"));
	responseFolder.add(createVar(StringVariableAtom.class, "Pin"));
    }

    /**
     * Request holds four entries; "Access Type" is an integer and the rest are strings. The
     * response holds only "Key". The common Vin/Category/Series atoms come before these in the
     * request.
     */
    private void switchKeyCalc(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {

	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "Ecu Variant"));
	requestFolder.add(createVar(IntegerVariableAtom.class, "Access Type"));
	requestFolder.add(createVar(StringVariableAtom.class, "Seed"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Key"));
    }

    /**
     * Request holds three strings. The response holds lower-case "fin", "vin" and "pin", while the
     * request uses "Vin".
     */
    private void switchGetRadioCode(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "Serial Number"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "vin"));
	responseFolder.add(createVar(StringVariableAtom.class, "pin"));
    }

    /**
     * Request only, four strings, including "pin" (lower case) next to "Vin".
     */
    private void switchRedocRadioCode(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "pin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Serial Number"));
    }

    /**
     * Each folder gets one empty SimpleInternalFolder, "VP-Input" and "VP-Output"; their children
     * are not built here. The common Vin/Category/Series atoms come before "VP-Input" in the
     * request.
     */
    private void switchFlashWareCalc(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(SimpleInternalFolder.class, "VP-Input"));

	// Response
	responseFolder.add(createVar(SimpleInternalFolder.class, "VP-Output"));

    }

    /**
     * Request only. Two strings and two empty SimpleInternalFolders, which use the same names as
     * the response folders of switchGetVehicleInformation.
     */
    private void switchRedocEcuInformation(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(SimpleInternalFolder.class, "ECU Parameter"));
	requestFolder.add(createVar(SimpleInternalFolder.class, "Additional Components"));
    }

    /**
     * Request only, five strings. Mixed-case names such as "HW Sachnummer" and "eStandSWId" are
     * used as given.
     */
    private void switchRedocNaviLicense(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "HW Sachnummer"));
	requestFolder.add(createVar(StringVariableAtom.class, "majorNumber"));
	requestFolder.add(createVar(StringVariableAtom.class, "eStandSWId"));
    }

    /**
     * Request only, five strings.
     */
    private void switchRedocScnCvn(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "scn"));
	requestFolder.add(createVar(StringVariableAtom.class, "cvn"));
	requestFolder.add(createVar(StringVariableAtom.class, "refc"));
    }

    /**
     * Request only, six strings.
     */
    private void switchRedocSerialnumber(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));
	requestFolder.add(createVar(StringVariableAtom.class, "HW Sachnummer"));
	requestFolder.add(createVar(StringVariableAtom.class, "Hersteller Nummer"));
	requestFolder.add(createVar(StringVariableAtom.class, "Hersteller Datum"));
	requestFolder.add(createVar(StringVariableAtom.class, "Seriennummer"));
    }

    /**
     * Request holds two strings. The response holds two empty SimpleInternalFolders with the names
     * that switchRedocEcuInformation uses on its request side.
     */
    private void switchGetVehicleInformation(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));

	// Response
	responseFolder.add(createVar(SimpleInternalFolder.class, "ECU Parameter"));
	responseFolder.add(createVar(SimpleInternalFolder.class, "Additional Components"));
    }

    /**
     * Request gets four strings plus "SWNo" as an empty SimpleInternalFolder, unlike the "2"
     * variant below. The response gets one "systemActivationImport" string.
     */
    private void switchGetSysActImport(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "finOrVin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	requestFolder.add(createVar(StringVariableAtom.class, "HWNo"));
	requestFolder.add(createVar(SimpleInternalFolder.class, "SWNo"));
	requestFolder.add(createVar(StringVariableAtom.class, "crin"));

	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "systemActivationImport"));
    }

    /**
     * Like switchGetSysActImport, but "HWNo" and the "SWNo" folder are left out and a "segment81"
     * string is added. The response atom is the same.
     */
    private void switchGetSysActImport2(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "finOrVin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	requestFolder.add(createVar(StringVariableAtom.class, "crin"));
	requestFolder.add(createVar(StringVariableAtom.class, "segment81"));

	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "systemActivationImport"));
    }

    /**
     * The only use case here that builds a DateValueAtom. The request folder stays empty.
     */
    private void switchGetServertime(final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Response
	responseFolder.add(createVar(DateValueAtom.class, "servertime"));
    }

    /**
     * Called only through switchCommonInfoIfNeeded, for the five calculation and immobilizer use
     * cases.
     */
    private void switchCommonInfo(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "Vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Category"));
	requestFolder.add(createVar(StringVariableAtom.class, "Series"));
    }

    // === Process Flow DBL ==========================================================================================================

    /**
     * adds contents specific to the selected usecase into the tactic
     *
     * @param usecase
     *            Selected use case
     */
    void addVariablesDbl(final DblUseCases usecase) throws IndiaException, IndiaAccessException {
	// Same folder setup as the ASCC entry. It has to run before the two getters, which throw when
	// a folder is missing.
	this.createFolders();
	final IbAsccRequestFolder requestFolder = this.tactic.getRequestFolder();
	final IbAsccResponseFolder responseFolder = this.tactic.getResponseFolder();

	// Only this entry point creates the status atom, and only when the tactic has none, so calling
	// it again does not add a second "status". removeVariables removes it.
	if (this.tactic.getStatusAtom() == null) {
	    final LongVariableAtom statusAtom = createVar(LongVariableAtom.class, "status");
	    this.tactic.add(statusAtom);
	}

	// Maps each DBL use case to a builder. Unlisted values add nothing and are not logged.
	// Unchecked failures are logged at debug and wrapped, as in the ASCC switch.
	try {
	    switch (usecase) {
	    // Both re-documentation modes fall through to the same builder, so they produce identical
	    // request atoms.
	    case DO_REDOC_ASYNCHRON:
	    case DO_REDOC_SYNCHRON:
		switchSyncAsync(requestFolder);
		break;
	    case GET_FDOK:
		switchFdok(requestFolder, responseFolder);
		break;
	    case GET_VEHICLEDOCU:
		switchVehicleDoku(requestFolder, responseFolder);
		break;
	    case GET_USER_DATA:
		switchUserData(responseFolder);
		break;
	    case SET_CACHE_SERIENNUMMER:
		switchCacheSerienNo(requestFolder);
		break;
	    default:
		// Do nothing for remaining usecases
	    }
	} catch (RuntimeException e) {
	    // Logs at debug before wrapping. Atoms added before the failure, including a new status
	    // atom, stay in the tactic.
	    logger.debug(e.getMessage(), e);
	    throw new IndiaException("RuntimeException while creating use case specific contents", e);
	}
    }

    /**
     * Request only. Six strings and an empty IbAsccComplexDataTypeFolder "additionalComponent".
     */
    private void switchCacheSerienNo(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	// Uses the three-argument createVar, so this atom alone gets a comment string attached by the
	// creator; every other atom here passes null.
	requestFolder.add(createVar(StringVariableAtom.class, "hwSnr",
		"Hardware-Sachnummer ist NUR zwingend zu befüllen, bei:\n - FBS3-Sachverhalten und\n - Diogenes-Namen, die nicht ohnehin im Inbetriebnahme-Ablauf behandelt werden.")); // FBS3
	requestFolder.add(createVar(StringVariableAtom.class, "hersteller_nr"));
	requestFolder.add(createVar(StringVariableAtom.class, "herstell_datum"));
	requestFolder.add(createVar(StringVariableAtom.class, "serienNr"));
	// Added last, so the complex-data folder comes after all string atoms in the request.
	requestFolder.add(createVar(IbAsccComplexDataTypeFolder.class, "additionalComponent"));
    }

    /**
     * Response only, six strings; a smaller set than switchUserInformation builds for the ASCC use
     * case.
     */
    private void switchUserData(final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "userName"));
	responseFolder.add(createVar(StringVariableAtom.class, "phone"));
	responseFolder.add(createVar(StringVariableAtom.class, "fax"));
	responseFolder.add(createVar(StringVariableAtom.class, "email"));
	responseFolder.add(createVar(StringVariableAtom.class, "userId"));
	responseFolder.add(createVar(StringVariableAtom.class, "firstName"));
    }

    /**
     * Request holds three strings. The response echoes them and adds "pin".
     */
    private void switchVehicleDoku(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	requestFolder.add(createVar(StringVariableAtom.class, "serienNr"));

	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
	responseFolder.add(createVar(StringVariableAtom.class, "serienNr"));
	responseFolder.add(createVar(StringVariableAtom.class, "pin"));
    }

    /**
     * Request holds only "fin". The response holds six strings, starting with "fin" echoed back.
     */
    private void switchFdok(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));

	// Response only
	responseFolder.add(createVar(StringVariableAtom.class, "fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "vin"));
	responseFolder.add(createVar(StringVariableAtom.class, "ttz"));
	responseFolder.add(createVar(StringVariableAtom.class, "tbecodes"));
	responseFolder.add(createVar(StringVariableAtom.class, "theftflag"));
	responseFolder.add(createVar(StringVariableAtom.class, "deleteCacheSeriennummer"));
    }

    /**
     * Shared by the synchronous and asynchronous DBL cases. Unlike the ASCC re-documentation
     * cases, no async flag is added here.
     */
    private void switchSyncAsync(final IbAsccRequestFolder requestFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "fin"));
	requestFolder.add(createVar(StringVariableAtom.class, "diogenesName"));
    }

    /**
     * Called from the ASCC switch for GET_SERIALNUMBER, not from the DBL switch above. Request
     * holds two strings and the response holds two.
     */
    private void switchGetSerialNumber(final IbAsccRequestFolder requestFolder,
	    final IbAsccResponseFolder responseFolder) throws IndiaException {
	// Request only
	requestFolder.add(createVar(StringVariableAtom.class, "vin"));
	requestFolder.add(createVar(StringVariableAtom.class, "Diogenes Name"));

	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "HW Sachnummer"));
	responseFolder.add(createVar(StringVariableAtom.class, "Seriennummer"));
    }

    // === Process Flow FBS4 ==========================================================================================================

    /**
     * adds contents specific to the selected usecase into the tactic
     *
     * @param usecase
     *            Selected use case
     */
    void addVariablesFbs4(final Fbs4UseCases usecase) throws IndiaException, IndiaAccessException {
	// Same folder setup as the other entry points. Each FBS4 builder also calls
	// createConfigurationFolder, so every handled FBS4 case ends with a "Configuration" folder on
	// the tactic.
	this.createFolders();
	final IbAsccRequestFolder requestFolder = this.tactic.getRequestFolder();
	final IbAsccResponseFolder responseFolder = this.tactic.getResponseFolder();

	// Only the fifteen listed FBS4 values have builders. Any other value adds nothing, so no
	// configuration folder is created for it.
	try {
	    switch (usecase) {
	    case FBS4_1:
		switchFbs4Uc1(requestFolder, responseFolder);
		break;
	    case FBS4_2:
		switchFbs4Uc2(requestFolder, responseFolder);
		break;
	    case FBS4_3:
		switchFbs4Uc3(requestFolder, responseFolder);
		break;
	    case FBS4_4:
		switchFbs4Uc4(requestFolder, responseFolder);
		break;
	    case FBS4_5:
		switchFbs4Uc5(requestFolder, responseFolder);
		break;
	    case FBS4_6:
		switchFbs4Uc6(requestFolder, responseFolder);
		break;
	    case FBS4_7:
		switchFbs4Uc7(requestFolder, responseFolder);
		break;
	    case FBS4_8:
		switchFbs4Uc8(requestFolder, responseFolder);
		break;
	    case FBS4_9:
		switchFbs4Uc9(requestFolder, responseFolder);
		break;
	    case FBS4_10:
		switchFbs4Uc10(requestFolder, responseFolder);
		break;
	    case FBS4_11:
		switchFbs4Uc11(requestFolder, responseFolder);
		break;
	    case FBS4_14:
		switchFbs4Uc14(requestFolder, responseFolder);
		break;
	    case FBS4_19:
		switchFbs4Uc19(requestFolder, responseFolder);
		break;
	    case FBS4_32:
		switchFbs4Uc32(requestFolder, responseFolder);
		break;
	    case FBS4_34:
		switchFbs4Uc34(requestFolder, responseFolder);
		break;
	    default:
		// Do nothing for remaining usecases
	    }
	} catch (RuntimeException e) {
	    // Same wrapping rule as the other entry points. A failure inside createConfigurationFolder
	    // that is not an AtomException also ends up here when unchecked.
	    logger.debug(e.getMessage(), e);
	    throw new IndiaException("RuntimeException while creating use case specific contents", e);
	}
    }

    /**
     * Four request strings and one response string, then the configuration folder. All FBS4
     * builders end with that same call.
     */
    private void switchFbs4Uc1(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrKey"));
	requestFolder.add(createVar(StringVariableAtom.class, "ASnrKey"));
	requestFolder.add(createVar(StringVariableAtom.class, "Kid"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "EDATA"));

	// Adds the configuration folder only if the tactic has none yet, so later FBS4 builds reuse
	// the existing folder and keep its "communicationMode" choice.
	createConfigurationFolder();
    }

    /**
     * Same shape as switchFbs4Uc1, with component fields in the request and "COMPDATA" in the
     * response.
     */
    private void switchFbs4Uc2(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrComp"));
	requestFolder.add(createVar(StringVariableAtom.class, "ASnrComp"));
	requestFolder.add(createVar(StringVariableAtom.class, "AdrComp"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "COMPDATA"));

	createConfigurationFolder();
    }

    /**
     * Four request strings and one response string, then the configuration folder.
     */
    private void switchFbs4Uc3(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrEzs"));
	requestFolder.add(createVar(StringVariableAtom.class, "ASnrEzs"));
	requestFolder.add(createVar(StringVariableAtom.class, "EzsStatus"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "SRVFVAL"));

	createConfigurationFolder();
    }

    /**
     * Five request strings, "Cipher" among them, and one response string.
     */
    private void switchFbs4Uc32(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "AdrComp"));
	requestFolder.add(createVar(StringVariableAtom.class, "ASnrUwb"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrUwb"));
	requestFolder.add(createVar(StringVariableAtom.class, "Cipher"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "UWBDATA"));

	createConfigurationFolder();
    }

    /**
     * One flag-style request string besides "FIN", and the matching "EnDisUwb" response string.
     */
    private void switchFbs4Uc34(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisUwbAct"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "EnDisUwb"));

	createConfigurationFolder();
    }

    /**
     * Builds exactly the same atoms as switchFbs4Uc8; the two use cases differ only in their enum
     * value.
     */
    private void switchFbs4Uc4(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisKidsMask"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisKidsAct"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "EnDisKids"));

	createConfigurationFolder();
    }

    /**
     * The response echoes "FIN" next to the decoded result string.
     */
    private void switchFbs4Uc5(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "ResultGardataEnc"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "FIN"));
	responseFolder.add(createVar(StringVariableAtom.class, "ResultGardataDec"));

	createConfigurationFolder();
    }

    /**
     * Response gets 7 fixed strings, then 6 strings for each index 1 to 8, 55 response atoms in
     * all. Request holds only "Fin".
     */
    private void switchFbs4Uc6(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Fin"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "MCC"));
	responseFolder.add(createVar(StringVariableAtom.class, "MWS"));
	responseFolder.add(createVar(StringVariableAtom.class, "R4C"));
	responseFolder.add(createVar(StringVariableAtom.class, "RSE"));
	responseFolder.add(createVar(StringVariableAtom.class, "UWB"));
	responseFolder.add(createVar(StringVariableAtom.class, "Vin"));

	// Index runs 1 to 8 inclusive. Each pass adds six names ending in the index; for i = 3 they
	// range from "NOKID id=3" to "MietKZ id=3". Names for one index are added together, so the
	// response is grouped by index.
	for (int i = 1; i <= 8; i++) {
	    final String nokId = "NOKID id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, nokId));
	    final String lockKz = "LockKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, lockKz));
	    final String sonderKz = "SonderKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, sonderKz));
	    final String adseKz = "AdseKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, adseKz));
	    final String artKid = "ArtKID id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, artKid));
	    final String mietKz = "MietKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, mietKz));
	}
	// Called after the loop, so the configuration folder is added to the tactic after all 55
	// response atoms exist.
	createConfigurationFolder();
    }

    /**
     * Four request strings and one response string, "NEUTCOMP".
     */
    private void switchFbs4Uc7(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrEzs"));
	requestFolder.add(createVar(StringVariableAtom.class, "SnrComp"));
	requestFolder.add(createVar(StringVariableAtom.class, "AdrComp"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "NEUTCOMP"));

	createConfigurationFolder();
    }

    /**
     * Same atoms as switchFbs4Uc4.
     */
    private void switchFbs4Uc8(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisKidsMask"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisKidsAct"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "EnDisKids"));

	createConfigurationFolder();
    }

    /**
     * Two request strings and one response string.
     */
    private void switchFbs4Uc9(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "DiagNr"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "RespFzgDiag"));

	createConfigurationFolder();
    }

    /**
     * Three request strings and one response string.
     */
    private void switchFbs4Uc10(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "AdrComp"));
	requestFolder.add(createVar(StringVariableAtom.class, "DokNr"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "RespFzgDok"));

	createConfigurationFolder();
    }

    /**
     * The only FBS4 case with no "FIN" in the request; it holds "UserID" and "Passwd". The
     * response holds 26 strings, one per quoted right code from "01" to "21", with a/b variants
     * for 02, 04, 08, 14 and 15.
     */
    private void switchFbs4Uc11(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "UserID"));
	requestFolder.add(createVar(StringVariableAtom.class, "Passwd"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"01\""));
	// Names contain escaped double quotes, so the atom name itself includes the quote characters,
	// e.g. Recht UC="02a".
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"02a\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"02b\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"03\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"04a\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"04b\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"05\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"06\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"07\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"08a\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"08b\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"09\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"10\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"11\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"12\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"13\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"14a\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"14b\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"15a\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"15b\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"16\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"17\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"18\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"19\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"20\""));
	responseFolder.add(createVar(StringVariableAtom.class, "Recht UC=\"21\""));

	createConfigurationFolder();
    }

    /**
     * Two request strings and one response string, for the "Mws" flag.
     */
    private void switchFbs4Uc14(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "FIN"));
	requestFolder.add(createVar(StringVariableAtom.class, "EnDisMwsAct"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "EnDisMws"));

	createConfigurationFolder();
    }

    /**
     * Like switchFbs4Uc6, but "UWB" is missing from the fixed part, leaving 6 fixed plus 48
     * indexed response strings (54 in all). The per-index names come in a different order.
     */
    private void switchFbs4Uc19(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
	    throws IndiaException {
	// Request
	requestFolder.add(createVar(StringVariableAtom.class, "Fin"));
	// Response
	responseFolder.add(createVar(StringVariableAtom.class, "Fin"));
	responseFolder.add(createVar(StringVariableAtom.class, "MCC"));
	responseFolder.add(createVar(StringVariableAtom.class, "MWS"));
	responseFolder.add(createVar(StringVariableAtom.class, "R4C"));
	responseFolder.add(createVar(StringVariableAtom.class, "RSE"));
	responseFolder.add(createVar(StringVariableAtom.class, "Vin"));

	// Same 1 to 8 range as switchFbs4Uc6. Each index adds six names starting with "ArtKID id=" +
	// i, so i = 8 ends with "SonderKZ id=8".
	for (int i = 1; i <= 8; i++) {
	    final String artKid = "ArtKID id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, artKid));
	    final String adseKz = "AdseKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, adseKz));
	    final String mietKz = "MietKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, mietKz));
	    final String nokId = "NOKID id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, nokId));
	    final String lockKz = "LockKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, lockKz));
	    final String sonderKz = "SonderKZ id=" + i;
	    responseFolder.add(createVar(StringVariableAtom.class, sonderKz));
	}
	createConfigurationFolder();
    }

    /**
     * Removes the variables from this tactic
     */
    void removeVariables() {
	// Clear Request Folder
	try {
	    // Each removal step has its own try, so a missing folder only logs at debug and the later
	    // steps still run. The request and response folders are cleared and stay on the tactic,
	    // ready for the next build.
	    this.tactic.getRequestFolder().clear();
	} catch (final IndiaAccessException e) {
	    logger.debug("Clearing request folder failed. Possibly not existent.", e);
	}

	// Clear Response Folder
	try {
	    this.tactic.getResponseFolder().clear();
	} catch (final IndiaAccessException e) {
	    logger.debug("Clearing response folder failed. Possibly not existent.", e);
	}

	// Checked first because only DBL builds create the status atom.
	if (this.tactic.getStatusAtom() != null) {
	    this.tactic.remove(this.tactic.getStatusAtom());
	}

	// Remove Configuration Folder
	try {
	    // Unlike request and response, the configuration folder is removed outright, so the next
	    // FBS4 build makes a new one with "online" as default. The error folder is neither cleared
	    // nor removed.
	    this.tactic.remove(this.tactic.getConfigurationFolder());
	} catch (final IndiaAccessException e) {
	    logger.debug("Removing configuration folder failed. Possibly not existent.", e);
	}
    }

    // --------------------------------------------------------------------------------------------
    // Utility methods.

    private <GrAtomClass extends GrAtom> GrAtomClass createVar(final Class<GrAtomClass> atomClass,
	    final String identifier) throws IndiaException {
	// Same as the three-argument form with a null comment; all callers but "hwSnr" use this form.
	return createVar(atomClass, identifier, null);
    }

    /**
     * Passes class, name and comment straight to the IGrAtomCreator and returns its result, typed
     * to the requested class. Exceptions from the creator reach the caller unchanged.
     */
    private <GrAtomClass extends GrAtom> GrAtomClass createVar(final Class<GrAtomClass> atomClass,
	    final String identifier, final String comment) throws IndiaException {
	return this.grAtomCreator.create(atomClass, identifier, comment);
    }

    /**
     * Adds each of the three folders only if its getter throws IndiaAccessException, so calling it
     * again leaves existing folders and their contents untouched. New folders are marked
     * persistent before they are added.
     */
    private void createFolders() throws IndiaException {
	// Request Folder
	try {
	    // The getter is called only to see whether it throws. Its return value is discarded.
	    this.tactic.getRequestFolder();
	} catch (final IndiaAccessException e) {
	    logger.debug("Creating new request folder...");
	    final IbAsccRequestFolder newRequestFolder = new IbAsccRequestFolder();
	    newRequestFolder.setPersistent(true);
	    this.tactic.add(newRequestFolder);
	}

	// Response Folder
	try {
	    this.tactic.getResponseFolder();
	} catch (final IndiaAccessException e) {
	    logger.debug("Creating new response folder...");
	    final IbAsccResponseFolder newResponseFolder = new IbAsccResponseFolder();
	    newResponseFolder.setPersistent(true);
	    this.tactic.add(newResponseFolder);
	}

	// Error Folder
	try {
	    this.tactic.getErrorFolder();
	} catch (final IndiaAccessException e) {
	    logger.debug("Creating new error folder...");
	    final IbAsccErrorFolder newErrorFolder = new IbAsccErrorFolder();
	    newErrorFolder.setPersistent(true);
	    // Only a newly created error folder gets these three strings. An error folder that already
	    // exists is not refilled, and the atoms are added before the folder is attached to the
	    // tactic.
	    newErrorFolder.add(createVar(StringVariableAtom.class, "messageCode"));
	    newErrorFolder.add(createVar(StringVariableAtom.class, "messageSource"));
	    newErrorFolder.add(createVar(StringVariableAtom.class, "message"));
	    this.tactic.add(newErrorFolder);
	}
    }

    /**
     * Adds the configuration folder with the communicationMode selection ("online" by default) if it does not exist
     * yet.
     */
    private void createConfigurationFolder() throws IndiaException {
	// Configuration Folder
	try {
	    // The getter is used as an existence check, as in createFolders. A configuration folder
	    // that already exists is left as it is.
	    this.tactic.getConfigurationFolder();
	} catch (final IndiaAccessException e) {
	    logger.debug("Creating new configuration folder...", e);
	    // Builds the folder, its "communicationMode" enumeration and the two boolean options
	    // "online" and "fallback" before the folder is attached to the tactic.
	    final SimpleInternalFolder configurationFolder = createVar(SimpleInternalFolder.class, "Configuration");
	    final EnumerationVariableAtom configurationModeEnum = createVar(EnumerationVariableAtom.class,
		    "communicationMode");
	    configurationFolder.add(configurationModeEnum);
	    configurationModeEnum.add(createVar(BooleanVariableAtom.class, "online"));
	    configurationModeEnum.add(createVar(BooleanVariableAtom.class, "fallback"));
	    // If picking "online" as default throws AtomException, the error is logged and the folder
	    // is still added, with no default set. The options must already be in the enumeration
	    // before this lookup.
	    try {
		configurationModeEnum.setDefaultValue(
			configurationModeEnum.getEnabledContentItem("online", BooleanVariableAtom.class, true));
	    } catch (final AtomException atomException) {
		logger.error(atomException.getMessage(), atomException);
	    }
	    // Attached last, after the enumeration is fully set up.
	    this.tactic.add(configurationFolder);
	}
    }

}
