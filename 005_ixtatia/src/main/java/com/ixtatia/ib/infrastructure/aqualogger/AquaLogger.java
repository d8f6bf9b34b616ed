/*
 * Turns an aqua log call into a header, an item string and a value, then hands them to the
 * context. Both public overloads resolve the item to its string and delegate to one private
 * method. That method fetches the strategy from the context on every call and then routes the
 * entry to one of two context methods.
 */
package com.ixtatia.ib.infrastructure.aqualogger;

public final class AquaLogger implements AquaLoggerInterface
{
	private final IAquaLoggerContext context;

	public AquaLogger(final IAquaLoggerContext context)
	{
		this.context = context;
	}

	@Override
	public void log(final IAquaDiagFunction diagFunction, final IAquaProcessStep processStep, final AquaItem item, final String value)
	{
		// Passes a null diogenes name, so the strategy's createHeader must accept null here.
		log(diagFunction, processStep, null, item.get(), value);
	}

	@Override
	public void log(final IAquaDiagFunction diagFunction, final IAquaProcessStep processStep, final String diogenesName, final AquaItem item, final String value)
	{
		log(diagFunction, processStep, diogenesName, item.get(), value);
	}

	private void log(final IAquaDiagFunction diagFunction, final IAquaProcessStep processStep, final String diogenesName, final String item, final String value)
	{
		final LoggingStrategy loggingStrategy = context.getLoggingStrategy();
		// The precondition check runs first and also runs when logging is deactivated, so its
		// effects never depend on that flag.
		loggingStrategy.checkPreconditions();
		final String header = loggingStrategy.createHeader(diagFunction, processStep, diogenesName);

		// A deactivated strategy does not drop the entry; it goes to the disabled-logging method
		// with the same header, item and value.
		if (!loggingStrategy.isLoggingDeactivated())
		{
			context.log(header, item, value);
		}
		else
		{
			context.logAquaLoggingIsDisabled(header, item, value);
		}
	}
}
