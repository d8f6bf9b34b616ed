/*
 * Defines a container tactic that holds the copy-module settings as bean properties and writes
 * copy results back into variables of its result folder. All property values live in the
 * CopymoduleTacticNucleus made by createNucleus. Each setter stores the value through the nucleus
 * and then fires a change event carrying the previous value. Executing the tactic only registers
 * it as a presenter model on the context's presentation. Results go into the ResultFolder
 * variables that CopymoduleTacticManipulator creates: copied and missing through
 * fillResponseVariablesInIndia, and CopyInformation through the writer from
 * getCopyInformationJsonWriter.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyInformationJsonWriter;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

@Tactic
public class CopymoduleTactic extends ContainerTacticSupport {

	private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleTactic.class);
	
		
	// Properties names
	public static final String PROPERTY_CURRENTSOFTWARE = "currentSoftware";
	public static final String PROPERTY_NEWSOFTWARE = "newSoftware";
	public static final String PROPERTY_EXTENSION = "extension";
	/**
	 * These names are passed, together with this class, to the property descriptors in
	 * CopymoduleTacticBeanInfo, and they are also used as the event names in the setters below.
	 */
	public static final String PROPERTY_IGNORE_LATEBOUNTS_FOR_THESE_DIOGENESNAMES ="ignoreLateboundsForTheseDiogenesNames";
	
	
	
	@Override
	protected Nucleus createNucleus() {
		return new CopymoduleTacticNucleus();
	}
	
	
	public String getXmlTag() {
		return "CopymoduleTactic";
	}
	
	
	@Override
	public void execute(TacticContext context, TacticListener listener) {
		logger.info("Copymodule::Funktion execute() betreten");
		
		Presentation p = context.getPresentation();
		p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
	}
	

	
	String retrieveStringValueFromProperty(String property) {
		
		return StringObjectPropertyDescriptor.getString(this, property);
	}
	
	
	// --------- Property getters and setters ----------
	

	public Object getCurrentSoftware() {
		return ((CopymoduleTacticNucleus) this.getNucleus()).getCurrentSoftware();
	}


	public void setCurrentSoftware(Object currentSoftware) {
		// The nucleus setter returns the value it replaces, so listeners get both the old and the
		// new value under the matching property name.
		final Object old = ((CopymoduleTacticNucleus) this.getNucleus()).setCurrentSoftware(currentSoftware);
		firePropertyChange(PROPERTY_CURRENTSOFTWARE, old, currentSoftware);
	}

	public Object getIgnoreLateboundsForTheseDiogenesNames() {
		return ((CopymoduleTacticNucleus) this.getNucleus()).getIgnoreLateboundsForTheseDiogenesNames();
	}


	public void setIgnoreLateboundsForTheseDiogenesNames(Object ignoreLateboundsForTheseDiogenesNames) {
		final Object old = ((CopymoduleTacticNucleus) this.getNucleus()).setIgnoreLateboundsForTheseDiogenesNames(ignoreLateboundsForTheseDiogenesNames);
		firePropertyChange(PROPERTY_IGNORE_LATEBOUNTS_FOR_THESE_DIOGENESNAMES, old, ignoreLateboundsForTheseDiogenesNames);
	}


	public Object getNewSoftware() {
		return ((CopymoduleTacticNucleus) this.getNucleus()).getNewSoftware();
	}


	public void setNewSoftware(Object newSoftware) {
		final Object old = ((CopymoduleTacticNucleus) this.getNucleus()).setNewSoftware(newSoftware);
		firePropertyChange(PROPERTY_NEWSOFTWARE, old, newSoftware);
	}


	public Object getExtension() {
		return ((CopymoduleTacticNucleus) this.getNucleus()).getExtension();
	}


	public void setExtension(Object extension) {
		final Object old = ((CopymoduleTacticNucleus) this.getNucleus()).setExtension(extension);
		firePropertyChange(PROPERTY_EXTENSION, old, extension);
	}
	
	
	public Extension getExtensionEnumObject() {
		// The stored extension is cast to Integer, and that same number indexes
		// Extension.toStringArray() in the bean info's matchesText, so both must use one ordering.
		final Integer extension = (Integer) getExtension();
		return Extension.get(extension);
	}

	
	
	// --------------- PY fill response variables -------------
	
	
	/**
	 * Write response variables to the PY response folder.
	 * 
	 * @param copy copied file
	 * @param missing missing files
	 * 
	 * @throws IndiaAccessException indicates a problem in the IndiaAccess
	 */
	public void fillResponseVariablesInIndia(final String copy, final String missing) throws IndiaAccessException {
		// If the result folder is missing, the method returns without writing or logging. Values
		// that fail Check.isNotEmpty are skipped, so those variables keep whatever they held
		// before.
		final SimpleInternalFolder responseFolder = IndiaAccessWithRelativePath.getFolder(this, CopymoduleTacticManipulator.RESULT_FOLDER);
		if (responseFolder != null) {
			if (Check.isNotEmpty(copy)) {
				IndiaAccessWithRelativePath.writeString(responseFolder, CopymoduleTacticManipulator.COPIED, copy);
			}
			if (Check.isNotEmpty(missing)) {
				IndiaAccessWithRelativePath.writeString(responseFolder, CopymoduleTacticManipulator.MISSING, missing);
			}
		}
	}
	
	
	private void fillCopyInformationVariableInIndia(final String copyInformation) throws IndiaAccessException {		
		final SimpleInternalFolder responseFolder = IndiaAccessWithRelativePath.getFolder(this, CopymoduleTacticManipulator.RESULT_FOLDER);
		if(responseFolder != null) {
			if (Check.isNotEmpty(copyInformation)) {
				IndiaAccessWithRelativePath.writeString(responseFolder, CopymoduleTacticManipulator.COPY_INFORMATION, copyInformation);
			}
		} else {
			// Unlike fillResponseVariablesInIndia, a missing result folder is logged as a warning
			// here.
			logger.warn("[COPYMODULE-TACTIC] responseFolder was null");
		}
	}
	
	public CopyInformationJsonWriter getCopyInformationJsonWriter() {
		// The returned writer ignores diogenesName and always writes into the single
		// CopyInformation variable. An IndiaAccessException is logged and not rethrown, so whoever
		// calls the writer never sees the failure.
		return (diogenesName, json) -> {
					try {
						fillCopyInformationVariableInIndia(json);
					} catch (IndiaAccessException e) {
						logger.error(e.getMessage(), e);
					}
		};
	}
	
	@Override
	public TacticResult[] getResults() {
		// Only one outcome is declared, FINISHED.
		return new TacticResult[] {
			CopymoduleTacticReturnValue.FINISHED.getSimpleTacticResult()
		};
	}
}
