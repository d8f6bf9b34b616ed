/* Stand-in for the diagnosis host runtime (not available here): a tactic of the model: an executable atom with the results it may end with. */
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.message.MessageModel;

public interface TacticModel extends Executable {

	TacticResult defaultResult = new SimpleTacticResult(DefaultResultType.defaultResultType);

	TacticResult passResult = new SimpleTacticResult(PassResultType.passResultType);

	TacticResult failResult = new SimpleTacticResult(FailResultType.failResultType);

	TacticResult[] defaultResults = { defaultResult };

	/** The results of a tactic that tests something. */
	TacticResult[] testResults = { passResult, failResult };

	MessageModel getName();

	TacticResult[] getResults();
}
