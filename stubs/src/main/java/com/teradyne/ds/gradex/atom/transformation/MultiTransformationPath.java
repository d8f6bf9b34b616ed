/* Stand-in for the diagnosis host runtime (not available here): a transformation result made of several objects. */
package com.teradyne.ds.gradex.atom.transformation;

public class MultiTransformationPath extends TransformationPath {

	public MultiTransformationPath(Object[] results) {
		super(results);
	}
}
