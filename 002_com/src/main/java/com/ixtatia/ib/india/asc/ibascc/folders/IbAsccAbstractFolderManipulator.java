/*
 * Defines which atom classes an editor may insert into these folders: the standard set plus every
 * registered integer, string and boolean variable class.
 */
package com.ixtatia.ib.india.asc.ibascc.folders;

import com.teradyne.ds.gradex.atom.AbstractFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Set;

public abstract class IbAsccAbstractFolderManipulator extends AbstractFolderManipulator {

    public Set getInsertClasses(EditContext context) {
        // Subclasses call this and add their own classes to the returned set, so the allowed
        // classes accumulate down the hierarchy.
        Set s = super.getStandardInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IntegerVariable.class));
        s.addAll(ClassRegistry.getClasses(StringVariable.class));
        s.addAll(ClassRegistry.getClasses(BooleanVariable.class));
        return s;
    }
}
