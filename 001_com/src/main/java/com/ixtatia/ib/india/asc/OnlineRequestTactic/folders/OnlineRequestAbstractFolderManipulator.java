package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.atom.AbstractFolderManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Set;

public abstract class OnlineRequestAbstractFolderManipulator extends AbstractFolderManipulator{

	/**
	 * Classes that can be inserted into the folder through the right-click or Insert menu:
	 * the standard insert classes plus integer, string and boolean variables.
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
	public Set getInsertClasses(EditContext context){
		// The set from the standard insert classes is extended in place. Subclasses call this
		// method and add further classes to the same set, so the order of additions does not
		// matter.
		Set s = super.getStandardInsertClasses(context);
		
		s.addAll(ClassRegistry.getClasses(IntegerVariable.class));
		s.addAll(ClassRegistry.getClasses(StringVariable.class));
		s.addAll(ClassRegistry.getClasses(BooleanVariable.class));
		
		return s;
	}
	
	
}
