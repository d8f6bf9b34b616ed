/* Stand-in for the diagnosis host runtime (not available here): an item of an enumeration. */
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.base.Identified;

public interface ListItem extends Identified {
}
