/*
 * Runs one step of the merge coding process inside a container tactic. The persisted action
 * number, held in the nucleus, picks a MergeCodingState, and execute hands that state, the enabled
 * MergeCodingTool found relative to this tactic and the tactic context to a MergeCodingModul. The
 * module lives in a static field shared by all instances and is replaced only when the initialize
 * action runs. Every later step reuses it after fresh ASAM access and sub tactic executor objects
 * are wired in. The fragment and saved ECU getters read that same shared module, so they assume an
 * initialize step has already executed.
 */
package com.ixtatia.ib.india.support.mergecodingtool;

import com.ixtatia.ib.asam.AsamAccess;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsam3dLinkAccess;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingContainer;
import com.ixtatia.ib.india.support.codingtool.data.MergeCodingEcuContainer;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.ISubTacticExecutorProvider;
import com.ixtatia.ib.india.tactic.SubTacticExecutorStandAlone;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.codingtool.ExtendedFragment;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.Collection;

/**
 * Container tactic that runs the merge coding module for the configured action.
 */
@Tactic
public class MergeCodingToolContainerTactic extends ContainerTacticSupport {
	/**
	 * Entry numbers within resource table CLSID for the five action names; getActionNames orders
	 * them initialize, before change, before flashing, before SCN coding, finalize, and an action
	 * value selects by that index.
	 */
	private static final int RESID_FINALIZE_ACTION_NAME = 7;
	private static final int RESID_BEFORE_SCN_CODING_ACTION_NAME = 6;
	private static final int RESID_BEFORE_CHANGE_ACTION_NAME = 4;
	private static final int RESID_INITIALIZE_ACTION_NAME = 3;
	private static final int RESID_BEFORE_FLASHING_ACTION_NAME = 5;
	private static final IBProtocol logger = IBProtocol.getLogger(MergeCodingToolContainerTactic.class);
	public static final String NAME_IN_CONFIGURATION_SERVICE = "MergeCodingContainerLayer";
	private static final int CLSID = 10068; 
	public static final String PROPERTY_ACTION = "action";
	
	/**
	 * Shared by every instance of this class and assigned only in getOrCreateMergeCodingModul,
	 * which is how module state carries from the initialize step to the later actions.
	 */
	private static MergeCodingModul mergeCodingModul;

	  public MergeCodingToolContainerTactic() {
	      super();
	    }

	  @Override
	public String getXmlTag() {
	        return "SETUP-CODING-TOOL-TACTIC";
	    }
	    
	  @Override
	public TacticResult[] getResults() {
	        // Returns a copy of the array so callers cannot replace entries in this tactic's
	        // results; the result objects themselves are shared.
	        return (TacticResult[])testResults.clone();
	    }
	    
	  public static String[] getActionNames() {
			return new String[] {Res.get(CLSID, RESID_INITIALIZE_ACTION_NAME), Res.get(CLSID, RESID_BEFORE_CHANGE_ACTION_NAME), Res.get(CLSID, RESID_BEFORE_FLASHING_ACTION_NAME), Res.get(CLSID, RESID_BEFORE_SCN_CODING_ACTION_NAME), Res.get(CLSID, RESID_FINALIZE_ACTION_NAME)};
		}

	  /*
	     *     Getter / Setter
	     */
	    public int getAction() {
			return ((MergeCodingToolContainerTacticNucleus) getNucleus()).getAction();
	    }

	    public void setAction(int action) {
	        // The nucleus returns the previous value, so listeners receive both the old and the
	        // new action in the change event.
	        int old = ((MergeCodingToolContainerTacticNucleus) getNucleus()).setAction(action);
	        firePropertyChange(PROPERTY_ACTION, old, action);
	    }
	    
		public MergeCodingTool getMergeCodingTool() {
			MergeCodingTool ret;
			try {
				// Looks up the enabled MergeCodingTool content item relative to this tactic; on an
				// access failure the error is logged and null is returned instead of throwing.
				ret = IndiaAccessWithRelativePath.getEnabledContentItem(this,
						MergeCodingTool.class);
				return ret;
			} catch (IndiaAccessException e) {
				logger.error(e.getMessage(), e);
			}
			return null;
		}
		
			
		/**
		 * @return fragments to be merged manually
		 *
		 */
		public final Collection<ExtendedFragment> getFragmentsToMergeManually() {
			return mergeCodingModul.getFragmentsToMergeManually();
		}

		/**
		 * @return fragments to be merged automatically
		 */
		public final Collection<ExtendedFragment> getFragmentsToAutomatically() {
			return mergeCodingModul.getFragmentsToMergeAutomatically();
		}
		
		public MergeCodingEcuContainer getSavedEcuData() {
			// Goes through the shared module's container, creating it if needed, and returns the
			// ECU data that the container currently marks as current.
			MergeCodingContainer savedMergeCodingContainer = mergeCodingModul.getOrCreateMergeCodingContainer();
			MergeCodingEcuContainer savedMergeCodingEcuContainer = savedMergeCodingContainer.getCurrentMergeCodingEcuContainer();
			return savedMergeCodingEcuContainer;
		}

	    @Override
	public void execute(TacticContext tacticContext, TacticListener tacticListener) {
	    	try {
	    		//MCT Action
	    		int action = getAction();
	    		MergeCodingState state = MergeCodingState.getState(action);
	    		//MCT Tactic
	    		MergeCodingTool mct = this.getMergeCodingTool();
	    		//MCT Modul
	    		MergeCodingModul mergeCodingModul = this.getOrCreateMergeCodingModul(state, mct, tacticContext);
	    		//MCT Execute
	    		mergeCodingModul.execute(state, this, tacticContext, tacticListener);
	    	}
	    	catch (AsamAccessException | RuntimeException | ControlFlowException e) {
	    		logger.error("Uncaught Exception!", e);
	    		ExceptionEvent exceptionEvent = new ExceptionEvent(this, e);
	    		tacticListener.tacticException(exceptionEvent);
	    	}
			
		}
	    
	    @Override
	    protected Nucleus createNucleus() {
	        return new MergeCodingToolContainerTacticNucleus();
	    }
	    
	    @Override
	    protected MessageModel getDefaultDescription() {
	    	MessageModel ret;
	    	MergeCodingTool codingTool = getMergeCodingTool();
	    	

	        if (null != codingTool) {
	        	logger.debug("CodingTool's identifier is: '" + codingTool.getIdentifier());
	            // The action value indexes the localized names, so it must lie from 0 to 4; for
	            // example, action 2 shows the before-flashing name above the tool identifier.
	            MessageModel mm = new SimpleMessage(getActionNames()[getAction()] + "\n" + codingTool.getIdentifier());
	            ret = mm;
	        } else {
	        	logger.error("CodingTool is null. URL: " + getUrlString());
	            ret = new SimpleMessage("ERROR during initialization");
	        }
	        return ret;
	    }
	    
	    /**
	     * Creates a new module on ACTION_INITIALIZE and wires it with the ASAM access
	     * and the sub tactic executor.
	     */
	    private MergeCodingModul getOrCreateMergeCodingModul(MergeCodingState state,
				MergeCodingTool mct, TacticContext tacticContext) throws AsamAccessException {
	    	
			// Only the initialize state starts with a fresh module, discarding whatever the
			// previous one held; other states keep the existing module.
			if (MergeCodingState.ACTION_INITIALIZE == state) {
				//Create new MCT Modul 
				mergeCodingModul = new MergeCodingModul();
			}
			
			//ASAM Access
			IAsam3dLinkAccess asam3dLinkAccess = mct.getAsam3dLinkAccess();
			// A new executor and ASAM access are built on every call, so the module works with
			// this call's tactic context even when the module itself is reused.
			ISubTacticExecutor subTacticExecutor = new SubTacticExecutorStandAlone(
					tacticContext, mct);
			IAsamAccess asamAccess = AsamAccess.getInstance(asam3dLinkAccess, createSubTacticExecutorProvider(subTacticExecutor));
			
	        //Set MergeCodingTactic
	        mergeCodingModul.setMctTactic(this);
			
			//Set ASAM Access
			mergeCodingModul.setAsamAcess(asamAccess);
			
			//SubTactic Executor
			mergeCodingModul.setSubTacticExecutor(subTacticExecutor);
			
			return mergeCodingModul;
		}
	    
	    
	    private ISubTacticExecutorProvider createSubTacticExecutorProvider(
				ISubTacticExecutor subTacticExecutor) {
			// Wraps the given executor so that AsamAccess obtains the same executor that is also
			// set on the module.
			return new ISubTacticExecutorProvider() {

				@Override
				public ISubTacticExecutor getSubTacticExecutor() {
					return subTacticExecutor;
				}

			};
		}
	    
	    
}
