/* Stand-in for the diagnosis host runtime (not available here): one result a transformation offers the author, with its title. */
package com.teradyne.ds.gradex.atom.transformation;

public class TransformationPath {

	private final Object[] results;
	private String title;

	public TransformationPath(Object result) {
		this(new Object[] { result });
	}

	protected TransformationPath(Object[] results) {
		this.results = results;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
