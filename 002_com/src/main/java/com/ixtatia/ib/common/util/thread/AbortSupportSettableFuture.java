/*
 * Wraps a Guava SettableFuture so that an abort service can release a caller that is waiting for a
 * result. The constructor registers the instance as an abort listener when an IAbortService is
 * registered, and get removes it again once the wait ends. An abort normally fails the future at
 * once. After setRunningInWorkerQueue, the abort is instead stored, and the next set or
 * setException delivers it in place of the real outcome. Failures seen by get are rethrown through
 * Propagater, which looks for a ControlFlowException, up to two caller-named types or an unchecked
 * exception in the cause chain.
 */
package com.ixtatia.ib.common.util.thread;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IAbortListener;
import com.ixtatia.ib.common.services.abort.IAbortService;
import com.google.common.util.concurrent.SettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;
import java.util.concurrent.ExecutionException;

/**
 * If the return type is Void, than the business logic implemented in the callable must return null explicity
 */
public class AbortSupportSettableFuture<V> implements IAbortSupportSettableFuture<V>, IAbortListener
{
  private final static IBProtocol logger = IBProtocol.getLogger(AbortSupportSettableFuture.class);
  private final SettableFuture<V> future;
  private final String title = getClass().getSimpleName();
  /**
   * Holds an abort that arrived while the task runs in the worker queue; once it is present, both
   * set and setException deliver it instead of their own argument.
   */
  private Optional<ControlFlowException> cachedControlFlowException = Optional.empty();
  private boolean forceImmediatelyAbort;
  /**
   * Decides in abort whether the abort is cached or applied at once; it is only ever set to true.
   */
  private boolean isRunningInWorkerQueue;
  
 
  public AbortSupportSettableFuture()
  {
   this(SettableFuture.create(), false);
  }
  
  public AbortSupportSettableFuture(SettableFuture<V> future)
  {
    this(future, false);
  }

  public AbortSupportSettableFuture(boolean forceImmediatelyAbort)
  {
    this(SettableFuture.create(), forceImmediatelyAbort);
  }

  /**
   * The listener is registered with the forceImmediatelyAbort flag given here; without an abort
   * service no listener is registered and aborts cannot reach this future.
   */
  private AbortSupportSettableFuture(SettableFuture<V> future, boolean forceImmediatelyAbort)
  {
    this.future = future;
    this.forceImmediatelyAbort = forceImmediatelyAbort;
    if (ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class).isPresent())
    {
      ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class).get().addAbortListener(this, forceImmediatelyAbort);
    }
  }

  @Override
  public void set(V value)
  {
    // A cached abort wins over the value, so a worker queue task that finishes after an abort
    // still leaves the caller with the ControlFlowException.
    if (cachedControlFlowException.isPresent())
    {
      forwardCachedException(cachedControlFlowException.get());
    }
    else
    {
      future.set(value);
    }
  }

  @Override
  public boolean setException(Throwable throwable)
  {
    logger.debug("setException() Task finished with exception" + getInfo(), throwable);
    // Returns Guava's result for completing the future, which is false if the future was already
    // completed.
    if (cachedControlFlowException.isPresent())
    {
      return forwardCachedException(cachedControlFlowException.get());
    }
    else
    {
      return future.setException(throwable);
    }
  }

  @Override
  public V get() throws ControlFlowException
  {
    return get(null, null);
  }

  @Override
  public <E extends Exception> V get(Class<E> throwRequiredExecption) throws ControlFlowException, E
  {
    return get(throwRequiredExecption, null);
  }

  @Override
  public <E1 extends Exception, E2 extends Exception> V get(Class<E1> throwRequiredExecption1, Class<E2> throwRequiredExecption2) throws ControlFlowException,
      E1, E2
  {
    // Blocks until set or setException completes the future; when null is passed for the type
    // classes, only a ControlFlowException and unchecked failures are rethrown as they are.
    try
    {
      return waitForResult(future, throwRequiredExecption1, throwRequiredExecption2);
    }
    finally
    {
      // Deregistering in finally removes the listener whether the wait returned a value or threw,
      // so a finished future gets no later abort calls.
      if (ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class).isPresent())
      {
        ServiceRegistry.INSTANCE.getOptionalService(IAbortService.class).get().removeAbortListener(this);
      }
    }
  }

  @Override
  public void abort(ControlFlowException ctException)
  {
    logger.warn(title, "callable was aborted via tab Change" + getClass().getSimpleName() + getInfo(), ctException);
    // The branch depends only on isRunningInWorkerQueue: a queued task gets time to finish and
    // later hands over the cached exception, while anything else is failed at once.
    if (isRunningInWorkerQueue)
    {
      logger.info(title, "abort and wait after worker  Queue finished");
      abortAndWaitUntilCallerHasFinished(ctException);
    }
    else
    {
      logger.info(title, "abort immediately");
      abortImmediately(ctException);
    }
  }

  @Override
  public void cancel(ControlFlowException ctException)
  {
    logger.warn(title, "callable was canceled" + getClass().getSimpleName() + getInfo(), ctException);
    // Sets the flag before delegating; the choice made inside abort still rests on
    // isRunningInWorkerQueue.
    forceImmediatelyAbort = true;
    abort(ctException);
  }

  private String getInfo()
  {
    boolean workerQueueBusy = ThreadUtil.isWorkerQueueBusyWithIbRunnables();
    String info = " workerQueue is Busy = " + workerQueueBusy + ",isRunningInWorkerQueue=" + isRunningInWorkerQueue + ", forceImmediatelyAbort="
        + forceImmediatelyAbort;
    return info;
  }

  private <R, E1 extends Exception, E2 extends Exception> R waitForResult(SettableFuture<R> resultFuture, Class<E1> propagateExecption1, Class<E2> propagateExecption2)
      throws ControlFlowException, E1, E2
  {
    try
    {
      return resultFuture.get();
    }
    catch (InterruptedException | RuntimeException | ExecutionException t)
    {
      // Example: setException(cfe) makes get throw an ExecutionException with cfe as its cause;
      // Propagater walks the cause chain and rethrows cfe itself. Anything no rule matches, such
      // as a bare InterruptedException, is wrapped in a RuntimeException on the next line.
      Propagater.propagate(t, propagateExecption1, propagateExecption2);
      throw new RuntimeException(t);
    }
  }

  private void abortAndWaitUntilCallerHasFinished(ControlFlowException ctException)
  {
    // Only stores the abort; the future stays open until the running task calls set or
    // setException.
    cachedControlFlowException = Optional.of(ctException);
    logger.warn(title,
        "this is a planned Ib WorkerQueue Task => => we give the current worker queue time to finish before we forward the abort exeption",ctException);

  }

  private void abortImmediately(ControlFlowException ctException)
  {
    logger.info(title, "There are no planned Ib WorkerQueue Tasks => immediatly forward ControlFlowException=",ctException);
    // Goes through setException, so the failure is logged there and completes the future unless it
    // is already completed.
    setException(ctException);
  }

  private boolean forwardCachedException(ControlFlowException controlFlowException)
  {
    logger.warn(title,
        "setException() callable was aborted via AbortService=> now forward the cached ControlFlowException=",
        cachedControlFlowException.get());
    return future.setException(controlFlowException);
  }

  @Override
  public void setRunningInWorkerQueue()
  {
    // Takes effect only if called before an abort arrives, since abort reads this flag at the
    // moment it runs.
    this.isRunningInWorkerQueue = true;
  }

 

}
