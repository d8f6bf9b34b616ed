/* Stand-in for the diagnosis host runtime (not available here): a property of an atom that the server defines at run time (a parameter of a service). */
package com.teradyne.ds.beans;

public interface DynamicPropertyField {

	String getIdentifier();
}
