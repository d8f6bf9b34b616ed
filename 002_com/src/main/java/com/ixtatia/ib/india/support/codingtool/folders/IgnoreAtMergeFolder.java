package com.ixtatia.ib.india.support.codingtool.folders;

/**
 * Folder for deprecated CodingTool folder structure.
 *
 */
public class IgnoreAtMergeFolder extends MergeCodingToolGroupingFolder
{
    /**
     * Tag returned as is; each grouping folder subclass returns its own tag.
     */
    public String getXmlTag()
	{
		return("IGNORE-AT-MERGE-FOLDER");
	}

}
