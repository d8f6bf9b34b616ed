/*
 * Reads and writes the flags, strings, integers, trees and atoms of one ECU through the India
 * access layer. Each instance binds one ECU tool and one file path provider, and almost every
 * accessor passes that provider to IndiaAccessToWorkerThreadDelegate through the private helpers
 * at the end. A few members read directly through IndiaAccessDirect instead: isEcuEnabledAsync and
 * isDoipEthernetAsamLinkInUseAsync. The ASAM3D link is resolved by an IndiaAsamLinkManager that
 * the instance owns.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaElement;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.node.IndiaTreeNode;
import com.ixtatia.ib.india.access.wrapper.TreeAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaAsamLinkManager;
import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

/**
 * IB Data Access
 *
 */
public class IbIndiaDataAccess implements IIbIndiaDataAccess{
    private static final IBProtocol logger = IBProtocol.getLogger(IbIndiaDataAccess.class);
    private final IbEcuToolIF indiaLocalTool;
    /**
     * Created once per instance, so every getAsam3dLink call on this object goes through the same
     * manager.
     */
    private final IndiaAsamLinkManager asam3dLinkManager = new IndiaAsamLinkManager();
    private final IndiaFilepathProvider ecuFilepathProvider;

  
    public IbIndiaDataAccess(IbEcuToolIF ecuTool, IndiaFilepathProvider ecuFilepathProvider) {
        super();
        // The argument must be an IbEcuTool at runtime, because the cast throws ClassCastException
        // for any other IbEcuToolIF implementation.
        this.indiaLocalTool = (IbEcuTool) ecuTool;
        this.ecuFilepathProvider = ecuFilepathProvider;
    }

    @Override
    public IbEcuToolIF getLocalTool() {
        return indiaLocalTool;
    }

    @Override
    public IndiaFilepathProvider getIndiaFilepathProvider() {
        return ecuFilepathProvider;
    }

    @Override
    public boolean useEthernet() throws ControlFlowException {
        // A DataAccessException is logged and turned into false, so a failed read looks the same
        // as a stored false. A ControlFlowException is not caught and reaches the caller.
        try {
			return readBoolean(IndiaBoolean.USE_ETHERNET);
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
        }
        return false;

    }

    @Override
    public boolean disableFlashDataKug904Split() throws ControlFlowException {
        // Uses the same error handling as useEthernet: a read failure is logged and reported as
        // false.
        try {
			return readBoolean(IndiaBoolean.DISABLE_FLASH_DATA_KUG904_SPLIT);
		} catch (DataAccessException e) {
			logger.error(e.getMessage(), e);
        }
        return false;

    }

    @Override
    public IIbAuthoringDataErrorInformationAccess getErrorInformationAccess() {
        // Builds a new error-information accessor on every call, sharing only the file path
        // provider.
        return new IbAuthoringDataErrorInformationAccessIndia(this.ecuFilepathProvider);
    }

    @Override
    public void setEcuIsMaster(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.ITEM_MASTER_ECU, value);
    }

    @Override
    public ContainerAtom getEcuContextFwInfo() throws ControlFlowException, DataAccessException {
    	// Fetches the enabled atom at ECU_CONTEXT_FW_INFO as a ReadFWInfo and returns it typed as
    	// its ContainerAtom supertype.
    	ReadFWInfo atom = IndiaAccessToWorkerThreadDelegate.getEnabledAtom(this.ecuFilepathProvider, IndiaNode.ECU_CONTEXT_FW_INFO, ReadFWInfo.class);
		return atom;
    }
    

    @Override
    public boolean getDebugProgSim() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DEBUG_PROG_SIM);
           }
 
    @Override
    public void setDebugProgSim(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.DEBUG_PROG_SIM, value);
    }

    @Override
    public boolean getDebugProgSimSuc() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DEBUG_PROG_SIM_SUC);
    }

    @Override
    public void setDebugProgSimUnsuc(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.DEBUG_PROG_SIM_SUC, value);
    }

    @Override
    public boolean getDebugDisableComp() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DEBUG_DISABLE_COMP);
    }
    
    @Override
    public void setDebugDisableComp(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.DEBUG_DISABLE_COMP, value);
    }    


    /**
     * The loop counter is stored under the PROG_LOOP_COUNTER node.
     */
    @Override public void setFlashLoopCounter(int value) throws ControlFlowException, DataAccessException {
        writeInteger(IndiaInteger.PROG_LOOP_COUNTER, value);
    }

    @Override
    public String getScnNumber() throws ControlFlowException, DataAccessException {
        // Requires the node to be enabled, unlike the boolean readers, which pass no access
        // options.
        return readStringEnabled(IndiaString.SCN_NUMBER);
    }

    @Override
    public String getTesterId() throws ControlFlowException, DataAccessException {
        return readStringEnabled(IndiaString.SCN_TESTERID);

    }

    @Override
    public String getEcuLongName() throws ControlFlowException, DataAccessException {
        // Reads the ECU long name as a message model rather than as a plain string node.
        return readMessageModel(IndiaNode.ECU_NAME_LONG);
    }
    

    @Override
	public ICAsam3dLink getAsam3dLink() throws IndiaException {
		return asam3dLinkManager.retrieveAsam3dLink(ecuFilepathProvider, getLocalTool());
	}

	@Override
	public long getDelayStopStartCommMillis() throws ControlFlowException, DataAccessException {
		// The delay is worked out entirely by IndiaEdgeCasesSync from the file path provider.
		return IndiaEdgeCasesSync.getDelayStopStartCommMillis(this.ecuFilepathProvider);
	}

	@Override
	public boolean isMergenNichtNotwendig() throws ControlFlowException, DataAccessException {
		return readBoolean(IndiaBoolean.MERGEN_NICHT_NOTWENDIG);
	}

	@Override
	public TreeAdapter getDiagTree(final ITreeIdent treeIdent) throws ControlFlowException, DataAccessException {
		// When the tree is marked optional, access still requires it to be enabled, but it also
		// tolerates a missing atom and expects a placeholder. A mandatory tree gets only the
		// enabled requirement.
		IndiaElement.IndiaTree indiaTreeNode = treeIdent.getIndiaElement();
		boolean executionOptional = treeIdent.isExecutionOptional();
		AccessOptionsBuilder aob = new AccessOptionsBuilder().requireEnabled();
		if (executionOptional) {
			aob.allowNullAtom().expectPlaceholder();
		}
		return getDiagnosticTree(indiaTreeNode, aob);
	}
	
	@Override
	public TreeAdapter getPubCommErrorCheckDiagTree() throws ControlFlowException, DataAccessException {
		// Both public-communication error-check trees are read with the fixed ENABLED_REQUIRED
		// options, so they cannot be marked optional.
		return getDiagnosticTree(IndiaTreeNode.DIAG_TREE_PUB_COMM_ERROR_CHECK_FOR_ECU, AccessOptions.ENABLED_REQUIRED);
	}
	
	@Override
	public TreeAdapter getPubCommErrorCheckNoMMIDiagTree() throws ControlFlowException, DataAccessException {
		return getDiagnosticTree(IndiaTreeNode.DIAG_TREE_PUB_COMM_ERROR_CHECK_NO_MMI_FOR_ECU, AccessOptions.ENABLED_REQUIRED);
	}
	
	@Override
	public boolean isEcuEnabled() throws DataAccessException, ControlFlowException {
		// Runs isEcuEnabledAsync on the worker thread and blocks the caller until it finishes. A
		// DataAccessException raised there is passed back to the caller.
		return (boolean) ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> isEcuEnabledAsync(), DataAccessException.class);
	}
	
	@Override
    public boolean isEcuEnabledAsync() throws DataAccessException {
        // Both validity sources are always read and logged, even when the first one is already
        // false, so the log shows each failing part. The result is true only when the tool is
        // enabled and Gueltigkeit_SG is true.
        boolean isAtomEnabled = indiaLocalTool.isEnabled();
        logIfInvalid(isAtomEnabled, "Part-Validity 'Tool.isEnabled()': " + isAtomEnabled);

        // Reads directly through IndiaAccessDirect rather than the delegate, so this method must
        // itself run where direct access is allowed, as isEcuEnabled arranges.
        boolean isSgValidityEnabled = IndiaAccessDirect.readBoolean(ecuFilepathProvider, IndiaBoolean.GUELTIGKEIT_SG);
        logIfInvalid(isSgValidityEnabled, "Part-Validity 'Gueltigkeit_SG': " + isSgValidityEnabled);

        if (isAtomEnabled && isSgValidityEnabled) {
            return true;
        }

        return false;
    }

	/**
	 * Logs at error level only when the part is invalid, so valid parts leave no log entry.
	 */
	private void logIfInvalid(boolean valid, String message) {
		if (!valid) {
            logger.error(message);
        }
	}
	
    @Override
    public void setUseDoipEthernetAsamLink(boolean value) throws DataAccessException, ControlFlowException {
        try {
			// On failure, Propagater gets the IndiaException first, so a control-flow exception
			// can be handled there before the original exception is rethrown unchanged.
			writeBoolean(IndiaBoolean.PROG_DOIP_USE_ETHERNET_LINK, value);
		} catch (IndiaException e) {
			Propagater.propagateIfControlFlowException(e);
			throw e;
		}
    }

    @Override
    public boolean isDoipEthernetAsamLinkInUse() throws DataAccessException, ControlFlowException {
        boolean readBoolean = readBoolean(IndiaBoolean.PROG_DOIP_USE_ETHERNET_LINK);
		return readBoolean;
    }
    
    @Override
    public boolean isDoipEthernetAsamLinkInUseAsync() throws DataAccessException {
		// Reads directly through IndiaAccessDirect, like isEcuEnabledAsync, so unlike
		// isDoipEthernetAsamLinkInUse it declares no ControlFlowException.
		boolean readBoolean = IndiaAccessDirect.readBoolean(ecuFilepathProvider,
				IndiaBoolean.PROG_DOIP_USE_ETHERNET_LINK);
		return readBoolean;
    }
    
	@Override
	public ContainerAtom getSgInterfaceFolder() throws ControlFlowException, DataAccessException {
		// The folder is not read by itself. It is found as the ContainerAtom parent of the enabled
		// shortcut at ASAM3D_LINK_ID.
		GrShortcut asam3dLinkSgInterface = IndiaAccessToWorkerThreadDelegate.getEnabledAtom(this.ecuFilepathProvider,
				IndiaNode.ASAM3D_LINK_ID, GrShortcut.class);
		ContainerAtom sgInterface = asam3dLinkSgInterface.getParent(ContainerAtom.class);
		return sgInterface;
	}

	@Override
	public GrShortcut getGatewayShortCut() throws ControlFlowException, DataAccessException {
		GrShortcut gatewayShortcut = IndiaAccessToWorkerThreadDelegate.getEnabledAtom(this.ecuFilepathProvider,
				IndiaNode.GATEWAY_ECU, GrShortcut.class);
		logger.debug(gatewayShortcut.getUrlString());
		return gatewayShortcut;
	}


    /**
     * The private helpers below are the single place where this object's file path provider is
     * paired with a node before the call goes to the worker-thread delegate.
     */
    private boolean readBoolean(IndiaBoolean node) throws ControlFlowException, DataAccessException {
    	boolean bool = IndiaAccessToWorkerThreadDelegate.readBoolean(this.ecuFilepathProvider, node);
		return bool;
    }

    private void writeBoolean(IndiaBoolean node, boolean value) throws ControlFlowException, DataAccessException {
    	IndiaAccessToWorkerThreadDelegate.writeBoolean(this.ecuFilepathProvider, node, value);
    }

    private void writeInteger(IndiaInteger node, int valueToWrite) throws ControlFlowException, DataAccessException {
    	IndiaAccessToWorkerThreadDelegate.writeInteger(this.ecuFilepathProvider, node, valueToWrite);
    }

    private String readStringEnabled(IndiaString node) throws ControlFlowException, DataAccessException {
        return IndiaAccessToWorkerThreadDelegate.readString(this.ecuFilepathProvider, node, AccessOptions.ENABLED_REQUIRED);
    }

    private TreeAdapter getDiagnosticTree(final IndiaElement.IndiaTree node, final AccessOptions ao)
            throws ControlFlowException, DataAccessException {
        return IndiaAccessToWorkerThreadDelegate.getTree(this.ecuFilepathProvider, node, ao);
    }

    private String readMessageModel(final IndiaNode messageModelNode)
            throws ControlFlowException, DataAccessException {
        return IndiaAccessToWorkerThreadDelegate.readMessageModel(this.ecuFilepathProvider, messageModelNode);
    }

}
