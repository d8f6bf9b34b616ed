/*
 * Runs the requested precondition checks one by one. It fetches all precondition trees from the
 * central tool access and keeps those whose identifier matches a requested precondition. Each kept
 * tree runs as a sub-tactic with a value preparator, and its outcome becomes a result carrying
 * expected and actual values plus, for failed or unknown outcomes, info, cause and remedy texts.
 * executeSync must store the requested list before the trees are walked, because the filter reads
 * it from a field. Failures reading values degrade to "unknown", and a failed tactic yields an
 * ignorable unknown result unless it wraps a control-flow exception, which is rethrown.
 */
package com.ixtatia.ib.common.precondition.india;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.precondition.Precondition;
import com.ixtatia.ib.common.precondition.PreconditionCheckException;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult;
import com.ixtatia.ib.common.precondition.PreconditionCheckResult.Type;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo;
import com.ixtatia.ib.common.precondition.PreconditionCheckResultInfo.InfoType;
import com.ixtatia.ib.common.precondition.PreconditionResultUtil;
import com.ixtatia.ib.common.precondition.india.data.IPreConIndiaDataAccess;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.india.tactic.TacticException;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;

class IndiaPreconditionCheckerSync implements IIndiaPreconditionChecker {
    /**
     * Placeholder for expected or actual values that could not be read, and for both values when
     * the tactic itself failed.
     */
    private static final String UNKNOWN = "unknown";
    private static final IBProtocol logger = IBProtocol.getLogger(IndiaPreconditionCheckerSync
            .class);
    /**
     * Simple class name, used as the tag for every log line.
     */
    private final String title = this.getClass().getSimpleName();

    /**
     * Set by each executeSync call and read by shouldBeChecked; overlapping calls on one instance
     * would overwrite each other's filter.
     */
    private List<Precondition> preconditions;
    private final IPreConIndiaDataAccess dataAccess;

    public IndiaPreconditionCheckerSync(IPreConIndiaDataAccess dataAccess) {
        this.dataAccess = dataAccess;
    }

    /**
     * Builds the preparation handed to the sub-tactic executor together with the tactic data; it
     * receives the central tool access and the precondition being checked.
     */
    private SubTacticPreparation createPrepResetRunnable(Precondition precondition) {
        return new PreconditionCheckValuePreparator(dataAccess.getCentralToolAccess(),
                precondition);

    }

    @Override
    public List<PreconditionCheckResult> executeSync(List<Precondition> preconditions)
            throws PreconditionCheckException, ControlFlowException {
        // Must precede executeDiagTrees, whose filter reads this field.
        this.preconditions = preconditions;

        List<TreeAdapter> diagTrees = getDiagTrees();

        return executeDiagTrees(diagTrees);
    }

    /**
     * A data access failure here becomes a PreconditionCheckException and ends the whole run.
     * Failures for a single tree, by contrast, only produce an unknown result.
     */
    private List<TreeAdapter> getDiagTrees() throws PreconditionCheckException,
            ControlFlowException {
        try {
            logger.info(title, "get all india precondition checks");

            final IIbCentralToolAccess mCentralToolAccess = dataAccess.getCentralToolAccess();

            List<TreeAdapter> diagTrees = mCentralToolAccess.getPreconditionItems();
            return diagTrees;
        } catch (DataAccessException e) {
            throw new PreconditionCheckException("could not get precondition check tree items", e);
        }
    }

    private List<PreconditionCheckResult> executeDiagTrees(List<TreeAdapter> diagTrees)
            throws ControlFlowException {
        List<PreconditionCheckResult> preconditionResults = Lists.newArrayList();

        // Results follow the order of the trees, not of the requested list. A requested
        // precondition with no matching tree yields no result, and a precondition listed twice is
        // still checked only once per tree.
        for (TreeAdapter treeAdapter : diagTrees) {
            String diagTreeId = treeAdapter.getIdentifier();

            if (shouldBeChecked(diagTreeId)) {
                logger.info(title, "Executing India precondition check: " + treeAdapter
                        .getUrlString());
                Precondition precondition = Precondition.getBy(diagTreeId);

                // A new preparation is built for each executed tree.
                SubTacticPreparation subTacticPreparation = createPrepResetRunnable(precondition);

                TacticData tacticData;
                try {
                    tacticData = new TacticData(diagTreeId, treeAdapter.getExecutable());
                    ISubTacticExecutor subTacticExecutor = dataAccess.getIndiaAccess()
                            .getSubTacticExecutor();

                    TacticResult tacticResult = subTacticExecutor.executeTacticSync(tacticData,
                            subTacticPreparation);
                    PreconditionCheckResult preConResult = calcPreConResult(precondition,
                            tacticResult);

                    preconditionResults.add(preConResult);

                    logger.info(title, PreconditionResultUtil.getPreConResultLogString(preConResult));
                } catch (TacticException e) {
                    Throwable t = e.getCause();
                    throwControlFlowExecptionIfAvailable(t);

                    logger.info(title, "Precondition check '" + precondition.getId() + "' exit " +
                            "with exception. Set unknown result type.");
                    preconditionResults.add(new PreconditionCheckResult(Type.UNKNOWN_IGNORE,
                            precondition, UNKNOWN, UNKNOWN,
                            new PreconditionCheckException("Fail to check precondition '" +
                                    precondition.getId() + "'", t)));
                }
            }
        }
        return preconditionResults;
    }

    /**
     * A null cause fails the instanceof test, so nothing is thrown.
     */
    private void throwControlFlowExecptionIfAvailable(Throwable t) throws ControlFlowException {
        if (t instanceof ControlFlowException) {
            throw (ControlFlowException) t;
        }
    }

    /**
     * Matches the tree identifier against each requested precondition's id; for example, with
     * requested ids A and B, a tree with id C is skipped.
     */
    private boolean shouldBeChecked(String diagTreeId) {
        for (Precondition precondition : preconditions) {
            if (precondition.getId().equals(diagTreeId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Translates the tree outcome into a result. PASSED gives SUCCESS with no extra texts, and
     * FAIL gives FAIL. UNKNOWN gives UNKNOWN_FAIL for a mandatory precondition and UNKNOWN_IGNORE
     * otherwise, and any other outcome gives UNKNOWN_IGNORE without texts. For example, a
     * mandatory battery-voltage check whose tree ends UNKNOWN becomes UNKNOWN_FAIL.
     */
    private PreconditionCheckResult calcPreConResult(Precondition precondition,
            TacticResult result) throws ControlFlowException {
        ControlTreeResult ibResult = calculateControlTreeResult(result, precondition.getId());

        // Assigned exactly once on each path, which keeps it effectively final so the lambdas
        // below may capture it; a second assignment would stop them compiling.
        PreconditionCheckResult preConResult;

        switch (ibResult.getResultType()) {
            case PASSED:
                preConResult = new PreconditionCheckResult(Type.SUCCESS, precondition,
                        getExpectedValue(precondition), getActualValue(precondition));
                break;
            case FAIL:
                preConResult = new PreconditionCheckResult(Type.FAIL, precondition,
                        getExpectedValue(precondition), getActualValue(precondition));

                // Texts are added as info, then causes, then remedies, so consumers see them in
                // that order.
                getAdditionalInfoValues(precondition, InfoType.INFO).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .INFO, info)));
                getAdditionalInfoValues(precondition, InfoType.CAUSE).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .CAUSE, info)));
                getAdditionalInfoValues(precondition, InfoType.REMEDY).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .REMEDY, info)));
                break;
            case UNKNOWN:
                if (precondition.isMandatory()) {
                    preConResult = new PreconditionCheckResult(Type.UNKNOWN_FAIL, precondition,
                            getExpectedValue(precondition), getActualValue(precondition));
                } else {
                    preConResult = new PreconditionCheckResult(Type.UNKNOWN_IGNORE, precondition,
                            getExpectedValue(precondition), getActualValue(precondition));
                }

                getAdditionalInfoValues(precondition, InfoType.INFO).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .INFO, info)));
                getAdditionalInfoValues(precondition, InfoType.CAUSE).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .CAUSE, info)));
                getAdditionalInfoValues(precondition, InfoType.REMEDY).forEach(info ->
                        preConResult.addAdditionalInfo(new PreconditionCheckResultInfo(InfoType
                                .REMEDY, info)));
                break;
            default:
                preConResult = new PreconditionCheckResult(Type.UNKNOWN_IGNORE, precondition,
                        getExpectedValue(precondition), getActualValue(precondition));
        }

        return preConResult;
    }

    /**
     * Pairs the result type derived from the tactic result with the tree id.
     */
    private ControlTreeResult calculateControlTreeResult(TacticResult tacticResult,
            String treeId) {
        ControlTreeResultType result = ControlTreeResultType.get(tacticResult);
        ControlTreeResult ctResult = new ControlTreeResult(result, treeId);
        return ctResult;
    }


    /**
     * Looks up the definition before checking for central tool access, so an undefined
     * precondition throws IllegalArgumentException even without access. A missing access or a
     * DataAccessException leaves the value as unknown.
     */
    private String getExpectedValue(Precondition precondition) throws ControlFlowException {
        String expectedValue = UNKNOWN;

        try {
            IndiaPreConCheckDefinition valueDef = IndiaPreConCheckDefinition.getBy(precondition);

            final IIbCentralToolAccess centralToolAccess = this.dataAccess.getCentralToolAccess();
            if (centralToolAccess != null) {
                IndiaString expectedValueId = valueDef.getExpectedValue();
                expectedValue = centralToolAccess.getPreconditionCheckValue(expectedValueId);
            }
        } catch (DataAccessException e) {
            logger.warn(title, "failed to read expected value for " + precondition.getId(), e);
        }

        return expectedValue;
    }

    /**
     * Same fallback rules as getExpectedValue, reading the actual-value string instead.
     */
    private String getActualValue(Precondition precondition) throws ControlFlowException {
        String actualValue = UNKNOWN;

        try {
            IndiaPreConCheckDefinition valueDef = IndiaPreConCheckDefinition.getBy(precondition);

            final IIbCentralToolAccess centralToolAccess = this.dataAccess.getCentralToolAccess();
            if (centralToolAccess != null) {
                actualValue = centralToolAccess.getPreconditionCheckValue(valueDef
                        .getActualValue());
            }
        } catch (DataAccessException e) {
            logger.warn(title, "failed to read actual value for " + precondition.getId(), e);
        }

        return actualValue;
    }

    /**
     * Returns a new list on every call. A missing central tool access or a read failure gives an
     * empty list, so the result simply carries no texts of that type.
     */
    private List<String> getAdditionalInfoValues(Precondition precondition, InfoType infoType)
            throws ControlFlowException {
        List<String> infoValues = Lists.newArrayList();

        try {
            IndiaPreConCheckDefinition valueDef = IndiaPreConCheckDefinition.getBy(precondition);

            if (this.dataAccess.getCentralToolAccess() != null) {
                infoValues.addAll(this.dataAccess.getCentralToolAccess().getPreconditionCheckInfos
                        (valueDef, infoType));
            }
        } catch (DataAccessException e) {
            logger.warn(title, "failed to read additional informations for " + precondition.getId()
                    , e);
        }

        return infoValues;
    }

}
