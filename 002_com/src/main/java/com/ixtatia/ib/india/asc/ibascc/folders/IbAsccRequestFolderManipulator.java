/*
 * Adds complex data folders to the base insert set, so request data can be structured in nested
 * folders.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class IbAsccRequestFolderManipulator extends IbAsccAbstractFolderManipulator {
    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IbAsccComplexDataTypeFolder.class));
        return s;
    }
}
