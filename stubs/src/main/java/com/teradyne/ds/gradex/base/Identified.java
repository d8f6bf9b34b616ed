/* Stand-in for the diagnosis host runtime (not available here): an object with an identifier. */
package com.teradyne.ds.gradex.base;

public interface Identified {

	String getIdentifier();
}
