/*
 * Decides whether the vehicle connection meets the cable-connection precondition and reports the
 * expected and actual connection as display text. execute first returns an unknown result in
 * PduSim, passthru or batch mode. It reports success when no enabled in-scope ECU needs a cable,
 * or when no ECU is recommended for programming. Only otherwise does executeCheck run the central
 * tool's external check tree through the sub-tactic executor. It maps the tree outcome, together
 * with the central tool's success and abort flags, to a result type. All displayed strings come
 * from the context's text block mapper.
 */
package com.ixtatia.ib.common.precondition.internal;

import com.ixtatia.ib.asam.AccessMediumType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.PreconditionTBIDs;
import com.ixtatia.ib.common.precondition.india.TacticData;
import com.ixtatia.ib.common.precondition.internal.data.IPreConConnectionTypeIbDataAccess;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.PropertyAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.types.subfunctions.IsPreconCheckFunctions;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;
import java.util.Optional;

/**
 * Checks the external precondition for a cable connection.
 *
 */
class ExtConnectionTypePreconditionChecker implements IInternalPreconditionChecker {

	private static final IBProtocol logger = IBProtocol.getLogger(ExtConnectionTypePreconditionChecker.class);

	private final IPreConConnectionTypeIbDataAccess dataAccess;
	private final ExtConnectionTypePreconditionCheckerContext context;
	/**
	 * Taken once from the context at construction, so every text lookup in this checker goes
	 * through the same mapper.
	 */
	private final ITextBlockMapper textBlockMapper;

	ExtConnectionTypePreconditionChecker(ExtConnectionTypePreconditionCheckerContext context,
			IPreConConnectionTypeIbDataAccess dataAccess) {
		this.context = context;
		this.dataAccess = dataAccess;
		this.textBlockMapper = context.getTextBlockMapper();
	}

	@Override
	public PreconditionCheckResult execute() throws ControlFlowException {
		PreconditionCheckResult result = new PreconditionCheckResult(
				PreconditionCheckResult.Type.UNKNOWN_IGNORE,
				Precondition.CONNECTION_TYPE,
				prepareExpectedValue(),
				prepareActualValue(AccessMediumType.Invalid));
		// The mode check comes first, so the session, ECU list and programming service are not
		// queried in these modes; the actual value then reads as unknown text followed by
		// NotAvailable.
		if (isUnsupportedMode()) { // PduSim, batch and passthru mode: check cannot be performed.
			result = new PreconditionCheckResult(
				PreconditionCheckResult.Type.UNKNOWN_IGNORE,
				Precondition.CONNECTION_TYPE,
				AccessMediumType.Any.name(),
				prepareActualValue(AccessMediumType.NotAvailable));
		}
		else if(!isCableConnectionRequired()) {
			// No enabled in-scope ECU is listed as needing a cable, so any medium is accepted and
			// the expected value shows Any instead of the cable text.
			result = new PreconditionCheckResult(
				PreconditionCheckResult.Type.SUCCESS,
				Precondition.CONNECTION_TYPE,
				AccessMediumType.Any.name(),
				prepareActualValue(AccessMediumType.Any));
		}
		else if(!isProgrammingRelevant()) {
			// A cable is required, but with no ECU recommended for programming the connection type
			// does not matter, giving the same success as above.
			result = new PreconditionCheckResult(
					PreconditionCheckResult.Type.SUCCESS,
					Precondition.CONNECTION_TYPE,
					AccessMediumType.Any.name(),
					prepareActualValue(AccessMediumType.Any));
		}
		else {
			// Reached only when a cable is required and at least one ECU is recommended for
			// programming.
			result = executeCheck();
		}
		return result;
	}

	/**
	 * True only when a session exists and the update calculation service recommends at least one
	 * ECU. Without a session this returns false, which execute turns into a success result.
	 */
	private boolean isProgrammingRelevant() {
		Optional<IbSession> optIbSession = IbSessionHandler.getOptionalSessionInstance();
		if(optIbSession.isPresent()) {
			IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
			List<IEcuBl> programmableEcus = updateSwCalculationServiceClient.getProgrammingRecommendedEcus(false);
			return !programmableEcus.isEmpty();
		} else {
			logger.debug("No IBSession availaible!");
			return false;
		}
	}

	private PreconditionCheckResult executeCheck() throws ControlFlowException {
		String expectedValue = prepareExpectedValue();
		PreconditionCheckResult result = new PreconditionCheckResult(
				PreconditionCheckResult.Type.UNKNOWN_IGNORE,
				Precondition.CONNECTION_TYPE,
				expectedValue,
				prepareActualValue(AccessMediumType.Invalid));

		// The same check function supplies both the tree element requested from the central tool
		// and the tree identifier used for the tactic and the log message.
		IsPreconCheckFunctions preconCheckFuncNode = IsPreconCheckFunctions.CONNECTION_TYPE_CHECK;

		try {
			IIbCentralToolAccess centralToolAccess = dataAccess.getIndiaAccess().getCentralToolAccess();
			TreeAdapter treeAdapter = centralToolAccess.getExternalPreconditionCheckTree(preconCheckFuncNode.getIndiaElement());
			TacticData tacticData = new TacticData(preconCheckFuncNode.getTreeIdent(), treeAdapter.getExecutable());
			ISubTacticExecutor subTacticExecutor = dataAccess.getIndiaAccess().getSubTacticExecutor();
			// Runs the tree synchronously, so the central tool's success and abort flags read
			// below reflect this run.
			TacticResult tacticResult = subTacticExecutor.executeTacticSync(tacticData);
			ControlTreeResult checkResult = calculateControlTreeResult(tacticResult, preconCheckFuncNode.getTreeIdent());
			// The medium is read after the tree has run and is shown as the actual value in every
			// branch of the switch below.
			AccessMediumType accessMediumType = dataAccess.getMultiplexerInformationAccess().getAccessMediumType();
			String actualValue = prepareActualValue(accessMediumType);
			switch (checkResult.getResultType()) {
			case PASSED:
				// PASSED becomes SUCCESS only if the central tool also reports the external check
				// as successful; otherwise it becomes FAIL_IGNORE.
				PreconditionCheckResult.Type passedResultType = (centralToolAccess.isExternalPreconditionCheckSuccessful()) ? PreconditionCheckResult.Type.SUCCESS :
						PreconditionCheckResult.Type.FAIL_IGNORE;
				result = new PreconditionCheckResult(
						passedResultType,
						Precondition.CONNECTION_TYPE,
						expectedValue,
						actualValue);
				break;
			case FAIL:
				// FAIL becomes FAIL_ABORT only when the central tool reports the check as aborted;
				// otherwise it becomes UNKNOWN_IGNORE. In both cases two info texts are attached.
				PreconditionCheckResult.Type failResultType = (centralToolAccess.isExternalPreconditionCheckAborted()) ?
						PreconditionCheckResult.Type.FAIL_ABORT :
						PreconditionCheckResult.Type.UNKNOWN_IGNORE;
				result = new PreconditionCheckResult(failResultType,
						Precondition.CONNECTION_TYPE,
						expectedValue,
						actualValue);
				addAdditionalInfo(result, textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_INFO_1), PreconditionCheckResultInfo.InfoType.INFO);
				// The second info text is built from INFO_2, with the INFO_3 text block passed to
				// it as an argument.
				addAdditionalInfo(result, textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_INFO_2, new ITextBlock[] { PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_INFO_3 }),
						PreconditionCheckResultInfo.InfoType.INFO);
				break;
			default:
				// Any other tree result type yields UNKNOWN_IGNORE, but it still shows the medium
				// that was read.
				result = new PreconditionCheckResult(
						PreconditionCheckResult.Type.UNKNOWN_IGNORE,
						Precondition.CONNECTION_TYPE,
						expectedValue,
						actualValue);
				break;
			}
		} catch (TacticException|DataAccessException e) {
			// For a TacticException its cause is examined, so a ControlFlowException wrapped by
			// the tactic layer leaves execute instead of becoming a result. A DataAccessException
			// is examined as it is.
			Throwable t = (e instanceof TacticException) ? e.getCause() : e;
			throwControlFlowExecptionIfAvailable(t);
			logger.warn("Exception in external precondition check '" + preconCheckFuncNode.getTreeIdent() + "'. Set unknown result type.");
			// The actual value shows NotAvailable because the failure may have come before the
			// medium was read. The examined throwable is kept in the attached
			// PreconditionCheckException.
			result = new PreconditionCheckResult(
					PreconditionCheckResult.Type.UNKNOWN_IGNORE,
					Precondition.CONNECTION_TYPE,
					expectedValue,
					prepareActualValue(AccessMediumType.NotAvailable),
					new PreconditionCheckException("Fail to check precondition '" + Precondition.CONNECTION_TYPE + "'", t));
		}
		return result;
	}

	/**
	 * Returns normally for anything that is not a ControlFlowException, letting the caller build
	 * an unknown result.
	 */
	private void throwControlFlowExecptionIfAvailable(Throwable t) throws ControlFlowException {
		if (t instanceof ControlFlowException)
		{
			throw (ControlFlowException) t;
		}
	}

	/**
	 * Converts the raw tactic result with ControlTreeResultType.get and tags it with the tree
	 * identifier; executeCheck reads only the result type.
	 */
	private ControlTreeResult calculateControlTreeResult(TacticResult tacticResult, String treeId) {
		ControlTreeResultType result = ControlTreeResultType.get(tacticResult);

		ControlTreeResult ctResult = new ControlTreeResult(result, treeId);
		return ctResult;
	}

	private boolean isUnsupportedMode() {
		PropertyAccess propertyAccess = dataAccess.getPropertyAccess();
		// Any one of the three flags is enough to skip the check.
		return propertyAccess.isPduSim() || propertyAccess.isPassthruMode() || propertyAccess.isBatchMode();
	}

	/**
	 * True when at least one enabled in-scope ECU's Diogenes name appears in the startup list of
	 * ECUs needing a cable. For example, with enabled ECUs A and B and only B's name listed, the
	 * result is true. No session means an empty ECU list and therefore false.
	 */
	private boolean isCableConnectionRequired() {
		IInitialStartupProperties initialstartupProperties = dataAccess.getInitialStartupProperties();
		return getEnabledIbScopeEcus().stream()
				.anyMatch(ecu -> initialstartupProperties.getEcuCableConnectionRequired().contains(context.getDiogenesName(ecu)));
	}

	private List<IEcuBl> getEnabledIbScopeEcus() {
		Optional<IbSession> optIbSession = IbSessionHandler.getOptionalSessionInstance();
		if(optIbSession.isPresent()) {
			List<IEcuBl> enabledIbScopeEcus = optIbSession.get().getIbManager().getEcuManager().getAllIbScopeEnabledEcus();
			return enabledIbScopeEcus;
		} else {
			// An empty list when no session exists, so the stream in isCableConnectionRequired
			// simply finds no match.
			return Lists.newArrayList();
		}
	}

	private void addAdditionalInfo(PreconditionCheckResult result, String info, PreconditionCheckResultInfo.InfoType infoType) {
		result.addAdditionalInfo(new PreconditionCheckResultInfo(infoType, info));
	}

	private String prepareActualValue(AccessMediumType accessMediumType) {
		// Wire and USB both count as cable, and WLAN has its own text. Every other value shows the
		// unknown text plus the enum name, for example the unknown text followed by ": Invalid".
		switch (accessMediumType) {
		case Wire:
		case USB:
			return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_CABLE);
		case WLAN:
			return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_WLAN);
		case Invalid:
		case NotAvailable:
		case Any:
		default:
			return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_UNKNOWN) + ": " + accessMediumType.name();
		}
	}

	/**
	 * Expected is always the cable text here; the non-check branches of execute show Any instead.
	 */
	private String prepareExpectedValue() {
		return textBlockMapper.getText(PreconditionTBIDs.PRE_CON_CONNECTION_TYPE_CABLE);
	}
}
