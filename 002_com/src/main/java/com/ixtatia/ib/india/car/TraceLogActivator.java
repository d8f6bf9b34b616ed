/*
 * Switches trace logging on or off through a TraceLogActivatorContext. Every operation does
 * nothing while more than one IB session exists. The conditional deactivation keeps tracing only
 * on an authoring system whose property files ask for it.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.session.IbSessionHandler;

public class TraceLogActivator {

	private final TraceLogActivatorContext context;
	
	public TraceLogActivator(TraceLogActivatorContext context) {
		this.context = context;
	}
	
	void activate() {    
		if(IbSessionHandler.hasMultipleIbSessions()) return;
		context.activateTraceLogging();
	}
	
	void deactivate() {    
		if(IbSessionHandler.hasMultipleIbSessions()) return;
		context.deactivateTraceLogging();
	}
	
	public void deactivateIfNotRequired() {
		// Deactivation is skipped entirely when several sessions exist, even where it would
		// otherwise be required.
		if(IbSessionHandler.hasMultipleIbSessions()) return;
		boolean shouldDeactivateTraceLogging = shouldDeactivateTraceLogging();
		if (shouldDeactivateTraceLogging) {
			context.deactivateTraceLogging();
		} 
	}

	private boolean shouldDeactivateTraceLogging() {
		// Keeps tracing only when both conditions hold. For example, a non-authoring system is
		// always deactivated, whatever the property files say.
		if (context.isAuthoringSystem() && context.isTraceLoggingDesiredByPropertyFiles()) {
			return false;
		} else {
			return true;
		}
	}	
}
