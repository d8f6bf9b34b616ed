package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

/**
 * Needed to add the variable atoms for the PY access.<br>
 *
 */
@Tactic
public class CopymoduleTacticManipulator extends ContainerTacticSupportManipulator {

	private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleTacticManipulator.class);
	
	public static final String REQUEST_FOLDER = "RequestFolder";

	public static final String FORCE_LATEBOUND_DOWNLOAD_TO_RDS = "ForceLateboundDownloadToRdsOnly";
	
	public static final String RESULT_FOLDER = "ResultFolder";
	public static final String COPIED = "copied";
	public static final String MISSING = "missing";
	public static final String COPY_INFORMATION = "CopyInformation";
	
	@Override
	public Set getInsertClasses(EditContext context) {
		
		Set s = super.getInsertClasses(context);
		
		// Simple internal folders may be inserted into this tactic.
		s.addAll(ClassRegistry.getClasses(SimpleInternalFolder.class));
		return s;
	}
	
	
	/** Adding variable atoms just here for each CDF creation. */
	@Override
	public void initialise(EditContext context) {
		
		// The superclass initialisation runs before the folders are added.
		super.initialise(context);
		
		// The manipulated atom must be a CopymoduleTactic.
		CopymoduleTactic tactic = (CopymoduleTactic)this.atom;
		
		// Each folder has its own try block, so a failure while building the request folder is
		// logged and the result folder is still created.
		try {
			SimpleInternalFolder requestFolder = (SimpleInternalFolder) BaseAuthoring.instantiateRegistered(SimpleInternalFolder.class, context);		
			BooleanVariableAtom instantiateAtom = (BooleanVariableAtom) instantiateAtom(BooleanVariableAtom.class, FORCE_LATEBOUND_DOWNLOAD_TO_RDS, context);
			// The flag starts out as FALSE until it is set.
			instantiateAtom.setDefaultValue(Boolean.FALSE);			
			requestFolder.add(instantiateAtom);		
			requestFolder.setIdentifier(REQUEST_FOLDER);
			tactic.add(requestFolder);
		} catch (InstantiationException e) {
			logger.error("InstantiationException while adding error folder", e);
		} catch (IllegalAccessException e) {
			logger.error("IllegalAccessException while adding error folder", e);
		}
		
		
		try {
			// These identifiers must match the constants CopymoduleTactic writes to under
			// RESULT_FOLDER. A renamed variable would leave getFolder or writeString pointing at a
			// name that is not there.
			SimpleInternalFolder responseFolder = (SimpleInternalFolder) BaseAuthoring.instantiateRegistered(SimpleInternalFolder.class, context);		
			responseFolder.add(instantiateAtom(StringVariableAtom.class, COPIED, context));
			responseFolder.add(instantiateAtom(StringVariableAtom.class, MISSING, context));
			responseFolder.add(instantiateAtom(StringVariableAtom.class, COPY_INFORMATION, context));
			responseFolder.setIdentifier(RESULT_FOLDER);
			tactic.add(responseFolder);
		} catch (InstantiationException e) {
			logger.error("InstantiationException while adding error folder", e);
		} catch (IllegalAccessException e) {
			logger.error("IllegalAccessException while adding error folder", e);
		}
	}
	
	
	
	
	/**
	 * Instantiates a GradeX atom of a given class using the default instantiation logic of the
	 * GradeX framework.
	 * 
	 * @param atomClass class of the atom that shall be created
	 * @param identifier supports the setting of an identifier on the atom
	 * @param context a non {@code null} EditContext
	 * 
	 * @return the instantiated GrAtom
	 * 
	 * @throws InstantiationException if the atom cannot be instantiated
	 * @throws IllegalAccessException if the atom class cannot be accessed
	 */
	protected static GrAtom instantiateAtom(final Class<?> atomClass, final String identifier, final EditContext context)
			throws InstantiationException, IllegalAccessException {
		
		// The cast requires atomClass to yield a GrAtom.
		final GrAtom grAtom = (GrAtom) BaseAuthoring.instantiateRegistered(atomClass, context);

		// A null identifier skips setIdentifier entirely.
		if (identifier != null) {
			grAtom.setIdentifier(identifier);
		}

		return grAtom;
	}

	
	
	
}
