package com.ixtatia.ib.india.flash;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IbFlashTacticManipulator
extends ContainerTacticSupportManipulator {

    private static final Logger logger = LogManager.getLogger(
	    IbFlashTacticManipulator.class);

    /**
     * Initialises the object after it has been instantiated.
     *
     * Adds the <code>delayAfterEachFlashBlock</code> integer variable
     * atom to the tactic.
     *
     * @param ctx
     *            The edit context in which the containment takes place.
     */
    public void initialise(EditContext ctx) {

	// The superclass is initialised first, so the tactic atom exists before the child is added to
	// it.
	super.initialise(ctx);
	logger.debug("Adding  delayAfterEachFlashBlock  IntegerVariableAtom to IbFlashTactic");
	// This manipulator only works on IbFlashTactic. Any other atom type makes this cast throw
	// ClassCastException.
	IbFlashTactic tactic = (IbFlashTactic) this.atom ;

	try {
	    // This identifier must equal PARAMETER_DELAY in IbFlashtacticDataAccess. If they differ,
	    // the delay lookup fails and falls back to 0 ms.
	    tactic.add(instantiateAtom(IntegerVariableAtom.class, "delayAfterEachFlashBlock", ctx));
	}

	catch(InstantiationException instExc) {
	    // Failures are only logged. The tactic then has no delay atom, and the delay reads as 0.
	    logger.error("InstantiationException while adding error folder", instExc);
	}

	catch(IllegalAccessException illAccExc) {
	    logger.error("IllegalAccessException while adding error folder", illAccExc);
	}
    }

    /**
     * Instantiate an Atom of type <code>clazz</code>.
     *
     * Once the instance is created, its identifier (where applicable) is set
     * to the value specified in <code>id</code>.
     *
     * @param clazz
     *            The class of the Atom to instantiate
     * @param id
     *            The identifier of the Atom (<code>null</code> means use the
     *            default identifier)
     * @param ctx
     *            The edit context for which the instance is being created
     * @return The instantiated and initialised Atom
     * @throws IllegalAccessException
     *             If the Atom class cannot be accessed
     * @throws InstantiationException
     *             If the Atom cannot be instantiated
     */
    protected static GrAtom instantiateAtom(Class<?> clazz, String id, EditContext ctx)
    throws InstantiationException,
    IllegalAccessException {
	GrAtom atom = (GrAtom) BaseAuthoring.instantiateRegistered(clazz, ctx);

	// Logs the identifier before any override, so this shows the default one.
	logger.debug("Setting identifer value " + atom.getIdentifier());
	// A null id keeps the identifier assigned when the atom was created.
	if (id != null) {
	    atom.setIdentifier(id);
	}
	return atom;
    }
}
