/*
 * The request folder accepts the inherited insert set plus complex data type folders but, unlike
 * the response and complex data folders, no double variables.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class OnlineRequestFolderManipulator extends OnlineRequestAbstractFolderManipulator {
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Set getInsertClasses(EditContext context) {
		
		Set s= super.getInsertClasses(context);
		
		s.addAll(ClassRegistry.getClasses(OnlineRequestComplexDataTypeFolder.class));

		return s;
	}

}
