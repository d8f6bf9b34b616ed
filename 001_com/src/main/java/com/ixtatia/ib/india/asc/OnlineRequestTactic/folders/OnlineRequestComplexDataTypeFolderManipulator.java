/*
 * Insert classes for the complex data type folder: the inherited set, which already holds
 * standard, integer, string and boolean entries, plus double variables and complex data type
 * folders, so such folders can nest.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.DoubleVariable;

import java.util.Set;

public class OnlineRequestComplexDataTypeFolderManipulator extends OnlineRequestAbstractFolderManipulator{

	@Override
	@SuppressWarnings({"rawtypes","unchecked"})
	public Set getInsertClasses(EditContext context){

		Set s = super.getInsertClasses(context);

		s.addAll(ClassRegistry.getClasses(OnlineRequestComplexDataTypeFolder.class));
		
		s.addAll(ClassRegistry.getClasses(DoubleVariable.class));

		return s;
	}

}
