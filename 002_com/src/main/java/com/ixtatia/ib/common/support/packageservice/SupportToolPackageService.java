package com.ixtatia.ib.common.support.packageservice;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SupportPackageServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.google.common.collect.Lists;

import java.awt.Component;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Support Package Service for Support Tool. "Enables collecting of creation
 * events" and the creation of a support package through an implementation of
 * {@link SupportPackageServiceAccess}.
 */
public class SupportToolPackageService {
	private static final IBProtocol logger = IBProtocol.getLogger(SupportToolPackageService.class);

	/**
	 * Defines modules inside support tool which can trigger creation of a support
	 * package
	 */
	public enum Module {
		/**
		 * Each value needs a case in shouldCreatePackage and in handleAquaLogging; a value without
		 * one is never collected.
		 */
		SCN_READ_CODING, ASCC, THREAD, REDOC;
	}

	/**
	 * Wrapper for all possible creation information.
	 */
	public static class CreationEvent {
		private final Module module;
		private final String diogenesName;
		/**
		 * Additional information; logged when the event is handled for THREAD.
		 */
		private final String info;

		/**
		 * Constructor
		 * 
		 * @param module       the module
		 * @param diogenesName the diogenes name
		 */
		public CreationEvent(Module module, String diogenesName) {
			this(module, diogenesName, null);
		}

		/**
		 * Constructor
		 * 
		 * @param module       the module
		 * @param diogenesName the diogenes name
		 * @param info         additional information
		 */
		public CreationEvent(Module module, String diogenesName, String info) {
			this.module = module;
			this.diogenesName = diogenesName;
			this.info = info;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (!(obj instanceof CreationEvent))
				return false;
			CreationEvent event = (CreationEvent) obj;
			// info is ignored, so events differing only in info are equal. The receiving event
			// needs a non-null diogenesName, and for List.contains that is the event being
			// checked.
			if (event.getModule() == module && diogenesName.equals(event.getDiogenesName()))
				return true;
			else
				return false;
		}

		@Override
		public int hashCode() {
			// Uses the same two fields as equals, so equal events always get equal hash codes; 17
			// and 31 are the odd seed and multiplier HashCodeBuilder requires.
			return new HashCodeBuilder(17, 31).append(module).append(diogenesName).toHashCode();
		}

		public Module getModule() {
			return module;
		}

		public String getDiogenesName() {
			return diogenesName;
		}

		public String getInfo() {
			return info;
		}
	}

	protected final List<CreationEvent> creationEvents;

	/**
	 * constructor
	 */
	public SupportToolPackageService() {
		this.creationEvents = Lists.newArrayList();
	}

	/**
	 * Resets the service collected data.
	 */
	public void reset() {
		this.creationEvents.clear();
	}

	/**
	 * Collects a creation event for later creation. Important to mention: The
	 * creation event is only collected when it's checked in
	 * {@link #shouldCreatePackage(CreationEvent)}.
	 * 
	 * @param creationEvent creationEvent
	 */
	public void collectCreationEvent(CreationEvent creationEvent) {
		try {
			// Events rejected by shouldCreatePackage are dropped without a log entry.
			if (shouldCreatePackage(creationEvent)) {
				logger.info("Marker for support package creation registered. Cause: "
						+ creationEvent.getModule().toString() + ", DiogenesName: " + creationEvent.getDiogenesName());
				this.creationEvents.add(creationEvent);
			}
		} catch (IbSessionException e) {
			logger.error("No IbSession available. Support package creation not available.", e);
		}
	}

	/**
	 * Creates a {@link SupportToolPackageName#ECU_PROGRAMMING_CODING} by the
	 * gathered creation events. In each case, the support package is created - only
	 * the logging procedure differs.
	 * 
	 * @param clearEvents flag to clear events
	 */
	public void createPackageFromCreationEvents(boolean clearEvents) {
		// With nothing collected this returns before any session check, and clearEvents has no
		// effect.
		if (this.creationEvents.isEmpty())
			return;

		Optional<IbSession> optIbSession = IbSessionHandler.getOptionalSessionInstance();

		if (optIbSession.isPresent()) {
			logger.info("Automatically creating a support package due to Status=NOK.");
			// The mode is always ECU_PROGRAMMING_CODING, whichever modules requested the package.
			Optional<String> packageName = createPackage(SupportToolPackageName.ECU_PROGRAMMING_CODING,
					optIbSession.get().getDataModel().getVehicleData().getFinLoadedFromVehicle());
			if (packageName.isPresent()) {
				handleAquaLogging(packageName.get());
				logger.info("Support package with name " + packageName.get() + " will be created.");
			} else {
				logger.info(
						"Support package will be created, but the SupportPackageService did not provide a package name.");
			}
		} else {
			logger.error("Support package may NOT be created,no IbSession available");
		}

		// Events are cleared even when no session was present or no name came back. With
		// clearEvents false, the same events are created and logged again on the next call.
		if (clearEvents)
			this.creationEvents.clear();
	}

	/**
	 * Starts the support tool with the command of the given package data in its working directory,
	 * off the event dispatch thread. The listener hears the exit value or the failure on the event
	 * dispatch thread. The support tool runs as a process of its own, so the parent component
	 * gets no dialog from here.
	 *
	 * @param packageData     executable, working directory and parameters of the support tool
	 * @param processListener receives the outcome, not null
	 * @param parentComponent the component the support view shows its dialogs on
	 */
	public void createPackageBySwingWorker(SupportToolPackageData packageData, ProcessListener processListener,
			Component parentComponent) {
		List<String> command = packageData.getCommandList();
		new ProcessSwingWorker(new ProcessBuilder(), packageData.getWorkingDirectoryPath(),
				command.toArray(new String[command.size()]), processListener).execute();
	}

	/**
	 * Determines whether a support package has been requested by any module.
	 * SCN_READ_CODING and THREAD events are always collected; ASCC and REDOC events
	 * only when an equal event has not been collected yet.
	 * 
	 * @param event event
	 * 
	 * @return true when support package should be created false else
	 * @throws IbSessionException thrown when session is not available
	 */
	private boolean shouldCreatePackage(CreationEvent event) throws IbSessionException {
		// Initialize flag for creation of support package from module
		boolean bShouldCreate = false;
		// Check which module has demanded support package creation
		// Depending on the module, the support package should be created
		Module module = event.getModule();
		// A null module throws NullPointerException here, because switching on a null enum does. A
		// module without a case reaches default and is not collected.
		switch (module) {
		case SCN_READ_CODING:
			// Support package always is allowed to be created, also for multiple failed
			// segments
			bShouldCreate = true;
			break;
		case REDOC:
			// Only one support package per equal redoc event
			bShouldCreate = !this.creationEvents.contains(event);
			break;
		case ASCC:
			// Only one support package per equal ASCC event
			bShouldCreate = !this.creationEvents.contains(event);
			break;
		case THREAD:
			bShouldCreate = true;
			break;
		default:
			logUnkownEnumEntry(module);
		}

		return bShouldCreate;
	}

	/**
	 * Aqua logging of package related information for each collected event
	 * 
	 * @param packageName the package name
	 */
	private void handleAquaLogging(String packageName) {

		AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();

		// Every collected event is logged against the one package name, so repeated
		// SCN_READ_CODING or THREAD events give one entry each, in collection order.
		for (CreationEvent event : creationEvents) {
			Module module = event.getModule();
			switch (module) {
			case SCN_READ_CODING:
				doAquaLogScnCreatedSupportPackageReadSegments(event.getDiogenesName(), packageName, aquaLogger);
				break;
			case ASCC:
				doAquaLogAscCreatedSupportPackage(event.getDiogenesName(), packageName, aquaLogger);
				break;
			case THREAD:
				logger.info("info=" + event.getInfo());
				// This branch fetches its own Aqua logger from the registry and does not use
				// aquaLogger.
				doGeneralCreatedSupportPackage(event.getDiogenesName(), packageName);
				break;
			case REDOC:
				doAquaLogRedocCreatedSupportPackageDocumentVehicleData(event.getDiogenesName(), packageName,
						aquaLogger);
				break;
			default:
				logUnkownEnumEntry(module);
			}
		}
	}

	/**
	 * Logs unknown enum entries in module !
	 * 
	 * @param module the module
	 */
	private void logUnkownEnumEntry(Module module) {
		logger.debug("unknown module=" + module.name() + " is not treated");
	}

	/**
	 * Creates a package for the given package name.
	 * 
	 * @param packageName name to package
	 * @param fin         the fin
	 * 
	 * @return the package name provided by the support package service
	 */
	private Optional<String> createPackage(SupportToolPackageName packageName, String fin) {
		return createPackage(packageName.toString(), fin);
	}

	/**
	 * Creates a package with the given package name.
	 * 
	 * @param packageModeName the package mode name, not null
	 * @param fin             the fin
	 * @return the result from the support package service
	 */
	private Optional<String> createPackage(String packageModeName, String fin) {
		try {
			// Runs before the service lookup, so the protocol is finalized even when the service
			// is missing and empty is returned.
			IBProtocolManager.getManagerInstance().finalizeProtocol();
			SupportPackageServiceAccess sps = ServiceRegistry.INSTANCE.getService(SupportPackageServiceAccess.class);
			String fileName = sps.createPackageWithFIN(packageModeName, fin);
			// A null file name becomes empty, which skips the Aqua logging in
			// createPackageFromCreationEvents.
			return Optional.ofNullable(fileName);
		} catch (ServiceNotFoundException e) {
			logger.error("SupportPackageService not available", e);
			return Optional.empty();
		}
	}

	/**
	 * Log call for adding package name/number to data model
	 * 
	 * @param diogenesName   the diogenes name
	 * @param packageName the package name
	 * @param aquaLogger     the aqua logger
	 */
	private void doAquaLogAscCreatedSupportPackage(String diogenesName, String packageName,
			AquaLoggerInterface aquaLogger) {
		aquaLogger.log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, diogenesName,
				AquaItems.SUPPORT_PACKAGE_NAME, packageName);
	}

	/**
	 * Log call for adding package name/number to data model
	 * 
	 * @param diogenesName   the diogenes name
	 * @param packageName the package name
	 */
	private void doGeneralCreatedSupportPackage(String diogenesName, String packageName) {
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger()
				.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.END_IS, diogenesName,
						AquaItems.SUPPORT_PACKAGE_NAME, packageName);
	}

	/**
	 * Log call for adding package name/number to data model
	 * 
	 * @param diogenesName   the diogenes name
	 * @param packageName the package name
	 * @param aquaLogger     the aqua logger
	 */
	private void doAquaLogScnCreatedSupportPackageReadSegments(String diogenesName, String packageName,
			AquaLoggerInterface aquaLogger) {
		aquaLogger.log(AquaDiagFunction.SCN, AquaProcessStep.SCN_READ_SEGMENTS, diogenesName,
				AquaItems.SUPPORT_PACKAGE_NAME, packageName);
	}

	/**
	 * Log call for adding package name/number to data model
	 * 
	 * @param diogenesName   the diogenes name
	 * @param packageName the package name
	 * @param aquaLogger     the aqua logger
	 */
	private void doAquaLogRedocCreatedSupportPackageDocumentVehicleData(String diogenesName, String packageName,
			AquaLoggerInterface aquaLogger) {
		aquaLogger.log(AquaDiagFunction.END_BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA, diogenesName,
				AquaItems.SUPPORT_PACKAGE_NAME, packageName);
	}

}
