/* Stand-in for the diagnosis host runtime (not available here): the kind of information a component tool gives. */
package com.teradyne.ds.gradex.component;

public interface InformationType {
}
