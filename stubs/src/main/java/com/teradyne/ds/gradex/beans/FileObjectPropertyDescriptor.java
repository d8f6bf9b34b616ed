/* Stand-in for the diagnosis host runtime (not available here): describes a property of an atom that names a file, with the file chooser's mode. */
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;
import java.io.File;

import javax.swing.JFileChooser;

public class FileObjectPropertyDescriptor extends ObjectPropertyDescriptor {

	public static final int FILES_ONLY = JFileChooser.FILES_ONLY;

	private int mode;
	private int fileSelectionMode = FILES_ONLY;

	public FileObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException {
		super(propertyName, beanClass);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setFileSelectionMode(int fileSelectionMode) {
		this.fileSelectionMode = fileSelectionMode;
	}

	/** The file the bean's property of that name gives, null if it gives none. */
	public static File getFile(Object bean, String propertyName) {
		String value = StringObjectPropertyDescriptor.getString(bean, propertyName);
		return value == null ? null : new File(value);
	}
}
