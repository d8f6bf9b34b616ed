/* Stand-in for the diagnosis host runtime (not available here): offers the author what dropping an object on a container atom makes. */
package com.teradyne.ds.gradex.atom;

import java.util.ArrayList;
import java.util.Collection;

import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;

public class ContainerAtomTransformer {

	public Collection<TransformationPath> getTransformations(Transformation transformation) throws Exception {
		return new ArrayList<>();
	}
}
