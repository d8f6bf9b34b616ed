/*
 * Abstract base for executers that call a control tree; it holds the tree identity and a log
 * title. Subclasses use its helpers around a tree call: a preparation step that forbids step back
 * and resets India error state, recording the tree URL on a logbook entry, and start and finish
 * log lines. Further helpers build an unhandled-exception fail result and fetch the IbManager from
 * the current session. ControlTreeData groups the adapter, executor, listener, logbook entry and
 * India data for one call. Only its user field can change after construction.
 */
package com.ixtatia.ib.india.controltree;

import com.ixtatia.ib.common.errorhandling.AuthoringCallbackResult;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.controltree.util.IbAuthoringCallbackUtil;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.SubTacticPreparation;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.Optional;

/**
 * This is the common implementation of control tree execution behavior
 * shared by the implementing subclasses.
 */
public abstract class ControlTreeExecuterCore {

    private static final IBProtocol logger = IBProtocol.getLogger(ControlTreeExecuterCore.class);

    /**
     * Set at construction to the simple name of the concrete subclass. It is protected and
     * non-final, so a subclass may replace it, and every log title here starts with it.
     */
    protected String logTitle;
    /**
     * Identifies the called tree. It supplies the tree title, the caller ID text and the
     * identifier stored in fail results.
     */
    private final ITreeIdent treeId;

    public ControlTreeExecuterCore(ITreeIdent treeId) {
    	this.treeId = treeId;
    	// getClass() resolves at runtime, so the name is the subclass's, never
    	// ControlTreeExecuterCore.
    	logTitle = getClass().getSimpleName();
	}

	/**
     * Creates a {@link SubTacticPreparation} that forbids step back and resets
     * the last callback result and the error info of the given India data.
     */
    protected SubTacticPreparation createPrepResetRunnable(final IbIndiaData indiaData) {
        // The returned preparation does nothing until a sub-tactic runs it with its context.
        return new SubTacticPreparation() {

            @Override
            public void run(ISubTacticContext subTacticContext) {
                try {
                    // Step back is forbidden first, so it takes effect even when indiaData is null
                    // or the reset below fails.
                    subTacticContext.getSwingPresentation().forbidStepback();
                    if (indiaData != null) {
                    	// The last callback result is set to the SUCCESS code. If this throws
                    	// DataAccessException, the error info below is not reset.
                    	indiaData.resetLastCallbackResult(AuthoringCallbackResult.SUCCESS.getCode());
                        indiaData.resetErrorInfoForAqua();
                    }
                } catch (DataAccessException e) {
                    // A reset failure is only logged at info level and does not stop the
                    // sub-tactic.
                    logger.info(logTitle, "failed to reset last Fail reason result", e);
                }
            }

        };
    }

    /**
     * Writes the adapter's URL and its runtime class simple name onto the logbook entry, then
     * returns the URL for further logging.
     */
    protected String addUrl2Entry(Entry entry, TreeAdapter treeAdapter) {
        String classId = treeAdapter.getClass().getSimpleName();
        String url = treeAdapter.getUrlString();

        LogBookProvider.getLogBookProvider().addUrl(entry, url);
        LogBookProvider.getLogBookProvider().addClassId(entry, classId);
        return url;
    }

    /**
     * Logs "<title> <i>Caller ID:</i> '<ident>' /<i>Usage:</i> tree called for <user>". Overridden
     * trees log at warn with a suffix, others at info, and the URL is logged only at debug.
     */
    protected void logControlTreeInformation(String id, String user, String url, boolean isTreeOverriden) {
    	ITreeIdent treeIdent = getTreeId();
    	
        String controllTreeTitle = IbAuthoringCallbackUtil.calculateTreeTitle(treeIdent);
        String treeIdentifier = treeIdent.getTreeIdent();
        String callerIdText = "<i>Caller ID:</i> '" + treeIdentifier + "'";
        String userText = "<i>Usage:</i> tree called for " + user;
        String logInfo = controllTreeTitle + " " + callerIdText + " /" + userText;
        // This local name hides the field and adds the call id to the title.
        String logTitle = getLogTitle() + " " + id;
        if (isTreeOverriden) {
            String overridenText = " {used/overriden by author}";
            logger.warn(logTitle, logInfo + overridenText);
        } else {
            logger.info(logTitle, logInfo);
        }
        logger.debug(logTitle, "url=" + url);
    }

    /**
     * logText is appended to the log title with no separator, so callers supply any leading space.
     */
    protected void logCurrentExecutedTree(String logText, ControlTreeResult ctResult) {
        String callerIdPreFix = "<i>Caller ID:</i> '";
        String finishedPostFix = "Finished";
        
        ITreeIdent tree = getTreeId();
        String treeIdentifier = tree.getTreeIdent();
        
        String ctResultText = calculateControlTreeResultText(ctResult);
        // For identifier T1 and a non-fail result type R, the message is " <i>Caller ID:</i> 'T1'
        // - Finished [CallControllTree result=R]"; with a null result it ends at "Finished".
        String message = " " + callerIdPreFix + treeIdentifier + "' - " + finishedPostFix + ctResultText;
        String controllTreeTitle = IbAuthoringCallbackUtil.calculateTreeTitle(tree);
        logger.info(getLogTitle() + logText, controllTreeTitle + message);
    }

    private String calculateControlTreeResultText(ControlTreeResult ctResult) {
        String cbResult = "";
        if (ctResult != null) {
            ControlTreeResultType resultType = ctResult.getResultType();
            // Any fail-reason type is reported as result FAIL, with the specific type given as
            // failReason.
            if (resultType.isFailReasonResultType()) {
                cbResult = " [CallControllTree result=" + IbResultType.FAIL + " / failReason=" + resultType + "]";
            } else {
                cbResult = " [CallControllTree result=" + resultType + "]";
            }
        }
        return cbResult;
    }

    /**
     * Wraps the throwable in a FAIL_REASON_UNHANDLED_EXCEPTION result tagged with the tree
     * identifier. It does not log the throwable or rethrow it.
     */
    protected ControlTreeResult calculateControlTreeFailResult(Throwable t) {
        String treeIdentification = getTreeId().getTreeIdent();
        ControlTreeResult callControlTreeResult = new ControlTreeResult(
                ControlTreeResultType.FAIL_REASON_UNHANDLED_EXCEPTION, treeIdentification);
        callControlTreeResult.setThrowable(t);
        return callControlTreeResult;
    }

    protected String getLogTitle() {
        return logTitle;
    }

    protected ITreeIdent getTreeId() {
        return treeId;
    }

    /**
     * Needs an active IbSession and throws IllegalStateException instead of returning null.
     */
    protected IbManager getIbManager() {
        Optional<IbSession> sessionInstance = IbSessionHandler.getOptionalSessionInstance();
        if (sessionInstance.isPresent()) {
            return sessionInstance.get().getIbManager();
        } else {
            throw new IllegalStateException("No IbSession available");
        }
    }

    /**
     * Small data container for the data needed to call a control tree.
     */
    public static class ControlTreeData {
        private final TreeAdapter tacticModel;
        private final ISubTacticExecutor subTacticExecutor;
        private final TacticListener tacticListener;
        private final String id;
        private final Entry ctLogBookEntry;
        private final IbIndiaData indiaData;
        /**
         * The only field not set by the constructor; it stays null until setUser is called.
         */
        private String user;
        /**
         * True when an author overrode the caller tree; logControlTreeInformation then logs at
         * warn level.
         */
        private final boolean isTreeOverriden;

        /**
         * @param isTreeOverriden
         *            whether the caller tree was overriden by an author
         */
        public ControlTreeData(TreeAdapter tacticModel, ISubTacticExecutor subTacticExecutor,
                TacticListener tacticListener, String id, Entry ctLogBookEntry, IbIndiaData indiaData,
                boolean isTreeOverriden) {
            super();
            this.tacticModel = tacticModel;
            this.subTacticExecutor = subTacticExecutor;
            this.tacticListener = tacticListener;
            this.id = id;
            this.ctLogBookEntry = ctLogBookEntry;
            this.isTreeOverriden = isTreeOverriden;
            this.indiaData = indiaData;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public TreeAdapter getTacticModel() {
            return tacticModel;
        }

        public ISubTacticExecutor getSubTacticExecutor() {
            return subTacticExecutor;
        }

        public TacticListener getTacticListener() {
            return tacticListener;
        }

        public String getId() {
            return id;
        }

        public Entry getCtLogBookEntry() {
            return ctLogBookEntry;
        }

        public IbIndiaData getIndiaData() {
            return indiaData;
        }

        public boolean isTreeOverriden() {
            return isTreeOverriden;
        }

		/**
		 * Delegates to the adapter, so tacticModel must not be null.
		 */
		public boolean isTreeMissing() {
			return tacticModel.isTreeMissing();
		}
    }

}
