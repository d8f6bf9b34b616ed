/*
 * The error folder inherits the insert set unchanged: standard classes plus integer, string and
 * boolean variables, with no doubles or nested folders.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.folders;

import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

public class OnlineRequestErrorFolderManipulator extends OnlineRequestAbstractFolderManipulator{

	@Override
	@SuppressWarnings({"rawtypes","unchecked"})
	public Set getInsertClasses(EditContext context){

		Set s = super.getInsertClasses(context);

		return s;
	}

}
