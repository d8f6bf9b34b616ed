/* Replacement for the maker's diagnosis library (served by no registry): a table atom; its ColumnItem children are its columns. */
package com.ixtatia.fusoko.tableTool;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class TableTool extends ContainerAtom {

	private static final long serialVersionUID = 1L;
}
