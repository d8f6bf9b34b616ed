/* Stand-in for the diagnosis host runtime (not available here): an atom whose children are the items of an enumeration; the selected item is the one set as value, else the
 * first enabled item that is true. */
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.VariableAtom;

public class EnumerationVariableAtom extends VariableAtom<Object> implements EnumerationVariable {

	private static final long serialVersionUID = 1L;

	@Override
	public Object getValue() {
		return getSelectedItem();
	}

	@Override
	public ListItem getSelectedItem() {
		Object value = super.getValue();
		if (value instanceof ListItem) {
			return (ListItem) value;
		}
		for (ListItem item : getEnabledContents(ListItem.class)) {
			if (item instanceof BooleanValue && Boolean.TRUE.equals(((BooleanValue) item).getBooleanValue())) {
				return item;
			}
		}
		return null;
	}
}
