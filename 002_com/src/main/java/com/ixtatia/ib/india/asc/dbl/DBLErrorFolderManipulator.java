/*
 * Lets the error folder hold error pointer type folders, the children that setErrorPointerData
 * looks up by each pointer's type.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class DBLErrorFolderManipulator extends AbstractDBLFolderManipulator {

    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(DBLErrorPointerDataTypeFolder.class));
        return s;
    }

}
