/* Stand-in for the diagnosis host runtime (not available here): an atom that holds the name of a file. */
package com.teradyne.ds.gradex.value.file;

import java.io.File;

import com.teradyne.ds.gradex.value.FileVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class FileVariableAtom extends VariableAtom<File> implements FileVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public File getFileValue() {
		return getValue();
	}
}
