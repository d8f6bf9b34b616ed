/*
 * Lets a complex data folder hold further complex data folders, so nesting can go to any depth,
 * and double variables in addition to the base integer, string and boolean ones.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

public class DBLComplexDataTypeFolderManipulator extends AbstractDBLFolderManipulator {

    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(DBLComplexDataTypeFolder.class));
        s.addAll(ClassRegistry.getClasses(DoubleVariable.class));
        return s;
    }

}
