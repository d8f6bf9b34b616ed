/*
 * Editor-side behaviour for an OnlineRequestTactic. getInsertClasses widens the set of atom
 * classes that may be inserted into the tactic: online-request folders, plain internal folders,
 * enumerations and booleans. initialise sets up a tactic in an edit context. It attaches an error
 * folder holding three string variables and switches on error-message mapping and the ignoring of
 * the parent's enable state.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestAbstractFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestErrorFolder;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OnlineRequestTacticManipulator extends ContainerTacticSupportManipulator {
    private final static Logger logger = LogManager.getLogger(OnlineRequestTacticManipulator.class);

    @Override
    public Set getInsertClasses(final EditContext context) {
        // Starts from the superclass set and adds to it, so inherited insertable classes are kept.
        final Set classes = super.getInsertClasses(context);
        classes.addAll(ClassRegistry.getClasses((OnlineRequestAbstractFolder.class)));
        classes.addAll(ClassRegistry.getClasses((SimpleInternalFolder.class)));
        classes.addAll(ClassRegistry.getClasses((EnumerationVariableAtom.class)));
        classes.addAll(ClassRegistry.getClasses((BooleanVariableAtom.class)));

        return classes;
    }

    @Override
    public void initialise(final EditContext context) {
        super.initialise(context);
        // atom is the inherited edited atom; it must be an OnlineRequestTactic or this cast throws
        // ClassCastException.
        final OnlineRequestTactic tactic = (OnlineRequestTactic) atom;

        // If instantiation fails, the error is logged and the tactic gets no error folder, but the
        // two flags below are still set.
        try {
           OnlineRequestErrorFolder errorFolder = null;
            errorFolder = (OnlineRequestErrorFolder) BaseAuthoring.instantiateRegistered(OnlineRequestErrorFolder.class, context);
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageCode", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageSource", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "message", context));
            tactic.add(errorFolder);
        } catch (final InstantiationException exception) {
            logger.error("InstantiationException while adding error folder", exception);
        } catch (final IllegalAccessException exception) {
            logger.error("IllegalAccessException while adding error folder", exception);
        }
        
        tactic.setUseErrorMessageMapper(true);
        tactic.setIgnoreParentEnable(true);

    }
    
    /**
     * Creates an atom through the registry for the given edit context and names it; a null
     * identifier leaves whatever identifier the new atom already has.
     */
    protected static GrAtom instantiateAtom(Class<?> atomClass, String identifier, EditContext context) throws InstantiationException, IllegalAccessException {
	    GrAtom grAtom = (GrAtom) BaseAuthoring.instantiateRegistered(atomClass, context);

	    if (identifier != null) {
	      grAtom.setIdentifier(identifier);
	    }

	    return grAtom;
	  }
}
