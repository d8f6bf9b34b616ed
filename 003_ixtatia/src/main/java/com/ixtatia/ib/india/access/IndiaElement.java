/*
 * Describes an element by id, path, parent folder or file, and atom type; its owning file is found
 * by climbing parent folders.
 */
package com.ixtatia.ib.india.access;

import com.ixtatia.ib.india.access.node.AtomType;
import com.ixtatia.ib.india.access.node.IndiaFile;
import com.ixtatia.ib.india.access.node.IndiaFolder;

public interface IndiaElement
	{
	static final String FILE_SEPARATOR	= "#";
	static final String FOLDER_SEPARATOR	= "/";

	public String getId();

	public String getPath();

	public IndiaFolder getParentFolder();

	public IndiaFile getParentFile();

	public AtomType getType();

	/**
	 * A direct parent file wins; otherwise the parent folder is asked recursively, and null
	 * results when neither parent is set.
	 */
	default IndiaFile getIndiaFile() {
		if (getParentFile() != null) {
			return getParentFile();
		} else if (getParentFolder() != null) {
			return getParentFolder().getIndiaFile();
		} 
		
		return null;		
	}

	interface IndiaTree extends IndiaElement {

		@Override
		default AtomType getType() {
			// Tree elements report the tree atom type unless an implementer overrides it.
			return AtomType.TREE;
		}

	}

}
