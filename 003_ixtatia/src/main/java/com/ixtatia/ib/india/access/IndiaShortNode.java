/*
 * Lists short India elements, each named by a parent folder and a name. getPath joins the folder
 * path and the name with a slash. Two constants share the name "Callback-Result" but sit in
 * different folders, so their paths differ.
 */
package com.ixtatia.ib.india.access;

/**
 * Short IndiaElements, identified by name and parent folder.
 */
public enum IndiaShortNode implements IndiaElement.IndiaShort {

	//**********************************************
	//** Autorenschnitt - Intern
	//**********************************************
	AS_CALLBACK_RESULT_VARIABLE(IndiaFolder.AUTORENSCHNITT_INTERN, "Callback-Result"),

	//**********************************************
	//** Callbacks
	//**********************************************
	ADDITIONAL_DATA_GLOBAL_CALLBACK_RESULT(IndiaFolder.CP_CALLBACKS, "Callback-Result"),

	;

	private final IndiaFolder parentFolder;
	private final String name;

	private IndiaShortNode(IndiaFolder parentFolder, String name) {
		this.parentFolder = parentFolder;
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

	@Override
	public String getPath() {
		// With no folder, the name alone is the path.
		if (parentFolder == null) {
			return name;
		}
		return parentFolder.getPath() + "/" + name;
	}

	@Override
	public IndiaFolder getParentFolder() {
		return parentFolder;
	}

	@Override
	public IndiaFile getParentFile() {
		return null;
	}

	@Override
	public String toString() {
		// Unlike the node enum, this gives a readable message of the form "IndiaNode 'name' in
		// path 'folder path'" rather than the path itself.
		return "IndiaNode '" + name + "' in path '" + parentFolder.getPath() + "'";
	}

}
