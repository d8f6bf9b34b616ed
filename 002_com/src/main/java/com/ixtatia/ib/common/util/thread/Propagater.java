/*
 * Static helpers that search an exception and its cause chain for given types and rethrow a match
 * unchanged. propagate applies the order used by waiting code: ControlFlowException first, then up
 * to two caller-named types, then any RuntimeException, after logging unchecked and
 * ControlFlowException failures. When nothing matches, it returns normally and the caller decides
 * what to throw.
 */
package com.ixtatia.ib.common.util.thread;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Throwables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Set;

public final class Propagater
{
  private final static IBProtocol logger = IBProtocol.getLogger(Propagater.class);

  private Propagater()
  {
  }

  public static void propagateIfControlFlowException(Throwable t) throws ControlFlowException
  {
    propagateIfInstanceOf(t, ControlFlowException.class);
  }

  public static RuntimeException propagateIfControlFlowExceptionAsRuntime(ControlFlowException e)
  {
    // Always throws; the RuntimeException return type lets callers write a throw statement so the
    // compiler sees that path end.
    throw createException(e);
  }

  private static RuntimeException createException(ControlFlowException e)
  {
    // Inside a work thread a ControlFlowException is wrapped as an IllegalStateException,
    // elsewhere as a plain RuntimeException.
    if (WorkUtilities.isWorkThread())
    {
      return new IllegalStateException("unexpected not allowed Controlflow", e);
    }
    else
    {
      return new RuntimeException(e);
    }
  }

  public  static <E extends Exception> void propagateIfInstanceOf(Throwable t, Class<E> declaredType) throws E
  {
    // A null type is allowed and does nothing, which lets get pass null for unused slots.
    if (declaredType != null)
    {
      Throwables.throwIfInstanceOf(t, declaredType);
      Throwable tCause = t;
      // Walks causes until none is left or the chain points back to t itself; the first match,
      // outermost first, is thrown. Example: an ExecutionException caused by a
      // ControlFlowException throws the ControlFlowException.
      while (tCause.getCause() != null && t != tCause.getCause())
      {
        Throwables.throwIfInstanceOf(tCause.getCause(), declaredType);
        tCause = tCause.getCause();
      }
    }
  }

  public static boolean isExceptionOfType(Throwable exception, Class<? extends Throwable> type)
  {
    Set<Throwable> paranoiaSet = Sets.newHashSet();
    return isExceptionOfType(exception, type, paranoiaSet);
  }

  private static boolean isExceptionOfType(Throwable exception, Class<? extends Throwable> type, Set<Throwable> paranoiaSet)
  {
    if (exception == null)
    {
      return false;
    }
    if (type.isInstance(exception))
    {
      return true;
    }
    else
    {
      // The set stops the walk when any cause repeats, so a cycle in the chain ends in false
      // rather than endless recursion.
      if (!paranoiaSet.add(exception))
      {
        logger.error("!!! This Exception was actively broken by a self referencing implementaton of the 'cause' handling!", exception);
        return false;
      }
      else
      {
        return isExceptionOfType(exception.getCause(), type, paranoiaSet);
      }
    }
  }

  /**
   * Returns normally when no step matches, for example an InterruptedException that has no
   * matching cause.
   */
  public static <E extends Exception, E1 extends Exception> void propagate(Exception t, Class<E> throwRequiredClass1, Class<E1> throwRequiredClass2) throws E, ControlFlowException,
      E1
  {
    // log RuntimeExceptions and ControlFlowExceptions
    logThrowable(t);
    // step 1: check if ControlFlowException must be handled
    propagateIfControlFlowException(t);
    // step 2: check if exception is required by user
    propagateIfInstanceOf(t, throwRequiredClass1);
    // step 3: check if exception is required by user
    propagateIfInstanceOf(t, throwRequiredClass2);
    // step 4: check if exception is unchecked Exception like NullPointerException etc.
    propagateIfInstanceOf(t, RuntimeException.class);
  }

  public static <E extends Exception> Collection<E> getAllCausesFor(Exception e, Class<E> declaredType)
  {
    Throwable tCause = e;
    Collection<E> tCauseList = Lists.newArrayList();
    addToListIfTypeEqualsDeclaredType(tCause, tCauseList, declaredType);
    // Uses the same stop rule as propagateIfInstanceOf; the result keeps chain order, includes e
    // itself if it matches, and is empty when nothing matches.
    while (tCause.getCause() != null && e != tCause.getCause())
    {
      tCause = tCause.getCause();
      addToListIfTypeEqualsDeclaredType(tCause, tCauseList, declaredType);
    }
    return tCauseList;
  }

  private static <E extends Exception> void addToListIfTypeEqualsDeclaredType(Throwable tCause, Collection<E> list, Class<E> declaredType)
  {
    if (declaredType.isInstance(tCause))
    {
      // The cast is backed by the isInstance check above.
      list.add((E) tCause);
    }
  }

  private static void logThrowable(Throwable t)
  {
    // Checked exceptions other than ControlFlowException are not logged here.
    if (t instanceof RuntimeException)
    {
      logger.error(t.getMessage(), t);
    }
    else
    {
      if (t instanceof ControlFlowException)
      {
        logger.warn(t.getMessage(), t);
      }
    }
  }

}
