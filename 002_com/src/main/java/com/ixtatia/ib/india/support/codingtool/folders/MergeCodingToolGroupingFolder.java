package com.ixtatia.ib.india.support.codingtool.folders;

import com.teradyne.ds.gradex.atom.AbstractFolder;

/**
 * Common Folder for deprecated CodingTool folder structures.
 *
 */
public abstract class MergeCodingToolGroupingFolder extends AbstractFolder
{
}
