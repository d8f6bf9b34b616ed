/* Stand-in for the diagnosis host runtime (not available here): the state of a delay tactic: the time it waits. */
package com.teradyne.ds.gradex.tactic.timer;

import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.TacticSupportNucleus;

public class DelayTacticNucleus extends TacticSupportNucleus {

	private QuantityValueObject quantityTime;

	public QuantityValueObject getQuantityTime() {
		return quantityTime;
	}

	public void setQuantityTime(QuantityValueObject quantityTime) {
		this.quantityTime = quantityTime;
	}
}
