/*
 * Builds and tears down the variable tree of an OnlineRequestTactic. addVariablesAscc first makes
 * sure the request, response and error folders exist on the tactic. It then adds a send-strategy
 * selector and the string variables and sub-folders for the chosen use case. Every variable is
 * made through the shared IGrAtomCreator by way of createVar, which turns that creator's exception
 * into the flashtactic IndiaException thrown here. removeVariables works the other way: it empties
 * the request and response folders and detaches the status atom and configuration folder, and it
 * carries on past any of them that are absent.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestErrorFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.ixtatia.ib.india.util.IGrAtomCreator;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class OnlineRequestTacticHelper {
	private final static Logger logger = LogManager.getLogger(OnlineRequestTacticHelper.class);

	/**
	 * Tactic whose folders are read and filled by createFolders and addVariablesAscc;
	 * removeVariables instead acts on the tactic passed to it.
	 */
	private final OnlineRequestTactic tactic;
	private final IGrAtomCreator grAtomCreator;
	
	public OnlineRequestTacticHelper (final OnlineRequestTactic tactic, final IGrAtomCreator grAtomCreatorImpl) {
		this.tactic = tactic;
		this.grAtomCreator = grAtomCreatorImpl;
	}
	
	/**
	 * createFolders must run first because the folder getters throw IndiaException when a folder
	 * is absent. An IndiaException from the send-strategy step is logged and not rethrown, so the
	 * use-case variables are still added. A NullPointerException in either step is wrapped in
	 * IndiaException and thrown. Example: DOCUMENT_HV_BATTERY_INFO gets the selector and then
	 * redocumentHVInfo, while NO_USECASE_SELECTED gets neither and logs nothing.
	 */
	public void addVariablesAscc(final OnlineRequestTacticUseCases usecase) throws IndiaException{
		createFolders();
		final OnlineRequestFolder requestFolder = tactic.getRequestFolder();
		final OnlineRequestResponseFolder responseFolder = tactic.getResponseFolder();
		try {
			switch (usecase){
				case GET_AGGREGATE_INFO:
				case DOCUMENT_HV_BATTERY_INFO:
					switchSendStrategy(requestFolder);
					break;
				// Use cases other than these two get no send-strategy selector.
				default:
			}
		} catch (NullPointerException nullPointerException) {
			logger.error(nullPointerException.getMessage(), nullPointerException);
			throw new IndiaException("NullPointerException while creating general information contents", nullPointerException);
		} catch (IndiaException indiaException) {
			logger.error(indiaException.getMessage(), indiaException);
		}

		try {
			switch (usecase) {
				case GET_AGGREGATE_INFO:
					getAggregateInfo(requestFolder, responseFolder);
					break;
				case NO_USECASE_SELECTED:
					break;
				case DOCUMENT_HV_BATTERY_INFO :
					redocumentHVInfo(requestFolder,responseFolder);
					break;
				default:
					// Reached for any use case other than the three listed; nothing is added to
					// the folders.
					logger.debug("No Function set. (" + usecase.toString() + ") - No variables created.");
			}
		} catch (NullPointerException nullPointerException) {
			logger.debug(nullPointerException.getMessage(), nullPointerException);
			throw new IndiaException("NullPointerException while creating use case specific contents", nullPointerException);
		}
	}

	/**
	 * Adds everything to the request folder. That is the aggregate id, the added and removed
	 * module strings, a CellsAdded folder made by the creator, a repair count, and two sub-folders
	 * holding three string entries each.
	 */
	private void redocumentHVInfo(OnlineRequestFolder requestFolder,
			OnlineRequestResponseFolder responseFolder) throws IndiaException {

		requestFolder.add(createVar(StringVariableAtom.class, "AggregateId"));
		requestFolder.add(createVar(StringVariableAtom.class, "ModuleAdded"));
		requestFolder.add(createVar(StringVariableAtom.class, "ModuleRemoved"));
		requestFolder.add(createVar(SimpleInternalFolder.class, "CellsAdded"));
		// These two sub-folders are built directly instead of through createVar, so only their
		// identifier is set here.
		final SimpleInternalFolder repairTypeFolder=new SimpleInternalFolder();
		repairTypeFolder.setIdentifier("RepairTypeFolder");
		final SimpleInternalFolder timestampFolder=new SimpleInternalFolder();
		timestampFolder.setIdentifier("TimestampFolder");
		
		requestFolder.add(createVar(StringVariableAtom.class, "No_Of_repairs"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_1"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_2"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_3"));
		// Each sub-folder is attached only after its three entries are filled.
		requestFolder.add(repairTypeFolder);
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_1"));
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_2"));
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_3"));
		requestFolder.add(timestampFolder);
	}

	/**
	 * The three search inputs go to the request folder. The serial number, the repair count and
	 * the RepairTypes and TimeStamp sub-folders go to the response folder.
	 */
	private void getAggregateInfo(OnlineRequestFolder requestFolder,
			OnlineRequestResponseFolder responseFolder) throws IndiaException {

		final SimpleInternalFolder repairTypeFolder=new SimpleInternalFolder();
		repairTypeFolder.setIdentifier("RepairTypes");
		final SimpleInternalFolder timestampFolder=new SimpleInternalFolder();
		timestampFolder.setIdentifier("TimeStamp");

		requestFolder.add(createVar(StringVariableAtom.class, "AggregateNumber"));
		requestFolder.add(createVar(StringVariableAtom.class, "Aggregatetype"));
		requestFolder.add(createVar(StringVariableAtom.class, "Search_Category"));
		responseFolder.add(createVar(StringVariableAtom.class, "Production_Serial_Number"));
		responseFolder.add(createVar(StringVariableAtom.class, "No_Of_repairs"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_1"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_2"));
		repairTypeFolder.add(createVar(StringVariableAtom.class, "Repair_Type_3"));
		responseFolder.add(repairTypeFolder);
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_1"));
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_2"));
		timestampFolder.add(createVar(StringVariableAtom.class, "Repair_timestamp_3"));
		responseFolder.add(timestampFolder);

	}

	/**
	 * Each step is guarded on its own, so a missing folder skips only that step and the rest still
	 * run. The request and response folders stay attached and are only emptied, while the status
	 * atom and configuration folder are removed from the tactic.
	 */
	void removeVariables(final OnlineRequestTactic tactic) {
		try {
			tactic.getRequestFolder().clear();
		} catch (final IndiaException indiaException) {
			logger.debug("Clearing request folder failed. Possibly not existent.", indiaException);
		}
		try {
			tactic.getResponseFolder().clear();
		} catch (final IndiaException indiaException) {
			logger.debug("Clearing response folder failed. Possibly not existent.", indiaException);
		}
		// The status atom is null-checked here instead of being caught like the folders.
		if (tactic.getStatusAtom() != null) {
			tactic.remove(tactic.getStatusAtom());
		}
		try {
			tactic.remove(tactic.getConfigurationFolder());
		} catch (final IndiaException indiaException) {
			logger.debug("Removing configuration folder failed. Possibly not existent.", indiaException);
		}
	}

	/**
	 * Overload that passes a null comment.
	 */
	private <GrAtomClass extends GrAtom> GrAtomClass createVar(final Class<GrAtomClass> atomClass, final String identifier) throws IndiaException {
		return createVar(atomClass, identifier, null);
	}

	/**
	 * Delegates to the creator and rewraps its IndiaException from the ib.india.exception package
	 * as the flashtactic IndiaException declared by these methods, keeping the message and the
	 * cause.
	 */
	private <GrAtomClass extends GrAtom> GrAtomClass createVar(final Class<GrAtomClass> atomClass, final String identifier, final String comment) throws IndiaException {
		try {
			return grAtomCreator.create(atomClass, identifier, comment);
		} catch (final com.ixtatia.ib.india.exception.IndiaException e) {
			throw new IndiaException(e.getMessage(), e);
		}
	}

	/**
	 * Each getter throwing IndiaException is the signal to create that folder. Folders that
	 * already exist are left as they are, so repeated calls add no second copy. Every new folder
	 * is marked persistent.
	 */
	private void createFolders() throws IndiaException {
		try {
			tactic.getRequestFolder();
		} catch (final IndiaException indiaException) {
			logger.debug("Creating new request folder...");
			final OnlineRequestFolder newRequestFolder = new OnlineRequestFolder();
			newRequestFolder.setPersistent(true);
			tactic.add(newRequestFolder);
		}

		try {
			tactic.getResponseFolder();
		} catch (final IndiaException indiaException) {
			logger.debug("Creating new response folder...");
			final OnlineRequestResponseFolder newResponseFolder = new OnlineRequestResponseFolder();
			newResponseFolder.setPersistent(true);
			tactic.add(newResponseFolder);
		}

		try {
			tactic.getErrorFolder();
		} catch (final IndiaException indiaException) {
			logger.debug("Creating new error folder...");
			final OnlineRequestErrorFolder newErrorFolder = new OnlineRequestErrorFolder();
			newErrorFolder.setPersistent(true);

			// Only a newly created error folder gets these three message variables; an existing
			// one is not changed.
			newErrorFolder.add(createVar(StringVariableAtom.class, "messageCode"));
			newErrorFolder.add(createVar(StringVariableAtom.class, "messageSource"));
			newErrorFolder.add(createVar(StringVariableAtom.class, "message"));
			tactic.add(newErrorFolder);
		}
	}
	
	/**
	 * Adds an enumeration named Send strategy, then fetches it again by that identifier, so the
	 * add must come first. It fills the enumeration with two boolean options named by the
	 * SendStrategy display names and makes STOREINCACHE the default.
	 */
	private void switchSendStrategy(final OnlineRequestFolder requestFolder) throws IndiaException {
		requestFolder.add(createVar(EnumerationVariableAtom.class, "Send strategy"));
		final EnumerationVariableAtom selector = IndiaHelperAsync.getEnumerationVariableAtom(requestFolder, "Send strategy");
		selector.add(createVar(BooleanVariableAtom.class, Constants.Ascc.General.Request.SendStrategy.SENDIMMEDIATELY.getDisplayName()));
		selector.add(createVar(BooleanVariableAtom.class, Constants.Ascc.General.Request.SendStrategy.STOREINCACHE.getDisplayName()));
		selector.setDefaultValue(IndiaHelperAsync.getBooleanVariable(selector, Constants.Ascc.General.Request.SendStrategy.STOREINCACHE.getDisplayName()));
	}
}
