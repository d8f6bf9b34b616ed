/*
 * Adds error-pointer type folders to the base insert set. setErrorPointerData routes each error
 * pointer into one of these folders by its type.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class IbAsccErrorFolderManipulator extends IbAsccAbstractFolderManipulator {
    @Override
    public Set getInsertClasses(EditContext context) {
        Set s = super.getInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IbAsccErrorPointerDataTypeFolder.class));
        return s;
    }
}
