/*
 * Response folder insert classes: the inherited set of standard entries and integer, string and
 * boolean variables, plus double variables and complex data type folders, the same additions the
 * complex data folder makes.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

public class OnlineRequestResponseFolderManipulator extends OnlineRequestAbstractFolderManipulator{

	@Override
	@SuppressWarnings({"rawtypes","unchecked"})
	public Set getInsertClasses(EditContext context){

		Set s = super.getInsertClasses(context);		

		s.addAll(ClassRegistry.getClasses(DoubleVariable.class));
		s.addAll(ClassRegistry.getClasses(OnlineRequestComplexDataTypeFolder.class));
		

		return s;
	}


}
