/* Stand-in for the diagnosis host runtime (not available here): a tactic that waits the time of its nucleus and then ends with the default result. */
package com.teradyne.ds.gradex.tactic.timer;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

public class DelayTactic extends TacticSupport {

	private static final long serialVersionUID = 1L;

	@Override
	protected Nucleus createNucleus() {
		return new DelayTacticNucleus();
	}

	/** The time to wait in milliseconds, from the quantity's amount and unit (seconds if it has none). */
	public long getTimeMillis() {
		QuantityValueObject time = ((DelayTacticNucleus) getNucleus()).getQuantityTime();
		if (time == null) {
			return 0;
		}
		String unit = time.getUnit() == null ? "s" : time.getUnit().trim();
		double factor;
		switch (unit) {
		case "ms":
			factor = 1;
			break;
		case "min":
			factor = 60_000;
			break;
		case "h":
			factor = 3_600_000;
			break;
		default:
			factor = 1000;
		}
		return Math.round(time.getAmount() * factor);
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		try {
			Thread.sleep(getTimeMillis());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		listener.tacticComplete(defaultResult);
	}
}
