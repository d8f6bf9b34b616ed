/* Stand-in for the diagnosis host runtime (not available here): a tool of a component, which gives one kind of information about it. */
package com.teradyne.ds.gradex.component;

public interface ComponentTool extends ComponentChild {

	InformationType getInformationType();

	int getInformationTypeHint();
}
