/*
 * Extends the insertable classes of the parent manipulator with every class ClassRegistry returns
 * for DoubleVariable, DBLComplexDataTypeFolder and ArrayVariableAtom, so items of these kinds can
 * also be inserted.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.dcx.value.array.ArrayVariableAtom;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

/**
 * Manipulator for DBLResponseFolder.
 *
 */
public class DBLResponseFolderManipulator extends AbstractDBLFolderManipulator {

    /** {@inheritDoc} **/
    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(DoubleVariable.class));
        s.addAll(ClassRegistry.getClasses(DBLComplexDataTypeFolder.class));
        s.addAll(ClassRegistry.getClasses(ArrayVariableAtom.class));
        return s;
    }
}
