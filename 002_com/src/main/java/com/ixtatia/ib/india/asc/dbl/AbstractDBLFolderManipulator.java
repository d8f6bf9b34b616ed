/*
 * Offers the standard insertable types plus integer, string and boolean variables to the folders'
 * editors; subclasses call this and add their own classes.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.teradyne.ds.gradex.atom.AbstractFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Set;

abstract class AbstractDBLFolderManipulator extends AbstractFolderManipulator {
   
    @Override
    public Set getInsertClasses(EditContext context) {
        // The set returned by the base is extended in place and then returned.
        Set s = super.getStandardInsertClasses(context);
        s.addAll(ClassRegistry.getClasses(IntegerVariable.class));
        s.addAll(ClassRegistry.getClasses(StringVariable.class));
        s.addAll(ClassRegistry.getClasses(BooleanVariable.class));
        return s;
    }

}
