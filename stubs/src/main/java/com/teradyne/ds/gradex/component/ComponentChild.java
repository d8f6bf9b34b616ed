/* Stand-in for the diagnosis host runtime (not available here): an atom that may be placed in a component. */
package com.teradyne.ds.gradex.component;

public interface ComponentChild {
}
