/* Stand-in for the diagnosis host runtime (not available here): a variable whose value is chosen from a list of items. */
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.value.Variable;

public interface EnumerationVariable extends EnumerationValue, Variable {
}
