/*
 * Acts as a facade that finds the per-ECU IbIndiaData held in the India access session and
 * forwards calls to it, to the global India access, to the sub-tactic executor, or to helper
 * objects it builds on demand. Its only field is the static logger; both business-layer services
 * are fetched from ServiceRegistry on every use. Per-ECU data must first be registered through
 * createIndiaDataFor(tool, ecu), which builds one filepath provider, wraps an access in
 * IbIndiaData, attaches a variable monitor and name provider, and stores the result in the
 * session. Most other methods then look up that stored data by ECU. Tool-based methods such as
 * isEcuToolEnabled and getGatewayUrl build fresh data that is never registered.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.pubcommerrorcheck.DummyPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.IPubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckExecutor;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuVariableMonitor;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuVariableMonitorContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuContextAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuVariableMonitor;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.india.IndiaAccessSession;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.IndiaUtilSync;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.IIbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.india.car.IbIndiaDataAccess;
import com.ixtatia.ib.india.car.IbIndiaDataSuppressFlashScn;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.logging.ControlTreeAquaLoggingSupport;
import com.ixtatia.ib.india.controltree.sync.ControlTreeExecuterSync;
import com.ixtatia.ib.india.controltree.sync.ControlTreeExecuterWithLoggingSync;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultsForEcus;
import com.ixtatia.ib.india.ecu.EcuContextAccessIndia;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameProvider;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameProviderBuilder;
import com.ixtatia.ib.india.ecu.diogenesname.DiogenesNameTuple;
import com.ixtatia.ib.india.ecucomm.IEcuInfoReaderContext;
import com.ixtatia.ib.india.ecucomm.SerialNumberForCentralProcessReader;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.scn.ScnDifferAuthoredDataProvider;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderSoftingUtil;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.india.util.IndiaEdgeCases;
import com.ixtatia.ib.india.util.IndiaUtil;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.net.RelativeURL;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * Separates between {@link GlobalBusinessLayerService} and IndiaAccess.
 * 
 * <p>
 * The first one holds global data and services valid for the whole application. The latter one is used for accessing lower layers (mostly India).
 */
public class IndiaBusinessLayerService {
	private static final IBProtocol logger = IBProtocol.getLogger(IndiaBusinessLayerService.class);

	// <editor-fold defaultstate="collapsed" desc="PUBLIC: IbApi interface">

	public IbEcuToolIF getTool(IEcuBl ecu) {
		// Reads through the data registered for this ECU, so createIndiaDataFor(tool, ecu) must
		// already have run for it.
		return getIbIndiaData(ecu).getAccess().getLocalTool();
	}

	public String getToolInfo(IbEcuToolIF ecuTool) {
		// Passing null means an ECU that the manager cannot find is reported with the literal
		// fallback name.
		return getToolInfo(ecuTool, null);
	}

	public String getToolInfo(IbEcuToolIF ecuTool, String optDiogenesName) {
		// The name comes from the ECU manager's mapping when the tool belongs to a known ECU; in
		// that case optDiogenesName is ignored even if it is given.
		Optional<IEcuBl> ecuByTool = getBlService().getEcuManager().getEcuByTool(ecuTool);
		String diogenesName;
		if (ecuByTool.isPresent()) {
			IEcuBl ecu = ecuByTool.get();
			diogenesName = getBlService().getDiogenesName(ecu);
		} else {
			// The fallback applies only when no ECU owns the tool. For example, an unknown tool
			// with a null name yields "diogenesName=unkown url=" followed by the tool's URL
			// string.
			diogenesName = (optDiogenesName != null ? optDiogenesName : "unkown");
		}
		return "diogenesName=" + diogenesName + " url=" + ecuTool.getUrlString();
	}

	public boolean isEcuEnabledAsync(IEcuBl ecu) throws DataAccessException {
		// Unlike isEcuEnabled, this variant lets DataAccessException reach the caller instead of
		// mapping it to false.
		return getIbIndiaData(ecu).getAccess().isEcuEnabledAsync();
	}

	public boolean isEcuEnabled(IEcuBl ecu) throws ControlFlowException {
		// A DataAccessException is logged as a warning and the ECU is treated as disabled. A read
		// failure therefore cannot be told apart from a real disabled result.
		try {
			return getIbIndiaData(ecu).getAccess().isEcuEnabled();
		} catch (DataAccessException e) {
			logger.warn("Could not determine validity of ecu. Setting ecu to disabled.", e);
			return false;
		}
	}

	public boolean isEcuToolEnabled(IbEcuToolIF ecuTool) throws DataAccessException, ControlFlowException {
		// Runs on a worker thread while the caller blocks. It builds new, unregistered India data
		// from the tool on every call, so it also works for tools that have no ECU entry yet. The
		// exception class handed over matches the method's throws clause.
		return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
			return doCreateIndiaData(ecuTool).getAccess().isEcuEnabledAsync();
		} , DataAccessException.class);
	}

	public void createIndiaDataFor(IbEcuToolIF ecuTool, IEcuBl ecuToCreate) throws ControlFlowException, DataAccessException {
		// One filepath provider is shared by the data access, the variable monitor and the name
		// provider, so all three resolve paths for the same tool.
		IndiaFilepathProvider ecuFilepathProvider = new IndiaFilepathProviderBuilder(ecuTool).build();
		IbIndiaData indiaEcuData = doCreateIndiaData(ecuTool, ecuFilepathProvider);
		indiaEcuData.setEcuVariableMonitor(createEcuVariableMonitor(ecuFilepathProvider));
		DiogenesNameProvider diogenesNameProvider = createEcuDiogenesNameProvider(ecuToCreate, ecuFilepathProvider);
		indiaEcuData.setDiogenesNameProvider(diogenesNameProvider);
		// Registration comes last, so getIbIndiaData only sees this data after the monitor and
		// name provider have been set on it.
		addIbIndiaData(ecuToCreate, indiaEcuData);
	}

	private DiogenesNameProvider createEcuDiogenesNameProvider(IEcuBl ecu, IndiaFilepathProvider ecuFilepathProvider)
			throws ControlFlowException, DataAccessException {
		// The builder also receives the vehicle data from the business layer, together with the
		// ECU and its paths.
		return new DiogenesNameProviderBuilder(ecu, ecuFilepathProvider, getBlService().getVehicleData()).build();
	}

	public boolean isCsReadFlagIgnoredForCebas(IEcuBl ecuBl) throws ControlFlowException {
		boolean isCsReadFlag = getIbIndiaData(ecuBl).isCsReadFlag();
		// The result is true only when the flag is authored true and Cebas is not supported. For
		// example, a true flag with Cebas support gives false plus a warning.
		boolean retValue = isCsReadFlag && !getBlService().isSupportingCebas();
		// This condition holds exactly when a true flag is being overridden by Cebas support; a
		// false flag logs nothing.
		if (!retValue && isCsReadFlag) {
			logger.warn(Title.SCN.getText(), "CsReadFlag was authored as true but is ignored for Cebas Models");
		}
		return retValue;
	}

	public DiogenesNameTuple updateDiogenesNames(IEcuBl ecu, String pingDiogenesName) throws ControlFlowException {
		// Uses the name provider attached in createIndiaDataFor, so it needs the ECU's data to be
		// registered.
		return getDiogenesNameProvider(ecu).updateDiogenesNames(pingDiogenesName);
	}

	public DiogenesNameTuple updateDiogenesNames(IEcuBl ecu) throws ControlFlowException {
		// Variant without a ping-derived name; both overloads return the provider's updated name
		// tuple.
		return getDiogenesNameProvider(ecu).updateDiogenesNames();
	}

	public void setSubTacticExecutor(ISubTacticExecutor subTacticExecutor) {
		getIndiaAccessSession().setSubTacticExecutor(subTacticExecutor);
	}

	public ISubTacticExecutor getSubTacticExecutor() {
		return getIndiaAccessSession().getSubTacticExecutor();
	}
	public IbIndiaData getIbIndiaData(IEcuBl ecu) {
		// Every per-ECU method in this class resolves its data through this session lookup.
		return getIndiaAccessSession().getIbIndiaData(ecu);
	}

	public IbIndiaData createIndiaDataFor(IbEcuToolIF tool) throws EcuUtilityException, ControlFlowException {
		// Unlike the two-argument overload, the result has no variable monitor or name provider
		// and is not stored in the session.
		return doCreateIndiaData(tool);
	}

	public void setCentralToolAccess(IIbCentralToolAccess iIbCentralToolAccess) {
		getIndiaAccessSession().setCentralToolAccess(iIbCentralToolAccess);
	}

	public IIbCentralToolAccess getCentralToolAccess() {
		return getIndiaAccessSession().getCentralToolAccess();
	}

	public IIbIndiaAuthoringDataAccess getAuthoringAccess(IEcuBl ecuBl) {
		return getIbIndiaData(ecuBl).getAuthoringAccess();
	}

	public ControlTreeResult callControlTree(IEcuBl ecu, ITreeIdent localControlTreeFunction) throws ControlFlowException {
		return getGlobalIndiaAccess().callControlTree(ecu, localControlTreeFunction);
	}

	public final ControlTreeResultsForEcus callControlTree(List<IEcuBl> enabledEcus, ITreeIdent treeId) throws ControlFlowException {
		return getGlobalIndiaAccess().callControlTree(enabledEcus, treeId);
	}

	public final ControlTreeResult callControlTreeWithLoggingSync(IEcuBl ecu, String diogenesName, ITreeIdent localControlTreeFunction,
			ControlTreeAquaLoggingSupport.AquaLoggingContext aquaLoggingContext) throws ControlFlowException {
		
		// The Aqua logger is taken from the global service, while the ECU data comes from the
		// per-ECU session.
		AquaLoggerInterface aquaLogger = getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
		// A new executer, with its logging wrapper, is built on every call around a sync executer
		// for the given tree function.
		ControlTreeExecuterWithLoggingSync callControlTreeExecuter =
				new ControlTreeExecuterWithLoggingSync(
						new ControlTreeExecuterSync(localControlTreeFunction),
						new ControlTreeAquaLoggingSupport(aquaLogger, aquaLoggingContext));
		return callControlTreeExecuter.excecuteControlTreeForSingleEcu(ecu, diogenesName);
	}

	public void executeReadFWInfoTacticAsync(IEcuBl ecu, TacticListener tacticListener, boolean usePingForEcuContext) {
		// Preparation runs before anything is submitted, so a control-flow failure surfaces as an
		// unchecked exception from this call and the listener is never invoked.
		ExecuteReadFWInfo exeReadEcuInfo = createExecuteReadFwInfoAsync(ecu, usePingForEcuContext);
		getSubTacticExecutor().executeTactic(exeReadEcuInfo, tacticListener);
	}

	public TacticResult executeReadFWInfoTacticSync(IEcuBl ecu, boolean usePingForEcuContext) throws ControlFlowException, TacticException {
		// Blocks until the sub-tactic executor returns the tactic result.
		ExecuteReadFWInfo exeReadEcuInfo = createExecuteReadFwInfoSync(ecu, usePingForEcuContext);
		return getSubTacticExecutor().executeTacticSync(exeReadEcuInfo);
	}

	TacticResult executeReadFwInfoWithinPubCommErrorCheck(IEcuBl ecu, boolean usePingResult)
			throws ControlFlowException, TacticException {
		// Package-private: reads firmware info inside a public-communication error check run in
		// MMI mode.
		IPubCommErrorCheckExecutorSync pubCommErrorCheckExecutorSync = getPubCommErrorCheckExecutorSync(ecu);
		Executable exeReadEcuInfo = createExecuteReadFwInfoSync(ecu, usePingResult);
		return pubCommErrorCheckExecutorSync.executeSyncTactic(PubCommErrorCheckMode.MMI, exeReadEcuInfo);
	}

	public IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync(IEcuBl ecuBl) throws ControlFlowException {
		// A new sync wrapper is built each call around an executor that may be the dummy fallback.
		return new PubCommErrorCheckExecutorSync(getPubCommErrorCheckExecutor(ecuBl));
	}

	public void saveDebugData(IEcuBl ecu) throws ControlFlowException {
		Optional<DebugIni> optDebugIni = getGlobalBlService().getDebugIni();
		// When no debug ini is configured, saveDebug receives null.
		getIbIndiaData(ecu).saveDebug(optDebugIni.orElse(null), getBlService().getDiogenesName(ecu));
	}

	public void setProgrammmingFlashLoopModeActive(IEcuBl ecu, boolean value) throws ControlFlowException {
		getIbIndiaData(ecu).setProgrammmingFlashLoopModeActive(value);
	}

	public void resetAsamDiogenesName(IEcuBl ecu) throws ControlFlowException {
		getIbIndiaData(ecu).resetAsamDiogenesName();
	}

	public void setEcuIsMaster(IEcuBl ecu, boolean value) throws DataAccessException, ControlFlowException {
		getIbIndiaData(ecu).setEcuIsMaster(value);
	}

	public void initVariableMonitor(IEcuBl ecu, String diogenesName) throws ControlFlowException {
		// The monitor was attached in createIndiaDataFor, so this only works for ECUs registered
		// through that overload.
		getIbIndiaData(ecu).getEcuVariableMonitor().initVariableMonitor(diogenesName);
	}

	public void resetEcuVariableMonitor(IEcuBl ecu) {
		getIbIndiaData(ecu).getEcuVariableMonitor().reset();
	}

	public String getFileEnding() {
		return IndiaUtil.getFileEnding();
	}

	public boolean isGrAtomEnabledForGivenUrl(String url) {
		// The lookup URL is the given one with "#SG" appended.
		final GrAtom atom = IndiaEdgeCases.getAtomWithUrl(url + "#SG", GrAtom.class);
		// True only when an atom of that type exists at the URL and is enabled; a missing atom
		// gives false.
		if (atom != null) {
			if (atom.isEnabled()) {
				return true;
			}
		}
		return false;
	}

	public boolean isBootloader(IEcuBl ecu) throws ControlFlowException, DataAccessException {
		return getEcuContextAccess(ecu).isBootloader();
	}

	/**
	 * Creates an EcuContextAccessIndia for the given ecu.
	 */
	public IEcuContextAccess getEcuContextAccess(IEcuBl ecu) throws ControlFlowException {
		IbIndiaData ibIndiaData = getIbIndiaData(ecu);
		// A new access object is built on each call from the registered firmware-info context, the
		// business-layer name and the ECU's filepath provider.
		return new EcuContextAccessIndia(ibIndiaData.getEcuContextFwInfo(), getBlService().getDiogenesName(ecu),
				ibIndiaData.getEcuFilepathProvider());
	}

	public IScnDifferAuthoredData getScnDifferAuthoredDataProvider(IEcuBl ecuBl) {
		IndiaFilepathProvider ecuFilepathProvider = getIndiaFilepathProvider(ecuBl);
		// The Softing flag is read at call time and passed on to the provider.
		boolean softing = getBlService().isSofting();
		return new ScnDifferAuthoredDataProvider(ecuFilepathProvider, softing);
	}

	public EcuContextResult readEcuContext(final IEcuBl ecuBl, EcuContextStatus contextStatus)
			throws ControlFlowException, EcuContextException, EcuBlServiceException {
		// A fresh context and reader are built per call, so no reader state carries over between
		// reads.
		EcuContextReaderSyncContext context = new EcuContextReaderSyncContextBuilder().build();
		EcuContextReaderSync ecuContextReader = new EcuContextReaderSync(context);
		return ecuContextReader.read(ecuBl, contextStatus);
	}

	/**
	 * Reads the ecu serial number for the central process.
	 */
	public Optional<String> readEcuSerialNumberForCentralProcess(IEcuInfoReaderContext ecuInfoReadContext, int stateId)
			throws ControlFlowException {
		// The state id is passed unchanged to a reader created for this single read.
		SerialNumberForCentralProcessReader serialNumberReader = new SerialNumberForCentralProcessReader(ecuInfoReadContext, stateId);
		return serialNumberReader.readInfo();
	}

	public IndiaScnCodingReaderSoftingUtil getScnCodingReaderSoftingUtil(IEcuBl ecu) {
		try {
			// AsamAccessException is turned into an unchecked IllegalStateException below, so
			// callers need not declare it.
			IAsamAccess asamAccess = getBlService().getAsamAccessService().getAsamAccess(ecu);
			// The simulation and FullDoip flags are sampled at call time and fixed into the
			// returned util.
			boolean isSimulation = getBlService().getDataModel().isPduSimulationMode();
			boolean isFullDoip = getBlService().getIbModes().supports(IbMode.FullDoip);
			String diogenesName = getBlService().getDiogenesName(ecu);
			return new IndiaScnCodingReaderSoftingUtil(asamAccess, isSimulation, isFullDoip, diogenesName);
		} catch (AsamAccessException e) {
			throw new IllegalStateException("missing AsamAcess", e);
		}
	}

	public IndiaScnCodingReaderCaesarUtil getScnCodingReaderCaesarUtil(IEcuBl ecu) {
		try {
			// Same lookup and exception mapping as the Softing variant, but without the mode
			// flags.
			IAsamAccess asamAccess = getBlService().getAsamAccessService().getAsamAccess(ecu);
			String diogenesName = getBlService().getDiogenesName(ecu);
			return new IndiaScnCodingReaderCaesarUtil(asamAccess, diogenesName);
		} catch (AsamAccessException e) {
			throw new IllegalStateException("missing AsamAcess", e);
		}
	}

	public IndiaAccessSession getIndiaAccessSession() {
		return getBlService().getIndiaAccessSession();
	}

	public List<Ecu> getSymptomVpEcuList() throws ControlFlowException {
		return getCentralToolAccess().getSymptomVpEcuList();
	}

	public void resetIndiaVariables(IbEcuToolIF ibEcuToolIF) throws ControlFlowException {
		// Builds a provider straight from the tool, so it works without registered data, and
		// clears variables below the proxy SG AS info folder.
		IndiaFilepathProvider ecuFilepathProvider = new IndiaFilepathProviderBuilder(ibEcuToolIF).build();
		IndiaUtilSync.cleanupVariablesBelowElement(ecuFilepathProvider, IndiaFolder.PROXY_SG_AS_INFO);
	}

	public Optional<String> getGatewayUrl(IbEcuToolIF ecuTool) throws ControlFlowException, DataAccessException {
		// Builds unregistered data just to read the gateway shortcut.
		IbIndiaData indiaEcuData = doCreateIndiaData(ecuTool);
		GrShortcut shortcutTarget = indiaEcuData.getAccess().getGatewayShortCut();
		// The result is empty when there is no shortcut, when the target is not a RelativeURL, or
		// when its URI is null.
		if (shortcutTarget != null) {
			Object targetObject = shortcutTarget.getTargetValue();
			logger.info("GatewayEcu target: " + targetObject);
			if (targetObject instanceof RelativeURL) {
				RelativeURL urlObj = (RelativeURL) targetObject;
				String uri = urlObj.getUri();
				return Optional.ofNullable(uri);
			}
		}
		return Optional.empty();
	}

	public boolean checkIsGateWayASelector(IbEcuToolIF tool) throws ControlFlowException, DataAccessException {
		// A missing gateway URL is passed to the helper as null.
		return IndiaGateWayCheckerHelper.checkIsGateWayAnSelector(tool, getGatewayUrl(tool).orElse(null));
	}

	public String getGatewayComponentUrlFor(IbEcuToolIF tool) throws ControlFlowException, MalformedURLException, DataAccessException, IndiaAccessException {
		// Like the check above, this resolves the gateway URL again, building fresh India data on
		// each call.
		return IndiaGateWayCheckerHelper.getGatewayComponentUrlFor(tool, getGatewayUrl(tool).orElse(null));
	}

	public IndiaFilepathProvider getIndiaFilepathProvider(IEcuBl ecu) {
		return getIbIndiaData(ecu).getAccess().getIndiaFilepathProvider();
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="PACKAGE: package private methods">

	URL getIndiaSessionRoot() {
		// Package-private; forwards to the global India access.
		return getGlobalIndiaAccess().getIndiaSessionRoot();
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="PRIVATE: private methods">
	private IPubCommErrorCheckExecutor getPubCommErrorCheckExecutor(final IEcuBl ecuBl) throws ControlFlowException {
		// Fetched before the try block so that the real executor and the fallback share the same
		// sub-tactic executor.
		ISubTacticExecutor subTacticExecutor = getSubTacticExecutor();
		try {
			final IIbIndiaDataAccess access = getIbIndiaData(ecuBl).getAccess();
			final TreeAdapter pubCommErrorCheckDiagTree = access.getPubCommErrorCheckDiagTree();
			final TreeAdapter pubCommErrorCheckNoMMIDiagTree = access.getPubCommErrorCheckNoMMIDiagTree();
			// Needs both diagnostic trees from the ECU's data access and the ASAM access from the
			// ASAM service.
			return new PubCommErrorCheckExecutor(pubCommErrorCheckDiagTree, pubCommErrorCheckNoMMIDiagTree,
					subTacticExecutor, getBlService().getAsamBlService().getAsamAccess(ecuBl));
		} catch (DataAccessException | EcuBlServiceException e) {
			// Failing to read the trees or the ASAM access is logged only at debug level, and a
			// dummy executor is returned. Callers therefore always get an executor.
			logger.debug(e.getMessage(), e);
			return new DummyPubCommErrorCheckExecutor(subTacticExecutor);
		}
	}

	private ExecuteReadFWInfo createExecuteReadFwInfoAsync(IEcuBl ecu, boolean usePingForEcuContext) {
		ExecuteReadFWInfo exeReadEcuInfo;
		try {
			// The async path cannot throw the checked ControlFlowException, so it is rethrown
			// unchecked through Propagater.
			ReadFWInfo readFWInfo = getIbIndiaData(ecu).getEcuContextFwInfo();
			exeReadEcuInfo = IndiaEdgeCases.prepareExecuteReadFWInfo(readFWInfo, usePingForEcuContext);
		} catch (ControlFlowException e) {
			throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
		}
		return exeReadEcuInfo;
	}

	private ExecuteReadFWInfo createExecuteReadFwInfoSync(IEcuBl ecu, boolean usePingForEcuContext)
			throws ControlFlowException {
		ExecuteReadFWInfo exeReadEcuInfo;
		ReadFWInfo readFWInfo;
		// The sync path declares ControlFlowException and lets it propagate as it is.
		readFWInfo = getIbIndiaData(ecu).getEcuContextFwInfo();
		exeReadEcuInfo = IndiaEdgeCasesSync.prepareExecuteReadFWInfoSync(readFWInfo, usePingForEcuContext);
		return exeReadEcuInfo;
	}

	private void addIbIndiaData(IEcuBl ecu, IbIndiaData indiaEcuAccess) {
		// Stores the data in the session keyed by ECU; getIbIndiaData reads it back.
		getIndiaAccessSession().addIbIndiaData(ecu, indiaEcuAccess);
	}

	private IbIndiaData doCreateIndiaData(IbEcuToolIF ecuTool) {
		IndiaFilepathProvider ecuFilepathProvider = new IndiaFilepathProviderBuilder(ecuTool).build();
		return doCreateIndiaData(ecuTool, ecuFilepathProvider);
	}

	private IbIndiaData doCreateIndiaData(IbEcuToolIF ecuTool, IndiaFilepathProvider ecuFilepathProvider) {
		// The mode is checked once, when the data is created. Data built earlier keeps its type
		// even if the mode changes later.
		IbIndiaDataAccess ibIndiaDataAccess = new IbIndiaDataAccess(ecuTool, ecuFilepathProvider);
		if (shallSupressFlashScn()) {
			return new IbIndiaDataSuppressFlashScn(ibIndiaDataAccess);
		} else {
			return new IbIndiaData(ibIndiaDataAccess);
		}
	}

	private static boolean shallSupressFlashScn() {
		// Static because it uses only the static service lookup.
		return getBlService().getIbModes().supports(IbMode.SuppressFlashScn);
	}

	private IEcuVariableMonitor createEcuVariableMonitor(IndiaFilepathProvider ecuFilepathProvider) {
		return new EcuVariableMonitor(new EcuVariableMonitorContext(ecuFilepathProvider));
	}

	private DiogenesNameProvider getDiogenesNameProvider(IEcuBl ecu) {
		return getIbIndiaData(ecu).getDiogenesNameProvider();
	}

	private IndiaAccessGlobal getGlobalIndiaAccess() {
		return getGlobalBlService().getIndiaAccessGlobal();
	}
	// </editor-fold>

	private static BusinessLayerService getBlService() {
		// Looked up from the registry on each call; this class keeps no reference to the service.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		// Same registry lookup, for the application-wide global service.
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}
}
