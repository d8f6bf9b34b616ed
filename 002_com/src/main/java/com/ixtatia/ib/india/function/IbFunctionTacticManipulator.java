/*
 * Editor setup for a function tactic. It widens the set of atom classes that can be inserted to
 * include registered folder types. When the tactic is initialised, it builds a folder named
 * "Errors" that holds three string variables and attaches it to the tactic. initialise casts the
 * superclass field atom to IbFunctionTactic. Instantiation failures are only logged, so the tactic
 * is still set up without the error folder.
 */
package com.ixtatia.ib.india.function;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

/**
 * Editor support for an Ib Function Tactics.
 */
@Tactic
public class IbFunctionTacticManipulator extends ContainerTacticSupportManipulator {
	private static final IBProtocol logger = IBProtocol.getLogger(IbFunctionTacticManipulator.class);

	public Set getInsertClasses (EditContext context) {
        Set s = super.getInsertClasses (context);
        // Adds each class the registry lists for SimpleInternalFolder to the superclass's set,
        // which is changed in place and returned.
        s.addAll (ClassRegistry.getClasses (SimpleInternalFolder.class));
        return s;
	}


	public void initialise (EditContext context) {
		super.initialise (context);

		IbFunctionTactic tactic = (IbFunctionTactic) atom;

		try {
			SimpleInternalFolder errorFolder = null;
			errorFolder = (SimpleInternalFolder) BaseAuthoring.instantiateRegistered(SimpleInternalFolder.class,
					context);
			errorFolder.setIdentifier("Errors");
			// The presenter writes empty strings to these three identifiers before each run.
			errorFolder.add (instantiateAtom (StringVariableAtom.class, "messageCode", context));
			errorFolder.add (instantiateAtom (StringVariableAtom.class, "messageSource", context));
			errorFolder.add (instantiateAtom (StringVariableAtom.class, "message", context));
			tactic.add(errorFolder);

		} catch (InstantiationException e) {
			logger.error("InstantiationException while adding error folder", e);
		} catch (IllegalAccessException e) {
			logger.error("IllegalAccessException while adding error folder", e);
		}

		// set super ignoreParentEnable property
		tactic.setIgnoreParentEnable(true);
	}

	/**
	 * Creates an atom of the given registered class in the edit context and passes both reflection
	 * exceptions on to the caller.
	 */
	protected static GrAtom instantiateAtom (Class<?> atomClass, String identifier, EditContext context) throws InstantiationException, IllegalAccessException {
		GrAtom grAtom;
		grAtom = (GrAtom) BaseAuthoring.instantiateRegistered(atomClass, context);

        // A null identifier keeps whatever identifier the new atom already has.
        if(identifier != null) {
        	grAtom.setIdentifier(identifier);
        }
		return grAtom;
	}
}
