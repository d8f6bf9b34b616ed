/*
 * Adds double variables and complex data folders to the base insert set. The response folder can
 * then hold both scalar results and nested complex data.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

public class IbAsccResponseFolderManipulator extends IbAsccAbstractFolderManipulator {
    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(DoubleVariable.class));
        s.addAll(ClassRegistry.getClasses(IbAsccComplexDataTypeFolder.class));
        return s;
    }
}
