/*
 * Names the nodes of an India file as enum constants, each tied to a parent folder, an id and, for
 * some, the class a node is expected to hold. getPath builds a node's address by joining the
 * parent folder's path and the id with a slash, or returns the id alone when there is no parent
 * folder, and toString returns that same path. Nodes never report a parent file, so they are
 * located only through their folder. The constants are grouped by the folder they sit in, and
 * several share a folder and differ only in id.
 */
package com.ixtatia.ib.india.access;

import com.teradyne.ds.gradex.atom.variant.Selector;
import com.teradyne.ds.gradex.diagTree.Tree;

/**
 * Contains node names of the IndiaFile
 */
public enum IndiaNode implements IndiaElement {

	//*****************************************
	//** Autorenschnitt - Info
	//*****************************************
	INFORMATION_PROGRAMMING_NECESSITY(IndiaFolder.AUTORENSCHNITT_INFO_PROGRAM, "Programming necessity"),
	SCN_INFO_SCN_NECESSITY(IndiaFolder.AUTORENSCHNITT_INFO_SCN, "SCN necessity"),
	/**
	 * This entry and the next share the same folder, so their paths are identical up to the last
	 * slash and differ only in the id.
	 */
	CODING_PRE_EXCHANGE(IndiaFolder.AUTORENSCHNITT_INFO_MERGECODING, "Coding Pre Exchange"),
	CODING_PRE_PROGRAMMING(IndiaFolder.AUTORENSCHNITT_INFO_MERGECODING, "Coding Pre Programming"),
	PROCESS_STEP(IndiaFolder.AUTORENSCHNITT_INFO_CBCONTEXT, "ProcessStep"),

	//*****************************************
	//** Autorenschnitt - Param - ReDocumentAtion
	//*****************************************
	REDOCUMENTATION_SERVICE_SERIENNUMMER(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Service_Seriennummer"),
	REDOCUMENTATION_PRES_SERIENNUMMER(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Pres_Seriennummer"),
	REDOCUMENTATION_PRES_HERSTELLERNUMMER(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Pres_HerstellerNr"),
	REDOCUMENTATION_PRES_HERSTELLDATUM(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Pres_HerstellDatum"),
	REDOCUMENTATION_SERVICE_REFC(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Service_Refc"),
	REDOCUMENTATION_PRES_REFC(IndiaFolder.AUTORENSCHNITT_PARAM_REDOC, "Pres_Refc"),

	//*****************************************
	//** Autorenschnitt - Param - Program
	//*****************************************
	VPO_RATE_MODULES(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM, "VpoRateModules"),

	//*****************************************
	//** Autorenschnitt - Param - SCN Service
	//*****************************************
	SCN_SERVICE_READ_MBS(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "MBS-ReadService"),
	/**
	 * All entries in this group take the SCN service folder, so each getPath result is that
	 * folder's path followed by "/" and the id shown here.
	 */
	SCN_SERVICE_READ_VIN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "VIN-ReadService"),
	SCN_SERVICE_WRITE_VIN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "VIN-WriteService"),
	SCN_SET_PRES_FIN_WRITE(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "Setze_VINWritePreperation"),
	SCN_SERVICE_READ_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "SCN-ReadService"),
	SCN_SERVICE_WRITE_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "SCN-WriteService"),
	SCN_SET_PRES_SCN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "Setze_SCNWritePreperation"),
	SCN_SERVICE_READ_CVN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "CVN-ReadService"),
	/**
	 * This id holds a non-ASCII character, so the source must be compiled with an encoding that
	 * keeps it intact for the path to match the text written here.
	 */
	SCN_CVN(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "Presentation_für_CVN-ReadService"),
	SCN_OBSERVE_CS(IndiaFolder.AUTORENSCHNITT_PARAM_SCN_SERVICE, "Read Coding String"),
	
	//*****************************************
	//** Autorenschnitt - Param
	//*****************************************
	PRESENTER_ID_JOB_DOCU(IndiaFolder.AUTORENSCHNITT_PARAM, "ECU dependent screens - Job documentation"),
	PRESENTER_ID_JOB_DOCU_PART1(IndiaFolder.AUTORENSCHNITT_PARAM, "ECU dependent screens - Job documentation part 1"),

 	//*****************************************
	//** AutorenschnittPara - ECUDataForCentralProcess - SerialNumber
	//*****************************************
	ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READSERVICE(IndiaFolder.AS_ECUDATAFORCENTRALPROCESS_SERIALNUMBER, "ReadService"),
	/**
	 * The ids are unique only within this folder, because the path is made of the folder path plus
	 * the id.
	 */
	ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READVALUE(IndiaFolder.AS_ECUDATAFORCENTRALPROCESS_SERIALNUMBER, "SerialNumber"),
	
 	//*****************************************
	//** Autorenschnitt - Param - Program - DoIP
	//*****************************************
	PROG_DOIP_USEETHERNET(IndiaFolder.AUTORENSCHNITT_PARAM_PROGRAM_DOIP, "useEthernet"),

	//*****************************************
 	//** General ID - Name
 	//*****************************************
	ECU_NAME_SHORT(IndiaFolder.NAMEN, "Name Kurz"),
	ECU_NAME_LONG(IndiaFolder.NAMEN, "Name Lang"),

	//*****************************************
 	//** Diagnostic Trees - Fehlerbehandlung
 	//*****************************************
	DIAG_TREE_PUB_COMM_ERROR_CHECK_FOR_ECU(IndiaFolder.FEHLERBEHANDLUNG, "PubCommErrorCheck"),
	DIAG_TREE_PUB_COMM_ERROR_CHECK_NO_MMI_FOR_ECU(IndiaFolder.FEHLERBEHANDLUNG, "PubCommErrorCheckNoMMI"),

	//*****************************************
 	//** General Global Nodes - no parent folder
 	//*****************************************
	ASAM3D_LINK_ID(null, "Asam3d Link"),
	ECU_IDENT_DISPLAY(null, "Identifikation"),
	ECU_CONTEXT_FW_INFO(null, "EcuContextFwInfo"),
	DELAY_STOP_START_COMM(null, "DelayStopStartComm"),
	GATEWAY_ECU(null, "Gateway ECU"),

 	//*****************************************
 	//** Additional Data
 	//*****************************************
	ADDITIONAL_DATA_ASAM3DLINK_UDS(Selector.class, IndiaFolder.CP_ADDITIONAL_DATA, "asam3dLinkUDS"),
	ADDITIONAL_DATA_ASAM3DLINK_KWP(Selector.class, IndiaFolder.CP_ADDITIONAL_DATA, "asam3dLinkKWP"),
	ADDITIONAL_DATA_CLOSE_ALL_CHANNELS(Tree.class, IndiaFolder.CP_ADDITIONAL_DATA, "closeAllChannels"),
	ADDITIONAL_DATA_PING_INSTANCE(IndiaFolder.CP_ADDITIONAL_DATA, "pingInstance"),
	ADDITIONAL_DATA_PUB_COMM_ERROR_CHECK_GLOBAL(Tree.class, IndiaFolder.CP_ADDITIONAL_DATA, "pubCommErrorCheckGlobal"),

 	//*****************************************
 	//** PreconChecks
 	//*****************************************
	CP_PRECONCHECKS_WIPERSTATE_CHECK(IndiaFolder.CP_PRECONCHECKS_WIPERSTATE, "WiperStateCheck"),
	CP_PRECONCHECKS_BATT_VOLTAGE_CHECK(IndiaFolder.CP_PRECONCHECKS_BATT_VOLTAGE, "BatteryVoltageCheck"),
	CP_PRECONCHECKS_ENGINESTATE_CHECK(IndiaFolder.CP_PRECONCHECKS_ENGINESTATE, "EngineStateCheck"),
	CP_PRECONCHECKS_CONNECTIONTYPE_CHECK(IndiaFolder.CP_PRECONCHECKS_CONNECTIONTYPE, "ConnectionTypeCheck"),
	CP_PRECONCHECKS_HVCHARGERSTATE_CHECK(IndiaFolder.CP_PRECONCHECKS_HVCHARGERSTATE, "HvChargerCheck"),
	CP_PRECONCHECKS_PTREADYSTATE_CHECK(IndiaFolder.CP_PRECONCHECKS_PTREADYSTATE, "PtReadyCheck"),
	CP_PRECONCHECKS_EXTCONNECTIONTYPECHECK(IndiaFolder.CP_PRECONCHECKS_EXTERNALS, "ExtConnectionTypeCheck"),

	/**
	 * The semicolon closes the constant list and is required before the enum can declare fields
	 * and constructors.
	 */
	;

	/**
	 * This is null for every constant declared without a class argument.
	 */
	private Class<?> expectedClass;
	/**
	 * This is null for the global nodes, and getPath checks for that case.
	 */
	private final IndiaFolder parentFolder;
	private final String id;

	IndiaNode(Class<?> expectedClass, IndiaFolder parentFolder, String id) {
		this.expectedClass = expectedClass;
		this.parentFolder = parentFolder;
		this.id = id;
	}

	/**
	 * Delegates to the full constructor with a null expected class, so callers of getExpectedClass
	 * must handle null.
	 */
	private IndiaNode(IndiaFolder parentFolder, String id) {
		this(null, parentFolder, id);
	}

	/**
	 * @return the expected class of the node
	 */
	public Class<?> getExpectedClass() {
		// For example, ADDITIONAL_DATA_CLOSE_ALL_CHANNELS returns Tree.class, while
		// ADDITIONAL_DATA_PING_INSTANCE returns null.
		return this.expectedClass;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getPath() {
		// Global nodes have no folder, so the id alone becomes the path and no leading slash is
		// added.
		if (parentFolder == null) {
			return id;
		}
		// For example, a folder path "A/B" and the id "X" give "A/B/X", and the folder supplies
		// its own part of the path.
		return parentFolder.getPath() + "/" + id;
	}

	@Override
	public IndiaFolder getParentFolder() {
		return parentFolder;
	}

	@Override
	public IndiaFile getParentFile() {
		// Always null, because a node is addressed only by its folder path.
		return null;
	}

	@Override
	public String toString() {
		// Printing a node shows its full path, for example "Asam3d Link" for ASAM3D_LINK_ID.
		return getPath();
	}

}
