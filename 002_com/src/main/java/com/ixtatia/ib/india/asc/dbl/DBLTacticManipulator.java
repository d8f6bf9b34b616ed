/*
 * Sets up the DBL tactic at authoring time. getInsertClasses lets the classes that ClassRegistry
 * returns for AbstractDBLFolder be inserted beside whatever the superclass allows, and initialise
 * fills a new tactic with its standard children. After the superclass setup, initialise builds an
 * error folder holding three string variables, then a request, response and statistics folder, and
 * attaches them in that order, followed by a long variable named status. Each child comes from
 * BaseAuthoring.instantiateRegistered through instantiateAtom or directly, so a creation failure
 * is only logged.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Set;

/**
 * Manipulator for DBL tactic.
 *
 */
@Tactic
public class DBLTacticManipulator extends ContainerTacticSupportManipulator {

    /** Logger protocol.*/
    private static final IBProtocol logger = IBProtocol.getLogger(DBLTacticManipulator.class);

    @Override
    @SuppressWarnings("unchecked")
    public Set getInsertClasses(EditContext context) {
        // The superclass set is extended in place and returned; the raw Set is why the unchecked
        // warning is suppressed.
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(AbstractDBLFolder.class));
        return s;
    }

    @Override
    public void initialise(EditContext context) {
        super.initialise(context);

        // The inherited atom is cast without a check, so this manipulator only works on a
        // DBLTactic.
        DBLTactic tactic = (DBLTactic) atom;
        try {
            DBLErrorFolder errorFolder = (DBLErrorFolder) BaseAuthoring.instantiateRegistered(DBLErrorFolder.class,
                    context);
            // These identifiers name the error fields a caller can read back; renaming them
            // changes how the error folder's contents are found.
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageCode", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "messageSource", context));
            errorFolder.add(instantiateAtom(StringVariableAtom.class, "message", context));

            DBLRequestFolder requestFolder = (DBLRequestFolder) BaseAuthoring.instantiateRegistered(
                    DBLRequestFolder.class, context);

            DBLResponseFolder responseFolder = (DBLResponseFolder) BaseAuthoring.instantiateRegistered(
                    DBLResponseFolder.class, context);

            DBLStatisticsFolder statisticsFolder = (DBLStatisticsFolder) BaseAuthoring.instantiateRegistered(
                    DBLStatisticsFolder.class, context);

            // Every folder is created before any is attached, so a failure while creating them
            // adds none to the tactic; the status variable is created after the folders are
            // already attached.
            tactic.add(errorFolder);
            tactic.add(requestFolder);
            tactic.add(responseFolder);
            tactic.add(statisticsFolder);
            tactic.add(instantiateAtom(LongVariableAtom.class, "status", context));
            // String.valueOf prints "null" when no usecase has been set yet, which is the usual
            // state of a new tactic.
            logger.info(String.valueOf(tactic.getDblBusinessUsecase()));
        } catch (InstantiationException | IllegalAccessException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Return a constructed atom of the specified class with
     * the specified identifier.
     *
     * @param atomClass :
     *            class
     * @param identifier :
     *            identifier to set, or null to keep the default
     * @param context :
     *            non-null edit context
     * @return fully constructed grAtom instance
     * @throws InstantiationException :
     *             if the requested atom could not be constructed
     * @throws IllegalAccessException :
     *             if the requested atom class could not be accessed
     */
    protected GrAtom instantiateAtom(Class<?> atomClass, String identifier, EditContext context)
            throws InstantiationException, IllegalAccessException {

        GrAtom grAtom = (GrAtom) BaseAuthoring.instantiateRegistered(atomClass, context);

        // A null identifier keeps whatever identifier the registered class gives the new atom.
        if (identifier != null) {
            grAtom.setIdentifier(identifier);
        }
        return grAtom;
    }

}
