/*
 * Base class for diogenes name resolvers. Subclasses supply getDiogenesName(boolean). The base
 * reads the main and ASAM atoms, writes the ASAM atom, and offers a sync entry point. That entry
 * point handles the ASAM name, then the main name, then the redoc name, in that order. The
 * constructor creates a DiogenesNameForRedocResolver that works against the same file path
 * provider. The last name returned by the public getter is kept for callers.
 */
package com.ixtatia.ib.india.ecu.diogenesname;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.DiogenesNameAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

abstract class DiogenesNameResolverBase implements IDiogenesNameResolver {

	private static final IBProtocol logger = IBProtocol.getLogger(DiogenesNameResolverBase.class);

	private final IndiaFilepathProvider ecuFilepathProvider;

	private static final IndiaString DIOGENES_NAME = IndiaString.AS_PARAM_DIOGENESNAME;
	private static final IndiaString DIOGENES_NAME_ASAM = IndiaString.AS_INFO_ASAM_DIOGENESNAME;
	private static final IndiaString DIOGENES_NAME_FOR_REDOC = IndiaString.DIOGENES_NAME_FOR_REDOC;

	/**
	 * Value the AsamDiogenesName is reset to.
	 */
	private static final String notSet = "NOT_SET";


	private final DiogenesNameForRedocResolver diogenesNameForRedocResolver;
	/**
	 * Only the public no-argument getDiogenesName and the setter change this value. The sync path
	 * calls the abstract getDiogenesName(true) directly, which skips that assignment.
	 */
	private String lastUsedDiogenesName;

	public IndiaFilepathProvider getEcuFilepathProvider() {
		return ecuFilepathProvider;
	}

	/**
	 * Within this class, the flag is true only from the sync path and false from the public
	 * getter. The redoc resolver passes its own flag through.
	 */
	abstract String getDiogenesName(boolean syncDiogenesNameToIndia) throws ControlFlowException, DataAccessException;

	/**
	 * The provider must be assigned before the redoc resolver is built, because that resolver
	 * reads it back through getEcuFilepathProvider. Swapping these lines would give it a null
	 * provider.
	 */
	DiogenesNameResolverBase(IndiaFilepathProvider indiaFilepathProvider) {
		this.ecuFilepathProvider = indiaFilepathProvider;
		logger.debug("IndiaFilepathProvider: " + indiaFilepathProvider);
		this.diogenesNameForRedocResolver = new DiogenesNameForRedocResolver(this);
	}

	@Override
	public String getDiogenesName() throws ControlFlowException, DataAccessException {
		final String retDiogenesName = getDiogenesName(false);
		this.lastUsedDiogenesName = retDiogenesName;
		return retDiogenesName;
	}

	public static IndiaString getDiogenesNameRelativePath() {
		return DIOGENES_NAME;
	}

	public static IndiaString getDiogenesNameForRedocRelativePath() {
		return DIOGENES_NAME_FOR_REDOC;
	}

	public String getLastUsedDiogenesName() {
		return this.lastUsedDiogenesName;
	}

	public void setLastUsedDiogenesName(String lastUsedDiogenesName) {
		this.lastUsedDiogenesName = lastUsedDiogenesName;
	}

	@Override
	public String getDiogenesNameForRedoc() throws ControlFlowException, DataAccessException {
		return diogenesNameForRedocResolver.getDiogenesNameForRedoc(false);
	}

	@Override
	public void syncDiogenesNamesIfNecessary(String currentAsamDiogenesName) throws ControlFlowException, DataAccessException {
		syncAsamDiogenesNameToIndiaIfNecessary(currentAsamDiogenesName);
		syncDiogenesNameToIndiaIfNecessary();
		syncDiogenesNameForRedocToIndiaIfNecessary();
	}

	@Override
	public void resetAsamDiogenesName() {
		// A failed write is only logged as a warning; the caller is not told of the failure.
		try {
			setAsamDiogenesNameToIndia(notSet);
		} catch (DataAccessException e) {
			logger.warn("could not Reset AsamDiogenesName to value=" + notSet, e);
		}
	}


	/**
	 * 
	 * @return currently set DiogenesName from India
	 */
	protected String readCurrentDiogenesNameUsedByIndia() throws IndiaException, ControlFlowException {
		return readDiogenesName(DIOGENES_NAME);
	}

	/**
	 * 
	 * @return currently set AsamDiogenesName from India
	 */
	protected final String readCurrentAsamDiogenesNameUsedByIndia() throws IndiaException, ControlFlowException {
		return readDiogenesName(DIOGENES_NAME_ASAM);
	}

	/**
	 * @param property id, which is used for log output
	 * @param currentPropertyValue
	 * @param requiredPropertyValue
	 * @return <code>true</code> if current property value differs from required one, <code>false</code> otherwise
	 */
	protected boolean checkSyncIsNecessary(IndiaString property, String currentPropertyValue, String requiredPropertyValue) {
		// equals is called on the required value, so a null required value throws
		// NullPointerException, while a null current value simply counts as different. Example:
		// required "X" and current null returns true and logs a warning.
		final boolean isSyncNecessary = !requiredPropertyValue.equals(currentPropertyValue);
		if (isSyncNecessary) {
			logger.warn(property + " required diogenesname value='" + requiredPropertyValue + "' is different to current value='" + currentPropertyValue + "'");
		}
		return isSyncNecessary;
	}

	private String readDiogenesName(IndiaString node) throws ControlFlowException, IndiaException {
		try {
			// ControlFlowException passes through unchanged. A DataAccessException is wrapped in
			// an IndiaException that names the atom.
			return IndiaAccessToWorkerThreadDelegate.readString(ecuFilepathProvider, node, AccessOptions.DEFAULT);
		} catch (DataAccessException e) {
			throw new IndiaException("Failed to read string value from atom: " + node, e);
		}
	}

	private void syncAsamDiogenesNameToIndiaIfNecessary(String asamDiogenesNameToSync) throws ControlFlowException, DataAccessException {

		final boolean isNewAsamDiogenesNameValid = isDiogenesNameValid(asamDiogenesNameToSync);

		if (isNewAsamDiogenesNameValid) {
			final String currentIndiaAsamDiogenesName = readCurrentAsamDiogenesNameUsedByIndia();
			// When the values are equal, nothing is written and nothing is logged.
			final boolean doSyncAsamDiogenesName = !asamDiogenesNameToSync.equals(currentIndiaAsamDiogenesName);
			if (doSyncAsamDiogenesName) {
				setAsamDiogenesNameToIndia(asamDiogenesNameToSync);
				// The info line is written only after the write returns. A write that throws
				// therefore leaves no info line.
				logger.info("synchronize AsamDiogenesName to India from last val=" + currentIndiaAsamDiogenesName + " to new  val=" + asamDiogenesNameToSync);
			}
		} else {
			throw new IndiaException("Diogenesname is not valid {null or empty} value=" + asamDiogenesNameToSync);
		}

	}

	private void syncDiogenesNameToIndiaIfNecessary() throws ControlFlowException, DataAccessException {
		getDiogenesName(true);
	}

	private void syncDiogenesNameForRedocToIndiaIfNecessary() throws ControlFlowException, DataAccessException {
		diogenesNameForRedocResolver.getDiogenesNameForRedoc(true);

	}

	private boolean isDiogenesNameValid(String diogenesName) {
		if (diogenesName == null || diogenesName.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	private void setAsamDiogenesNameToIndia(String currentIndiaAsamDiogenesName) throws DataAccessException {
		IndiaAccessDirect.writeString(ecuFilepathProvider, DIOGENES_NAME_ASAM, currentIndiaAsamDiogenesName);
	}

	/**
	 * This method is static and package-visible so the redoc resolver can call it with its own
	 * provider. It logs the root and the atom path at trace level before reading.
	 */
	static DiogenesNameAdapter getDiogenesNameGrAtomBase(final IndiaFilepathProvider ecuFilepathProvider, IndiaString node) throws ControlFlowException, DataAccessException {

		logger.trace("Root: " + ecuFilepathProvider);
		logger.trace("ID  : " + node.getPath());

		final DiogenesNameAdapter readDiogenesName = IndiaEdgeCasesSync.readDiogenesName(ecuFilepathProvider, node);
		return readDiogenesName;

	}

}
