/*
 * Converts an IbAscc request folder into flat lists of SimpleData and ComplexData and passes them,
 * with a status atom, to DblTacticAsccShortcutProcessor. process accepts three use cases and
 * throws for all others. processRequest then fills the two lists, resolves the status atom and
 * calls the processor. String atoms in the request folder become SimpleData entries, and each
 * enabled complex data type folder becomes one ComplexData holding that folder's own string atoms.
 * Along the way, "hwSnr" entries that fail part number validation are dropped, and a "fin" entry
 * takes the vehicle FIN when one is given.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.ComplexData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.dbl.asccshortcut.DblTacticAsccShortcutProcessor;
import com.ixtatia.ib.india.asc.ibascc.DblUseCases;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccComplexDataTypeFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * DBL use cases for writing of data from the backend folders to the transfer
 * classes.
 *
 */
public final class DBL {

	/**
	 * The logger is the only static state, so the methods keep no data between calls and need no
	 * call order.
	 */
	private static final IBProtocol logger = IBProtocol.getLogger(DBL.class);

	private DBL() {
		// Utility classes should not have a public or default constructor.
	}

	// CS:OFF ParameterNumberCheck
	/**
	 * Transfers the received request data to the transfer objects and
	 * delegates them to the shortcut processor. The shortcut takes care of
	 * all calls.
	 * 
	 * @param usecase
	 *            The DBL Tactic should perform. For valid use cases and there
	 *            definitions, see {@link DblUseCases}
	 * @param statusAtom
	 *            Is a {@link com.teradyne.ds.gradex.value.longs.LongVariableAtom LongVariableAtom} to
	 *            store the returned status.
	 * @param requestFolder
	 *            Contains the request data for the web service.
	 * @param responseFolder
	 *            Not used at the moment.
	 * @param createMissingVariables
	 *            Not used at the moment.
	 * @param session
	 *            The current session.
	 * @param finFromVehicle
	 *            FIN from the vehicle, replaces the value of a "fin" request entry if not null.
	 * @param ibAsccTacticContext
	 * 			  The context of the ibAsccTactic.
	 * @throws IbBackendException
	 *             if the use case is not supported.
	 */
	// CS:ON ParameterNumberCheck
	public static void process(final DblUseCases usecase,
			final Optional<LongVariableAtom> statusAtom,
			final IbAsccRequestFolder requestFolder,
			final IbAsccResponseFolder responseFolder,
			boolean createMissingVariables, final Session session,
			final String finFromVehicle,
			final IbAsccTacticContext ibAsccTacticContext)
			throws IbBackendException {
		logger.debug("Entered IbBackend-DBL process.");
		logger.debug("UseCase: " + usecase.toString());
		// The three accepted cases fall through to a single call, and usecase.toString() is passed
		// on so the processor can tell them apart. For any other value, nothing is sent, the
		// status atom is not touched, and the default branch throws E0005 under Usecase.UNDEFINED.
		// Neither branch reads responseFolder or createMissingVariables. A null usecase already
		// fails at the toString call above, before the switch.
		switch (usecase) {
		case DO_REDOC_ASYNCHRON: // break intentionally omitted
		case DO_REDOC_SYNCHRON: // break intentionally omitted
		case SET_CACHE_SERIENNUMMER:
			processRequest(usecase, statusAtom, requestFolder, session,
					finFromVehicle, ibAsccTacticContext);
			logger.debug("Finished IbBackend-DBL process.");
			break;
		default:
			String additionalInfo = "Starting with DVD 2016_12, IbAsccTactic only supports DBLUseCases "
					+ "setCacheSeriennummer, doRedocAsynchron, doRedocSynchron. Please contact "
					+ "https://wiki.example/XDWikiMedia/index.php?title=Ansprechpartner#PKW_2 "
					+ "if you need something else";
			throw IbBackendExceptionBuilder
					.byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0005)
					.withAdditionalInfo(additionalInfo).build();
		}
	}

	private static void processRequest(final DblUseCases usecase,
			final Optional<LongVariableAtom> statusAtom,
			final IbAsccRequestFolder requestFolder, final Session session,
			final String finFromVehicle,
			final IbAsccTacticContext ibAsccTacticContext)
			throws IbBackendException {
		// Both lists start empty, so a null request folder still reaches the processor with empty
		// lists rather than nulls; that case is only logged.
		List<SimpleData> requestSimpleData = new ArrayList<>();
		List<ComplexData> requestComplexData = new ArrayList<>();
		if (requestFolder != null) {
			transferRequestContent(requestFolder, requestSimpleData,
					requestComplexData, finFromVehicle);
		} else {
			logger.error("Request folder is null!");
		}

		// The status atom is resolved after the transfer and is made persistent and bound to the
		// session before it is handed to the processor.
		LongVariableAtom currStatusAtom = getOrCreate(statusAtom);
		currStatusAtom.setPersistent(true);
		currStatusAtom.setSession(session);
		DblTacticAsccShortcutProcessor dblAsccShortcutProcessor = new DblTacticAsccShortcutProcessor();
		dblAsccShortcutProcessor.doShortcutFromIbAsccTacticDblUsecase(
				usecase.toString(), currStatusAtom, requestSimpleData,
				requestComplexData, ibAsccTacticContext);

	}

	/**
	 * Returns the caller's atom when one is present. Otherwise it returns a new LongVariableAtom
	 * identified as "status", which processRequest passes only to the processor.
	 */
	private static LongVariableAtom getOrCreate(
			final Optional<LongVariableAtom> longValue) {
		if (!longValue.isPresent()) {
			logger.debug("Status Atom is null, hence created.");
			LongVariableAtom statusAtom = new LongVariableAtom();
			statusAtom.setIdentifier("status");
			return statusAtom;
		} else {
			return longValue.get();
		}
	}

	private static void transferRequestContent(
			final IbAsccRequestFolder requestFolder,
			final List<SimpleData> requestSimpleData,
			final List<ComplexData> requestComplexData,
			final String finFromVehicle) {
		// Top-level string atoms are added first and complex folders after them.
		// transferSimpleDataRequest handles its own IndiaAccessException, so a failure there does
		// not stop the complex transfer. In this try block, only getEnabledContents can throw that
		// exception, and when it does, requestComplexData stays empty while the simple data
		// already added remain.
		List<SimpleData> simpleDataList = transferSimpleDataRequest(
				requestFolder, finFromVehicle);
		requestSimpleData.addAll(simpleDataList);
		try {
			logger.debug("Transferring complex data from IbBackend-Folder to DBL-Folder.");
			Collection<IbAsccComplexDataTypeFolder> collectionComplexData = IndiaAccessWithRelativePath.getEnabledContents(
					requestFolder, IbAsccComplexDataTypeFolder.class);
			if (!collectionComplexData.isEmpty()) {
				for (IbAsccComplexDataTypeFolder currentFolder : collectionComplexData) {
					// Null folders are skipped. Each remaining folder gives one ComplexData of
					// type "object", keyed by the folder identifier. Its data come from the same
					// transferSimpleDataRequest, so the hwSnr filtering and FIN replacement also
					// apply inside complex folders.
					if (currentFolder != null) {
						ComplexData complexData = new ComplexData();
						complexData.setId(currentFolder.getIdentifier());
						complexData.setType("object");
						List<SimpleData> simpleDataListInComplexFolder = transferSimpleDataRequest(
								currentFolder, finFromVehicle);
						complexData.setData(simpleDataListInComplexFolder);
						requestComplexData.add(complexData);
					}
				}
			} else {
				logger.debug("No enabled complex data type folders available in request folder.");
			}
			logger.debug("Done transferring complex data from IbBackend-Folder to DBL-Folder.");
		} catch (IndiaAccessException e) {
			logger.debug("Failed to transfer request content", e);
		}
	}

	private static List<SimpleData> transferSimpleDataRequest(
			final AbstractFolder folder, final String finFromVehicle) {
		// Always returns a new list and never null. The list is empty when the folder has no
		// StringVariableAtom child, when none is enabled, or when folder access fails.
		final String folderIdentifier = folder.getIdentifier();
		List<SimpleData> requestSimpleData = new ArrayList<>();
		try {
			boolean hasChild = IndiaAccessWithRelativePath.hasChild(folder, StringVariableAtom.class);
			if (hasChild) {
				logger.debug("Transferring simple data from request folder: "
						+ folderIdentifier);
				Collection<StringVariableAtom> collection = IndiaAccessWithRelativePath.getEnabledContents(
						folder, StringVariableAtom.class);
				if (!collection.isEmpty()) {
					for (StringVariableAtom currentAtom : collection) {
						String atomIdentifier = currentAtom.getIdentifier();
						String value = currentAtom.getStringValue();
						// Each enabled atom becomes a SimpleData of type "string" keyed by its
						// identifier, in the collection's iteration order, unless skipValue
						// rejects it.
						if (skipValue(atomIdentifier, value)) {
							logger.warn("Skipped identifier: "
									+ atomIdentifier + " with value: " + value);
						} else {
							SimpleData simpleData = new SimpleData();
							simpleData.setId(atomIdentifier);
							simpleData.setType("string");
							simpleData.setValue(checkFinAndReplace(atomIdentifier,value,finFromVehicle));
							requestSimpleData.add(simpleData);
						}
					}
				} else {
					logger.debug("No enabled contents available in request folder: "
							+ folderIdentifier);
				}
				logger.debug("Done transferring simple data from IbBackend-Folder to DBL-Folder.");
			} else {
				logger.debug("No StringVariableAtom available in request folder: "
						+ folderIdentifier);
			}
		} catch (IndiaAccessException e) {
			logger.debug("No StringVariableAtom available in request folder: "
					+ folderIdentifier, e);
		}
		return requestSimpleData;
	}
	
	// Skips "hwSnr" entries whose value is not a valid hardware part number.
	static boolean skipValue(String identifier, String value){
		// Only the exact identifier "hwSnr" is checked. Because the literal comes first in equals,
		// any other identifier, including null, gives false and the entry is kept. For "hwSnr" the
		// result is the negation of the validator: a value the validator rejects gives true, and
		// the entry is dropped with a warning.
		boolean skipValue= false;
		if ("hwSnr".equals(identifier)){
			logger.debug("Checking: '"+identifier+"': "+value);
			skipValue = !new HardwarePartnumberValidator().validate(value);
		}
		return skipValue;
	}
	
	/**
	 * Replacement needs both the exact, case-sensitive identifier "fin" and a non-null
	 * finFromVehicle. For example, ("fin", "A1", "B2") gives "B2", ("fin", "A1", null) gives "A1",
	 * and ("vin", "A1", "B2") gives "A1".
	 */
	private static String checkFinAndReplace(final String identifier, final String value, String finFromVehicle){
		String result= value;
		if("fin".equals(identifier) && finFromVehicle!=null){
			result= finFromVehicle;
		}
		return result;
	}
}
