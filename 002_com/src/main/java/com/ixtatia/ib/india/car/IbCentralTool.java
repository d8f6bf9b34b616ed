/*
 * Defines a gradex tactic that, when executed, hands itself to the presentation as a presenter
 * model so its settings can be edited. It keeps three object-valued properties: local master, tree
 * controller interface and symptom tree. The values live in the IbCentralToolNucleus supplied by
 * createNucleus. Each getter casts the nucleus and reads from it, and each setter swaps the value
 * there and fires a property change with the previous and the new value.
 * PROPERTY_ISFLASHSUCCESSFUL is not stored in the nucleus; it names a child variable that
 * IbCentralToolManipulator creates and checks.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * GraDeX -> India adapted CentralTool
 *
 *
 * Logging level INFO: events, nothing more
 *
 */
@Tactic
public class IbCentralTool extends ContainerTacticSupport implements ComponentChild {

	private static final IBProtocol logger = IBProtocol.getLogger(IbCentralTool.class);
	
	/**
	 * These names are passed to firePropertyChange and to the property descriptors in
	 * IbCentralToolBeanInfo, so both sides must use the same constants.
	 */
	public static final String PROPERTY_LOCALMASTER = "localMaster";
	public static final String PROPERTY_TREECONTROLLERINTERFACE = "treeControllerInterface";
	public static final String PROPERTY_SYMPTOMTREE = "symptomTree";
	public static final String PROPERTY_ISFLASHSUCCESSFUL = "flashSuccessful";

	
	/**
	 * Wird zur Serialisierung der CBF-Dateien benuetzt und dient der eindeutigen
	 * Zuordnung der Klasse
	 */
	public String getXmlTag() {
		return "DC-IbCentralTool";
	}

	/**
	 * Executes the Tactic, initiates the showing of the Properties Editor
	 */
	@Override
	public void execute(TacticContext context, TacticListener evalListener) {
		
		logger.info(this.getClass().getSimpleName(), "IBCT::Funktion execute() betreten");
		
		// evalListener is not called here; it is handed to the SimplePresenterListener that is
		// registered with the presentation.
		Presentation p = context.getPresentation();
		p.addPresenterModel(this, new SimplePresenterListener(p, this, evalListener));	//Hier wird das Einstellungsfenster zur Bearbeitung der Iden
												//aufgenommen
	}

	/**
	 * Returns the results available in this Tactic
	 */
	public TacticResult[] getResults() {
		return IbCentralToolReturnValue.getResults();
	}
	
	public Object getLocalMaster() {

		// The cast relies on the nucleus being the IbCentralToolNucleus created by createNucleus.
		return ((IbCentralToolNucleus) getNucleus()).getLocalMaster();

	}
	
	protected Nucleus createNucleus() {
		return new IbCentralToolNucleus();
	}
	
	public Object getTreeControllerInterface() {
		
		return ((IbCentralToolNucleus) getNucleus()).getTreeControllerInterface();

	}
	
	public void setLocalMaster(Object newValue) {
		// The nucleus setter returns the value it replaced, which becomes oldValue for the change
		// event.
		Object oldValue = ((IbCentralToolNucleus) getNucleus())
				.setLocalMaster(newValue);
		firePropertyChange(PROPERTY_LOCALMASTER, oldValue, newValue);	
	}
	
	public void setTreeControllerInterface(Object newValue) {
		Object oldValue = ((IbCentralToolNucleus) getNucleus())
				.setTreeControllerInterface(newValue);
		firePropertyChange(PROPERTY_TREECONTROLLERINTERFACE, oldValue, newValue);
		
	}
	
	public void setSymptomTree(Object newValue) {
		Object oldValue = ((IbCentralToolNucleus) getNucleus())
				.setSymptomTree(newValue);
		firePropertyChange(PROPERTY_SYMPTOMTREE, oldValue, newValue);
		
	}

	public Object getSymptomTree() {
		
		return ((IbCentralToolNucleus) getNucleus()).getSymptomTree();
		
	}

}
