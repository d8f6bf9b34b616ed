/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a value; its children are the arguments of the message the value may show. */
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public abstract class ValueAtom<T> extends ContainerAtom implements Value {

	private static final long serialVersionUID = 1L;

	private T value;

	@Override
	public T getValue() {
		return value;
	}

	/** The value as it is put into a message that takes this atom as an argument. */
	public String getMessageArgumentString() {
		T current = getValue();
		return current == null ? "" : current.toString();
	}

	protected void storeValue(T newValue) {
		T old = this.value;
		this.value = newValue;
		firePropertyChange("value", old, newValue);
	}
}
