/*
 * Configures how the tactic is edited. It widens the set of atom classes that may be inserted into
 * the container. On initialisation it builds an error folder holding three string variables and
 * attaches that folder to the tactic. initialise relies on the inherited atom being an
 * IbAsccTactic, and instantiateAtom creates each registered atom and sets its identifier.
 * Instantiation failures are logged rather than rethrown, so the tactic flags are still set when
 * the folder could not be added.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccAbstractFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccErrorFolder;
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

@Tactic
public class IbAsccTacticManipulator extends ContainerTacticSupportManipulator {

    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTacticManipulator.class);
    @Override
    public Set getInsertClasses(EditContext context) {
        // The superclass set is extended in place and returned, so the insertable classes are the
        // inherited ones plus whatever the registry returns for each of the four base types.
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IbAsccAbstractFolder.class));
        s.addAll(ClassRegistry.getClasses(SimpleInternalFolder.class));
        s.addAll(ClassRegistry.getClasses(EnumerationVariableAtom.class));
        s.addAll(ClassRegistry.getClasses(BooleanVariableAtom.class));
        return s;
    }

    @Override
    public void initialise(EditContext context) {
        super.initialise(context);
        // This cast assumes the manipulated atom is an IbAsccTactic; any other atom type makes
        // initialise throw ClassCastException.
        final IbAsccTactic tactic = (IbAsccTactic) atom;
        try {
            IbAsccErrorFolder errorFolder = null;
            errorFolder = (IbAsccErrorFolder) BaseAuthoring.instantiateRegistered(IbAsccErrorFolder.class, context);
            // The three string variables are added in this order under fixed identifiers.
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageCode", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageSource", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "message", context));
            // The folder is attached only after all three children were created, so a failed
            // instantiation leaves the tactic with no error folder at all.
            tactic.add(errorFolder);
        } 
        catch (InstantiationException e) {
            logger.error("InstantiationException while adding error folder", e);
        }
        catch (IllegalAccessException e) {
            logger.error("IllegalAccessException while adding error folder", e);
        }
        // These flags sit outside the try block and are therefore set whether or not the error
        // folder was created.
        tactic.setUseErrorMessageMapper(true);
        tactic.setIgnoreParentEnable(true);
    }

    
    /**
     * A null identifier leaves the identifier that the freshly instantiated atom already has.
     */
    protected static GrAtom instantiateAtom(Class<?> atomClass, String identifier, EditContext context) throws InstantiationException, IllegalAccessException 
    {
        GrAtom grAtom = (GrAtom) BaseAuthoring.instantiateRegistered(atomClass, context);
        if (identifier != null) {
            grAtom.setIdentifier(identifier);
        }
        return grAtom;
    }

}
