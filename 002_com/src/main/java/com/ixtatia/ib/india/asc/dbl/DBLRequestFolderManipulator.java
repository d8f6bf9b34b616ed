/*
 * Extends the insertable classes of the parent manipulator with every class ClassRegistry returns
 * for DBLRedocDataTypeFolder and DBLComplexDataTypeFolder.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

/**
 * Manipulator for DBLRequestFolder.
 */
public class DBLRequestFolderManipulator extends AbstractDBLFolderManipulator {

    /** {@inheritDoc} **/
    @Override
    public Set getInsertClasses(EditContext context) {
        final Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(DBLRedocDataTypeFolder.class));
        s.addAll(ClassRegistry.getClasses(DBLComplexDataTypeFolder.class));
        return s;
    }

}
