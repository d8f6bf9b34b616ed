/* Stand-in for the diagnosis host runtime (not available here): an author's drag of a source object onto a target, which a
 * manipulator turns into new atoms. */
package com.teradyne.ds.gradex.atom.transformation;

import com.teradyne.ds.gradex.base.BaseAuthoring;
import com.teradyne.ds.gradex.base.features.EditContext;

public class Transformation {

	private final Object source;
	private final EditContext editContext;

	public Transformation(Object source, EditContext editContext) {
		this.source = source;
		this.editContext = editContext;
	}

	public Object getSource() {
		return source;
	}

	public EditContext getEditContext() {
		return editContext;
	}

	/** True if the source is an object of the class. */
	public boolean isLinkTo(Class<?> type) {
		return type.isInstance(source);
	}

	public Object instantiate(Class<?> type) throws InstantiationException, IllegalAccessException {
		return BaseAuthoring.instantiateRegistered(type, editContext);
	}
}
