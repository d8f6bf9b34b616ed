/* Stand-in for the diagnosis host runtime (not available here): the kind of a tactic's result (pass, fail, ...), by which the tree goes on. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.message.MessageModel;

public interface TacticResultType {

	String getIdentifier();

	MessageModel getName();
}
