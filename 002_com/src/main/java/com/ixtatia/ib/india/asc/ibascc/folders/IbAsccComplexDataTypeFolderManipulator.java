/*
 * Adds complex data folders and double variables to the base insert set. Complex data folders can
 * therefore nest inside one another, as deep as the complex data that fills them.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

public class IbAsccComplexDataTypeFolderManipulator extends IbAsccAbstractFolderManipulator {

    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IbAsccComplexDataTypeFolder.class));
        s.addAll(ClassRegistry.getClasses(DoubleVariable.class));
        return s;
    }
}
