package com.ixtatia.flashtactic.common.util.thread;

import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Delegate class of com.google.common.base.Throwables with added functionality
 *
 */
public final class Propagater
{

	private static final Logger logger = LogManager.getLogger(Propagater.class);

	private Propagater()
	{
		// utility class
	}

	/**
	 * Propagates the given throwable, or one of its causes, if it is a subtype of
	 * {@link ControlFlowException}. Otherwise, this method does nothing.
	 *
	 */
	public static void propagateIfControlFlowException(Throwable t) throws ControlFlowException
	{
		propagateIfInstanceOf(t, ControlFlowException.class);
	}

	/**
	 * Never returns normally. The return type lets callers write a throw statement. On a work
	 * thread the exception is wrapped in IllegalStateException, elsewhere in RuntimeException.
	 */
	public static RuntimeException propagateIfControlFlowExceptionAsRuntime(ControlFlowException e)
	{
		throw createException(e);
	}

	private static RuntimeException createException(ControlFlowException e)
	{
		if (WorkUtilities.isWorkThread())
		{
			return new IllegalStateException("unexpected not allowed Controlflow", e);
		}
		else
		{
			return new RuntimeException(e);
		}
	}

	/**
	 * Throws {@code t}, or the first of its causes, that is an instance of {@code declaredType}
	 *
	 */
	public static <E extends Exception> void propagateIfInstanceOf(Throwable t, Class<E> declaredType) throws E
	{
		// A null type is a no-op, so callers can pass null for unused slots.
		if (declaredType != null)
		{
			// t itself is checked before its causes, so the outermost match is thrown.
			Throwables.throwIfInstanceOf(t, declaredType);

			Throwable tCause = t;
			while (tCause.getCause() != null && t != tCause.getCause())
			{// be aware! some cases are never ending loop!!!
				tCause = tCause.getCause();
				Throwables.throwIfInstanceOf(tCause, declaredType);
			}
		}
	}

	public static <T, E extends Exception, E1 extends Exception> void propagate(Throwable t, Class<E> throwRequiredClass1,
			Class<E1> throwRequiredClass2) throws E, ControlFlowException, E1
	{

		logThrowable(t);

		// The order sets priority: a ControlFlowException anywhere in the chain beats a requested
		// type higher up. If nothing matches, this returns and the caller must throw.
		propagateIfControlFlowException(t);
		propagateIfInstanceOf(t, throwRequiredClass1);
		propagateIfInstanceOf(t, throwRequiredClass2);
		propagateIfInstanceOf(t, RuntimeException.class);
	}

	/**
	 * The result includes e itself when it matches, outermost first.
	 */
	public static <E extends Exception> Collection<E> getAllCausesFor(Exception e, Class<E> declaredType)
	{
		Throwable tCause = e;
		Collection<E> tCauseList = Lists.newArrayList();

		addToListIfTypeEqualsDeclaredType(tCause, tCauseList, declaredType);

		while (tCause.getCause() != null && e != tCause.getCause())
		{// be aware! some cases are never ending loop!!!
			tCause = tCause.getCause();
			addToListIfTypeEqualsDeclaredType(tCause, tCauseList, declaredType);
		}

		return tCauseList;
	}

	private static <E extends Exception> void addToListIfTypeEqualsDeclaredType(Throwable tCause, Collection<E> list, Class<E> declaredType)
	{
		if (declaredType.isInstance(tCause))
		{
			// The cast is checked by isInstance above.
			list.add((E)tCause);
		}
	}

	private static void logThrowable(Throwable t)
	{
		// Other throwables are not logged here.
		if (t instanceof RuntimeException)
		{
			logger.error(t.getMessage(), t);
		}
		else if (t instanceof ControlFlowException)
		{
			logger.warn(t.getMessage(), t);
		}
	}

}
