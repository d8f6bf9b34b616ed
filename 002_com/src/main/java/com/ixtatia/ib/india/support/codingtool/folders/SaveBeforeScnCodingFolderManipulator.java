package com.ixtatia.ib.india.support.codingtool.folders;

import com.teradyne.ds.gradex.base.features.EditContext;

import java.util.Set;

/**
 * Folder Manipulator for deprecated CodingTool folder structure. <br>
 *
 */
public class SaveBeforeScnCodingFolderManipulator extends MergeCodingToolGroupingFolderManipulator
{
	/**
	 * Only delegates, so this folder accepts the shared insert set: standard classes plus
	 * Asam3dVarCodingDomain and ExtendedFragment classes.
	 */
	@Override
    public Set getInsertClasses(final EditContext context)
	{
		return(super.getInsertClasses(context));
	}

}
