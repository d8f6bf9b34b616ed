/* Stand-in for the diagnosis host runtime (not available here): an atom that holds a value that can be set; until it is set (or after it is cleared) it shows its default value.
 * Each change is fired to the property change listeners as property "value". */
package com.teradyne.ds.gradex.value;

public abstract class VariableAtom<T> extends ValueAtom<T> implements Variable {

	private static final long serialVersionUID = 1L;

	private T defaultValue;
	private boolean valueSet;

	@Override
	public T getValue() {
		return valueSet ? super.getValue() : defaultValue;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		valueSet = true;
		storeValue((T) value);
	}

	@Override
	public void clearValue() {
		valueSet = false;
		storeValue(null);
	}

	public void setDefaultValue(T defaultValue) {
		this.defaultValue = defaultValue;
	}
}
