/*
 * Reads and writes flags, strings, short codes, trees and atoms in one central-parts data file for
 * a central tool, and answers a few questions straight from the central tool object. The PKW or
 * VAN file is chosen once from a constructor flag. Most public methods call private helpers that
 * go through IndiaAccessToWorkerThreadDelegate, while a few use IndiaAccessDirect and so skip the
 * worker delegate. Operations that touch several nodes (FDOK data, debug settings) try each node
 * in turn, log each failure and rethrow one DataAccessException at the end. The business case is
 * stored as four boolean flags that are read back in a fixed priority order.
 */
package com.ixtatia.ib.india.car.centralTool;

import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.india.IndiaPreConCheckDefinition;
import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.SACodeleiste;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VsmData;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.CentralToolIndiaVsmDataLoader;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.StdContextAccess;
import com.ixtatia.ib.india.access.XentryToInitialStartupInterfaceAccess;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaShort;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.node.IndiaTreeNode;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.IbCentralTool;
import com.ixtatia.ib.india.car.IbEcuTool;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.impl.IndiaTipsSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.net.URL;
import java.util.List;

/**
 * Holds only two final fields and no mutable state, so every call on an instance targets the same
 * file and central tool.
 */
public class IbCentralToolIndiaAccess implements IIbCentralToolAccess {

	private static final IBProtocol logger = IBProtocol.getLogger(IbCentralToolIndiaAccess.class);
	/**
	 * Dereferenced only inside the worker-thread lambdas of getLocalMasterAsIbEcuTool and
	 * getSymptomTreeRoot; every other method goes through the data file.
	 */
	private final IbCentralTool centralTool;
	/**
	 * Chooses the data file in getIndiaFile and the model-series check in isMbosModelSeries.
	 */
	private final boolean isPkw;

	/**
	 * Stores both arguments as given, with no checks.
	 */
	IbCentralToolIndiaAccess(final IbCentralTool centralTool, final boolean isPkw ) {
		this.centralTool = centralTool;
		this.isPkw = isPkw;
	}

	/**
	 * Called by every helper, so all access from one instance hits one file, e.g. isPkw true
	 * always yields Central_Parts_PKW.
	 */
	private IndiaFile getIndiaFile() {
		return isPkw ? IndiaFile.Central_Parts_PKW : IndiaFile.Central_Parts_VAN;
	}

	/**
	 * Uses the direct atom path, which requires the node to be enabled and casts it to Ping, so
	 * only DataAccessException is declared.
	 */
	@Override
	public Ping getPingInstance() throws DataAccessException {
		return getIndiaAtom(IndiaNode.ADDITIONAL_DATA_PING_INSTANCE, Ping.class);
	}

	@Override
	public TreeAdapter getPubCommErrorCheckGlobal() throws ControlFlowException, DataAccessException {
		return getDiagnosticTree(IndiaTreeNode.ADDITIONAL_DATA_PUB_COMM_ERROR_CHECK_GLOBAL);
	}

	@Override
	public TreeAdapter getCloseAllChannelsDiagTree() throws ControlFlowException, DataAccessException {
		return getDiagnosticTree(IndiaTreeNode.ADDITIONAL_DATA_CLOSE_ALL_CHANNELS);
	}

	@Override
	public boolean isOdxFlag() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_IS_ODX);
	}

	/**
	 * Each user-data setter is an independent worker-thread write; a failing write does not undo
	 * earlier ones.
	 */
	@Override
	public void setUserId(final String userId) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_USER_ID, userId);
	}

	@Override
	public void setUserName(final String userName) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_USER_NAME, userName);
	}

	@Override
	public void setPhone(final String phone) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_USER_PHONE, phone);
	}

	@Override
	public void setFax(final String fax) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_USER_FAX, fax);
	}

	@Override
	public void setEmail(final String email) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_USER_EMAIL, email);
	}

	/**
	 * A DataAccessException is logged and swallowed, so callers get "" both when the node can't be
	 * read and when its value is null; a ControlFlowException still propagates.
	 */
	@Override
	public String getRepairOrderNumber() throws ControlFlowException {
		String repairOrderNumber = null;
		try {
			repairOrderNumber = readStringEnabled(IndiaString.ADDITIONAL_DATA_USER_REPAIR_ORDER_NUMBER);
		} catch (final DataAccessException e) {
			logger.error(e.getMessage(), e);
		}
		return Strings.nullToEmpty(repairOrderNumber);
	}

	/**
	 * Reads five FDOK strings, each in its own try, so one unreadable node doesn't stop the
	 * others. If any read fails, the partly filled FdokData is discarded and the last failure is
	 * thrown.
	 */
	@Override
	public FdokData fetchFdokData() throws ControlFlowException, DataAccessException {
		// Overwritten by each failure, so if for example TTZ and VCODES both fail, only the VCODES
		// exception reaches the caller.
		DataAccessException throwE = null;
		final FdokData fdData = new FdokData();
		final String loggingPrefix = "getFdokData() - ";
		try {
			final String finInternal = readStringEnabled(IndiaString.ADDITIONAL_DATA_FDOK_FIN_INTERNAL);
			fdData.setFinInternal(finInternal);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(loggingPrefix + e.getLocalizedMessage());
		}
		try {
			final String diebKz = readStringEnabled(IndiaString.ADDITIONAL_DATA_FDOK_DIEBKZ);
			fdData.setDiebskz(diebKz);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(loggingPrefix + e.getLocalizedMessage());
		}
		try {
			final String ttz = readStringEnabled(IndiaString.ADDITIONAL_DATA_FDOK_TTZ);
			fdData.setTtz(ttz);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(loggingPrefix + e.getLocalizedMessage());
		}
		try {
			final String saCodeleiste = readStringEnabled(IndiaString.ADDITIONAL_DATA_FDOK_CODELEISTE);
			// The raw string is wrapped in SACodeleiste; setFdokData writes it back in
			// pipe-separated form via getCodeleisteAsStringWithPipes.
			final SACodeleiste saCodes = new SACodeleiste(saCodeleiste);
			fdData.setSACodeleiste(saCodes);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(loggingPrefix + e.getLocalizedMessage());
		}
		try {
			final String vCodes = readStringEnabled(IndiaString.ADDITIONAL_DATA_FDOK_VCODES);
			fdData.setVcodes(vCodes);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(loggingPrefix + e.getLocalizedMessage());
		}

		// Checked only after all five reads have been attempted and logged.
		if (throwE != null) {
			throw throwE;
		}
		return fdData;
	}

	/**
	 * Writes in the order FIN, TTZ, DIEBKZ, code list, V-codes. Unlike fetchFdokData, the first
	 * failing write aborts the rest and leaves the earlier nodes already written.
	 */
	@Override
	public void setFdokData(final FdokData fdData) throws ControlFlowException, DataAccessException {
		final String finInternal = fdData.getFinInternal();
		final String ttz = fdData.getTtz();
		final String diebskz = fdData.getDiebskz();
		final SACodeleiste saCodeleiste = fdData.getSACodeleiste();
		final String vcodes = fdData.getVcodes();
		setFdokFinInternal(finInternal);
		setFdokTtz(ttz);
		setFdokDiebkz(diebskz);
		// A missing SACodeleiste is written as a null string rather than skipped.
		setFdokCodeleiste(saCodeleiste == null ? null : saCodeleiste.getCodeleisteAsStringWithPipes());
		setFdokVCodes(vcodes);
	}

	@Override
	public void setFdokFinInternal(final String finInternal) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_FDOK_FIN_INTERNAL, finInternal);
	}

	@Override
	public void setFdokDiebkz(final String diebkz) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_FDOK_DIEBKZ, diebkz);
	}

	@Override
	public void setFdokTtz(final String ttz) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_FDOK_TTZ, ttz);
	}

	@Override
	public void setFdokCodeleiste(final String codelist) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_FDOK_CODELEISTE, codelist);
	}

	public void setFdokVCodes(final String vcodes) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.ADDITIONAL_DATA_FDOK_VCODES, vcodes);
	}

	/**
	 * Reads through the worker delegate, whereas setOnline writes the same node through
	 * IndiaAccessDirect.
	 */
	@Override
	public boolean getIsOnline() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_ONLINE);
	}
	
	@Override
	public void setOnline( boolean value ) throws DataAccessException {
		writeBooleanOnCallingThread( IndiaBoolean.ADDITIONAL_DATA_ONLINE, value );
	}


	@Override
	public boolean isRedocDespiteDesignTimeAsync() throws DataAccessException {
		return getBooleanOnCurrentThread( IndiaBoolean.ADDITIONAL_DATA_REDOC_DESPITE_DESIGNTIME );
	}


	@Override
	public void setRedocDespiteDesignTime( boolean value ) throws DataAccessException {
		writeBooleanOnCallingThread( IndiaBoolean.ADDITIONAL_DATA_REDOC_DESPITE_DESIGNTIME, value );
	}

	
	/**
	 * Reads the flags in the order AutoIs, ManuIs, Prog, Scn and stops at the first true one. If
	 * Prog and Scn are both true, PROGRAMMING wins and Scn is never read. If none is set, the
	 * result is null and an error is logged.
	 */
	@Override
	public IbBusinessCase getProcessBusinessCase() throws ControlFlowException, DataAccessException {
		IbBusinessCase businessCase = null;
		logger.debug("IBCTUseCase() - started");
		if (isUseCaseAutoIs()) {
			logger.debug("IBCTUseCase() - Returning ECU_EXCHANGE");
			businessCase = IbBusinessCase.EXCHANGE;
		} else if (isUseCaseManuIs()) {
			logger.debug("IBCTUseCase() - Returning ECU_MANUAL_STARTUP");
			businessCase = IbBusinessCase.MANUAL_STARTUP;
		} else if (isUseCaseProg()) {
			logger.debug("IBCTUseCase() - Returning ECU_PROGRAMMING");
			businessCase = IbBusinessCase.PROGRAMMING;
		} else if (isUseCaseScn()) {
			logger.debug("IBCTUseCase() - Returning ECU_SCN");
			businessCase = IbBusinessCase.SCN;
		} else {
			logger.error("IBCTUseCase() - No usecase set, returning null");
		}
		return businessCase;
	}

	@Override
	public boolean isUseCaseAutoIs() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_AUTOIS);
	}

	/**
	 * Read only by getProcessBusinessCase.
	 */
	private boolean isUseCaseManuIs() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_MANUIS);
	}

	@Override
	public boolean isUseCaseProg() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_PROG);
	}

	private boolean isUseCaseScn() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_SCN);
	}

	/**
	 * Leaves exactly one use-case flag true, so the priority order in getProcessBusinessCase never
	 * has to break a tie for values written here. A null businessCase makes the switch throw
	 * NullPointerException after all four flags have already been cleared.
	 */
	public void setProcessBusinessCaseToIndia(final IbBusinessCase businessCase)
			throws ControlFlowException, DataAccessException {
		// Clearing all four first removes any flag left over from an earlier business case before
		// the new one is set.
		setUseCaseAutoIs(false);
		setUseCaseManuIs(false);
		setUseCaseProg(false);
		setUseCaseScn(false);
		switch (businessCase) {
		case EXCHANGE:
			setUseCaseAutoIs(true);
			break;
		case MANUAL_STARTUP:
			setUseCaseManuIs(true);
			break;
		case PROGRAMMING:
			setUseCaseProg(true);
			break;
		case SCN:
			setUseCaseScn(true);
			break;
		// An unmatched case leaves all four flags false, which getProcessBusinessCase reads back
		// as null.
		default:
			logger.error("Unknown business case: " + businessCase.toString());
			break;
		}
	}

	@Override
	public void setUseCaseAutoIs(final boolean value) throws ControlFlowException, DataAccessException {
		writeBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_AUTOIS, value);
	}

	@Override
	public void setUseCaseManuIs(final boolean value) throws ControlFlowException, DataAccessException {
		writeBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_MANUIS, value);
	}

	@Override
	public void setUseCaseProg(final boolean value) throws ControlFlowException, DataAccessException {
		writeBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_PROG, value);
	}

	@Override
	public void setUseCaseScn(final boolean value) throws ControlFlowException, DataAccessException {
		writeBoolean(IndiaBoolean.ADDITIONAL_DATA_USECASE_SCN, value);
	}


	/**
	 * Resets the three debug flags, then writes found, offline and superuser, each in its own try,
	 * and rethrows the last DataAccessException. A null debugIni yields all false. One with
	 * offline activation present and true but validity absent yields found true, offline true,
	 * superuser false.
	 */
	@Override
	public void setDebugIni(final DebugIni debugIni) throws ControlFlowException, DataAccessException {
		DataAccessException throwE = null;

		// Runs first so that a later write which fails leaves its node false from the reset
		// instead of a value from an earlier call.
		resetDebugSettings();

		try {
			final boolean isbDebugSettingsFound = debugIni != null;
			setDebugSettingsFound(isbDebugSettingsFound);
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(e.getMessage(), e);
		}

		try {
			setDebugOffline( isDebugOffline( debugIni ) );
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(e.getMessage(), e);
		}

		try {
			final boolean isDebugValidty = isDebugValidty(debugIni);
			setDebugSuperuser( isDebugValidty );
		} catch (final DataAccessException e) {
			throwE = e;
			logger.error(e.getMessage(), e);
		}

		if (throwE != null) {
			throw throwE;
		}
	}


	/**
	 * Yields true only when debugIni is non-null and its validity Optional is present and true; an
	 * absent Optional counts as false.
	 */
	private boolean isDebugValidty(final DebugIni debugIni) {
		final boolean isDebugSuperuser = debugIni != null ? 
				( debugIni.isDebugValidty().isPresent() ?
						debugIni.isDebugValidty().get() : false ) 
				: false;
		return isDebugSuperuser;
	}


	private boolean isDebugOffline(final DebugIni debugIni) {
		// The null check is made here because isOfflineActivation dereferences debugIni without
		// one.
		return debugIni != null ? isOfflineActivation(debugIni) : false;
	}


	private boolean isOfflineActivation(final DebugIni debugIni) {
		// Absent means false, so only an explicit true enables offline mode.
		return debugIni.isOfflineActivation().isPresent() ? 
				debugIni.isOfflineActivation().get() : false;
	}


	/**
	 * Never throws DataAccessException: each failure is logged and the next reset still runs. A
	 * ControlFlowException still ends the method at once.
	 */
	private void resetDebugSettings() throws ControlFlowException {
		try {
			setDebugSettingsFound(false);
		} catch (final DataAccessException e) {
			logger.error(e.getMessage(), e);
		}

		try {
			setDebugOffline(false);
		} catch (final DataAccessException e) {
			logger.error(e.getMessage(), e);
		}

		try {
			setDebugSuperuser(false);
		} catch (final DataAccessException e) {
			logger.error(e.getMessage(), e);
		}
	}


	/**
	 * Public single-flag writer through the worker delegate; setDebugIni combines it with the
	 * other two.
	 */
	public void setDebugOffline( final boolean value ) throws ControlFlowException, DataAccessException {
		writeBoolean( IndiaBoolean.ADDITIONAL_DATA_DEBUG_OFFLINE, value );
	}


	public void setDebugSettingsFound( final boolean value ) throws ControlFlowException, DataAccessException {
		writeBoolean( IndiaBoolean.ADDITIONAL_DATA_DEBUG_SETIINGSFOUND, value );
	}


	public void setDebugSuperuser( final boolean value ) throws ControlFlowException, DataAccessException {
		writeBoolean( IndiaBoolean.ADDITIONAL_DATA_DEBUG_SUPERUSER, value );
	}


	/**
	 * Exposes getDiagnosticTree for any tree node, with the enabled-required option.
	 */
	@Override
	public TreeAdapter getDiagTree(final IndiaElement.IndiaTree node)
			throws ControlFlowException, DataAccessException {
		return getDiagnosticTree(node);
	}
	
	@Override
	public boolean fetchDoRedoc() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_DO_REDOC);
	}

	/**
	 * Fetches the enabled atom directly and logs the node id at debug level before returning it.
	 */
	@Override
	public ICAsam3dLink getGlobalUdsAsamLink() throws DataAccessException {
		final IndiaNode node = IndiaNode.ADDITIONAL_DATA_ASAM3DLINK_UDS;
		final ICAsam3dLink retVal = getIndiaAtom(node, ICAsam3dLink.class);
		logger.debug("Found Asam3dLink: " + node.getId());
		return retVal;
	}

	@Override
	public ICAsam3dLink getGlobalKwpAsamLink() throws DataAccessException {
		final IndiaNode node = IndiaNode.ADDITIONAL_DATA_ASAM3DLINK_KWP;
		final ICAsam3dLink retVal = getIndiaAtom(node, ICAsam3dLink.class);
		logger.debug("Found Asam3dLink: " + node.getId());
		return retVal;
	}

	/**
	 * Runs on the worker thread and blocks the caller until the result is back. It resolves the
	 * local master via getRefObject and returns it only if it implements IbEcuToolIF; a null
	 * object is logged at info level, and a wrong type at warn level, and both return null.
	 */
	@Override
	public IbEcuToolIF getLocalMasterAsIbEcuTool() throws ControlFlowException {
		return ThreadUtil.<IbEcuToolIF> ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			final Object localMaster = centralTool.getRefObject(centralTool.getLocalMaster(), IbEcuTool.class);
			if (localMaster == null) {
				logger.info("IBCTLocalMasterAsIbEcuTool() - local master object is null");
				return null;
			} else if (!(localMaster instanceof IbEcuToolIF)) {
				logger.warn("IBCTLocalMasterAsIbEcuTool() - Local master is no IbEcuTool");
				return null;
			} else {
				return (IbEcuToolIF) localMaster;
			}
		});
	}
	
	/**
	 * Resolves the symptom tree on the worker thread in up to three steps: the object itself as a
	 * HierarchicalSymptomRef, then getRefObject as a ref, then as a HierarchicalSymptom. The root
	 * check afterwards runs on the calling thread.
	 */
	@Override
	public TipsSymptom getSymptomTreeRoot() throws ControlFlowException {
		final TipsSymptom ts = ThreadUtil.<TipsSymptom> ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			final Object obj = centralTool.getSymptomTree();
			if (obj instanceof HierarchicalSymptomRef) {
				final IndiaTipsSymptom symptomTreeNode = new IndiaTipsSymptom((HierarchicalSymptomRef) obj);
				return symptomTreeNode;
			} else {
				final HierarchicalSymptomRef sympTreeRef = (HierarchicalSymptomRef) centralTool
						.getRefObject(obj, HierarchicalSymptomRef.class);
				if (sympTreeRef != null) {
					final IndiaTipsSymptom symptomTreeNode = new IndiaTipsSymptom(sympTreeRef);
					return symptomTreeNode;
				} else {
					final HierarchicalSymptom sympTree = (HierarchicalSymptom) centralTool
							.getRefObject(obj, HierarchicalSymptom.class);
					// In this branch the found HierarchicalSymptom is not passed on; a freshly
					// constructed, empty HierarchicalSymptomRef is wrapped instead.
					if (obj instanceof HierarchicalSymptom || sympTree instanceof HierarchicalSymptom) {
						final HierarchicalSymptomRef sympTreeBlank = new HierarchicalSymptomRef();
						final IndiaTipsSymptom symptomTreeNode = new IndiaTipsSymptom(sympTreeBlank);
						return symptomTreeNode;
					} else {
						logger.error("HierarchicalSymptomRef is null.");
						return null;
					}
				}
			}
		});
		// Any resolved wrapper that is not a root element is rejected with IllegalStateException
		// rather than returned.
		if (!ts.isRootElement()) {
			throw new IllegalStateException("Element symptom tree is not root element");
		}
		return ts;
	}

	/**
	 * The Boolean is unboxed for writeBoolean, so null throws NullPointerException; a missing node
	 * is only logged, not thrown.
	 */
	@Override
	public void setFlashSuccessful(final Boolean successful) throws ControlFlowException {
		final IndiaBoolean node = IndiaBoolean.CP_INITIAL_STARTUP_TOOL_FLASHSUCCESSFUL;
		try {
			writeBoolean(node, successful);
		} catch (final DataAccessException e) {
			logger.error("India node not found: " + node, e);
		}
	}

	@Override
	public List<TreeAdapter> getGlobalCallbackItemsAsyncFor(final GlobalCallback callback)
			throws ControlFlowException, DataAccessException {
		return getTreesInFolder(callback.getIndiaFolder());
	}

	/**
	 * Loads the whole tree list just to count it, so each call repeats the full folder read.
	 */
	@Override
	public int getGlobalCallbackItemsSizeFor(final GlobalCallback callback) throws ControlFlowException, DataAccessException {
		return getGlobalCallbackItemsAsyncFor(callback).size();
	}

	@Override
	public List<TreeAdapter> getPreconditionItems() throws ControlFlowException, DataAccessException {
		return getTreesInFolder(IndiaFolder.CP_PRECONCHECKS);
	}
	
	/**
	 * Shared by the callback and precondition lookups; the folder is always read from this
	 * instance's file.
	 */
	private List<TreeAdapter> getTreesInFolder(final IndiaFolder folder) throws ControlFlowException, DataAccessException {
		final List<TreeAdapter> treeAdapters = IndiaAccessToWorkerThreadDelegate.getTrees(getIndiaFile(), folder );
		return treeAdapters;
	}

	@Override
	public String getPreconditionCheckValue(final IndiaString node) throws ControlFlowException, DataAccessException {
		return readStringEnabled(node);
	}

	@Override
	public void setPreconditionCheckValue(final IndiaString node, final String value) throws ControlFlowException,
			DataAccessException {
		writeString(node, value);
	}

	/**
	 * Maps CAUSE, REMEDY and INFO to the matching folder of the definition. Any other type logs a
	 * warning and still passes the null folder on.
	 */
	@Override
	public List<String> getPreconditionCheckInfos(final IndiaPreConCheckDefinition preconditionsDef,
			final PreconditionCheckResultInfo.InfoType infoType) throws ControlFlowException, DataAccessException {
		IndiaFolder indiaFolderToLoad = null;
		switch (infoType) {
		case CAUSE:
			indiaFolderToLoad = preconditionsDef.getCausesFolder();
			break;
		case REMEDY:
			indiaFolderToLoad = preconditionsDef.getRemediesFolder();
			break;
		case INFO:
			indiaFolderToLoad = preconditionsDef.getInfoFolder();
			break;
		default:
			logger.warn("use of undefined precondition information type " + infoType.name());
			break;
		}
		// Read through IndiaEdgeCasesSync rather than the worker delegate, returning plain strings
		// or message-model values.
		final List<String> messages = IndiaEdgeCasesSync.readStringOrMessageModelValues( getIndiaFile(), indiaFolderToLoad );
		return messages;
	}

	@Override
	public TreeAdapter getExternalPreconditionCheckTree(final IndiaElement.IndiaTree node)
			throws ControlFlowException, DataAccessException {
		return getDiagnosticTree(node);
	}

	@Override
	public boolean isExternalPreconditionCheckSuccessful() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.CP_PRECONCHECKS_EXTERNAL_VALUE_SUCCESS);
	}

	@Override
	public boolean isExternalPreconditionCheckAborted() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.CP_PRECONCHECKS_EXTERNAL_VALUE_ABORTED);
	}

	@Override
	public void setBusOff(final boolean busOff) throws ControlFlowException, DataAccessException {
		writeBoolean(IndiaBoolean.ADDITIONAL_DATA_BUS_OFF, busOff);
	}

	@Override
	public List<PresenterTactic> getGlobalJobDocuPresenterAsync() throws DataAccessException {
		return IndiaAccessDirect.readEnabledItemsInFolder( getIndiaFile(), IndiaFolder.CP_JOBDOCU, PresenterTactic.class );
	}

	@Override
	public short getLastGlobalCallbackResult() throws ControlFlowException, DataAccessException {
		return readShort(IndiaShort.ADDITIONAL_DATA_GLOBAL_CALLBACK_RESULT);
	}
	
	@Override
	public void setLastGlobalCallbackResult(final short code) throws ControlFlowException, DataAccessException {
		writeShort(IndiaShort.ADDITIONAL_DATA_GLOBAL_CALLBACK_RESULT, code);
	}

	@Override
	public boolean isFullDoipDiagnosticMode() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_FULLDOIP_DIAG);
	}

	@Override
	public boolean isExternalCall() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_EXTERNAL_CALL);
	}

	@Override
	public boolean isCentralEntry() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.ADDITIONAL_DATA_CENTRAL_ENTRY);
	}

	@Override
	public String getVin() throws DataAccessException {
		return readStringEnabledSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_VIN);
	}

	@Override
	public String getModelList() throws DataAccessException {
		return readStringEnabledSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_MODELLIST);
	}

	@Override
	public VsmData fetchVsmData() throws ControlFlowException, DataAccessException {
		final CentralToolIndiaVsmDataLoader vsmDataLoader = new CentralToolIndiaVsmDataLoader( getIndiaFile() );
		return vsmDataLoader.fetchData();
	}

	@Override
	public boolean isFBSPersonalized() throws ControlFlowException, DataAccessException {
		return readBoolean( IndiaBoolean.ADDITIONAL_DATA_VSM_FBS_PERSONALIZED );
	}

	@Override
	public boolean checkCentralToolAccess() {
		boolean isOk = false;
		try {
			isOk = getDataAccessFolder() != null;
		} catch (final DataAccessException e) {
			logger.warn("Central tool data access folder not reachable.",e);
		}
		return isOk;
	}

	@Override
	public ContainerAtom getDataAccessFolder() throws DataAccessException {
		final SimpleInternalFolder folder = IndiaAccessDirect.getEnabledAtom(getIndiaFile(), IndiaFolder.CP_CENTRALCONTROLLER, SimpleInternalFolder.class );
		return folder;
	}

	@Override
	public String getBaureihe() throws DataAccessException {
		return readStringEnabledSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_MODEL);
	}

	@Override
	public void setVin(final String vin) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_VIN, vin );		
	}
	
	@Override
	public void setBaureihe(final String bauReihe) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_MODEL, bauReihe);
	}
	
	@Override
	public void setSparte(final String sparte) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_BRANCH, sparte);
	}
	
	@Override
	public void setBauMusterMitPunkt(final String bauMuster) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_MODELLIST, bauMuster);
	}
	
	@Override
	public void setIndiaCdRelease(final String indiaCdRelease) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_INDIA_CD_RELEASE, indiaCdRelease);
	}
	
	@Override
	public void setAddons(final String addons) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_ADDONS, addons);
	}
	
	@Override
	public void setSdSyNumber(final String sdSysnum) throws DataAccessException {
		writeStringSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_SD_SYSNUMMER, sdSysnum);
	}

	@Override
	public String getInDiaReleaseDatum() throws DataAccessException {
		return readStringEnabledSuppressControlFlowException(IndiaString.ADDITIONAL_DATA_VEHICLE_INDIA_RELEASE_TS);
	}

	@Override
	public boolean isUpdateAllEcu() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.isUpdateAllEcu();
	}

	@Override
	public boolean isUpdateCampainEcu() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.isUpdateCampainEcu();
	}

	@Override
	public boolean isUpdateSeamless() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.isUpdateSeamless();
	}

	@Override
	public List<String> getUpdateCampainSoftwareUpdateEcus() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.getUpdateCampainSoftwareUpdateEcus();
	}

	@Override
	public List<String> getUpdateCampainScnUpdateEcus() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.getUpdateCampainScnUpdateEcus();
	}

	@Override
	public String getGlobalCallbackFlashReasonValueForStatistic() throws DataAccessException, ControlFlowException {
		return readStringEnabled(IndiaString.GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_STATISTICS);
	}


	@Override
	public String getGlobalCallbackFlashReasonValueForJobDocumentation() throws DataAccessException, ControlFlowException {
		return readStringEnabled(IndiaString.GLOBAL_CALLBACK_FLASH_REASON_VALUE_FOR_JOBDOCU);
	}


	@Override
	public void addShortcutFor(final IndiaFolder node, final URL target_url) throws ControlFlowException, DataAccessException {
		IndiaAccessToWorkerThreadDelegate.addShortcutFor( getIndiaFile(), node, target_url );
	}


	@Override
	public void removeShortcutsFor(final IndiaFolder indiaFolder) throws ControlFlowException, DataAccessException {
		IndiaAccessToWorkerThreadDelegate.removeShortcutsFor( getIndiaFile(), indiaFolder );
	}
	
	@Override
	public List<Ecu> getSymptomVpEcuList() throws ControlFlowException {
		List<Ecu> ecus;
		try {
			ecus = IndiaAccessToWorkerThreadDelegate.getSymptomVpEcuList( getIndiaFile() );
		} catch (final DataAccessException e) {
			logger.warn(e.getMessage(), e);
			ecus = Lists.newArrayList();
		}
		return ecus; 
	}


	@Override
	public String readIbProcessMode() throws ControlFlowException, DataAccessException {
		return XentryToInitialStartupInterfaceAccess.readIbProcessMode();
	}
	
	@Override
	public void setMbosRelease(String value) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.INFO_MBOS_RELEASE, value);
	}
	
	@Override
	public boolean isMbosModelSeries() throws ControlFlowException, DataAccessException {
		if( isPkw ) {
			return StdContextAccess.isMbosModelSeriesPKW();
		}
		return StdContextAccess.isMbosModelSeriesVAN();
	}

	@Override
	public void setDtlInputDirectory(String value) throws ControlFlowException, DataAccessException {
		writeString(IndiaString.DTL_INPUT_DIRECTORY, value );
	}	
	
	
	/*
	 * Helper methods
	 */
	
	private void writeStringSuppressControlFlowException( final IndiaString node, final String value ) throws DataAccessException {
		// Leaves DataAccessException untouched and hands any ControlFlowException to Propagater,
		// which returns a runtime exception that is thrown here.
		try {
			writeString( node, value );
		} catch (final ControlFlowException e) {
			throw Propagater.propagateIfControlFlowExceptionAsRuntime( e );
		}
	}

	/**
	 * Same wrapping as the write helper, applied to the enabled-required string read.
	 */
	private String readStringEnabledSuppressControlFlowException( final IndiaString node ) throws DataAccessException {
		try {
			return readStringEnabled(node);
		} catch (final ControlFlowException e) {
			throw Propagater.propagateIfControlFlowExceptionAsRuntime( e );
		}
	}
	
	/**
	 * Reads directly through IndiaAccessDirect; the Boolean result is unboxed by its single
	 * caller.
	 */
	private Boolean getBooleanOnCurrentThread( final IndiaBoolean node ) throws DataAccessException {
		return IndiaAccessDirect.readBoolean( getIndiaFile(), node );
	}
	
	
	/**
	 * Worker-thread write used by the use-case, debug, bus-off and flash flags.
	 */
	private void writeBoolean( final IndiaBoolean node, final boolean value ) throws ControlFlowException, DataAccessException {
		IndiaAccessToWorkerThreadDelegate.writeBoolean( getIndiaFile(), node, value );
	}
	
	/**
	 * Direct write used only by setOnline and setRedocDespiteDesignTime.
	 */
	private void writeBooleanOnCallingThread( final IndiaBoolean node, final boolean value ) throws DataAccessException {
		IndiaAccessDirect.writeBoolean( getIndiaFile(), node, value );
	}

	/**
	 * Requires the node to be enabled; every string getter in this class reads through this
	 * helper.
	 */
	private String readStringEnabled( final IndiaString node ) throws ControlFlowException, DataAccessException {
		return IndiaAccessToWorkerThreadDelegate.readString( getIndiaFile(), node, AccessOptions.ENABLED_REQUIRED );
	}
	
	/**
	 * Like string reads, tree lookups pass ENABLED_REQUIRED to the worker delegate.
	 */
	private TreeAdapter getDiagnosticTree(final IndiaElement.IndiaTree node) throws ControlFlowException, DataAccessException {
		return IndiaAccessToWorkerThreadDelegate.getTree( getIndiaFile(), node, AccessOptions.ENABLED_REQUIRED );
	}

	/**
	 * Unlike string and tree reads, boolean reads pass no AccessOptions.
	 */
	private boolean readBoolean( final IndiaBoolean node ) throws ControlFlowException, DataAccessException {
		return IndiaAccessToWorkerThreadDelegate.readBoolean( getIndiaFile(), node );
	}

	/**
	 * A null value is passed to the delegate as is, as setFdokData does for a missing code list.
	 */
	private void writeString(final IndiaString node, String valueToWrite) throws ControlFlowException, DataAccessException {
		IndiaAccessToWorkerThreadDelegate.writeString( getIndiaFile(), node, valueToWrite );
	}

	private short readShort(IndiaShort node) throws ControlFlowException, DataAccessException {
		return IndiaAccessToWorkerThreadDelegate.readShort( getIndiaFile(), node );
	}

	private void writeShort(final IndiaShort node, final short code ) throws ControlFlowException, DataAccessException{
		IndiaAccessToWorkerThreadDelegate.writeShort( getIndiaFile(), node, code );
	}

	/**
	 * Fetches an enabled atom directly and returns it as expectedClass; used for the ping instance
	 * and both ASAM links.
	 */
	private <T> T getIndiaAtom(final IndiaNode node, final Class<T> expectedClass) throws DataAccessException {
		return IndiaAccessDirect.getEnabledAtom( getIndiaFile(), node, expectedClass );
	}

	
}
