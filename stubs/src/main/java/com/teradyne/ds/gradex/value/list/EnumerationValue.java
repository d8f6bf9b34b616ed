/* Stand-in for the diagnosis host runtime (not available here): a value chosen from a list of items. */
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.Value;

public interface EnumerationValue extends Value {

	ListItem getSelectedItem();
}
