/*
 * Contract for a one-shot result holder whose get overloads rethrow a ControlFlowException plus up
 * to two caller-chosen exception types, and which can be marked as running in the worker queue.
 */
package com.ixtatia.ib.common.util.thread;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IAbortSupportSettableFuture<V>
{

  void set(V value);

  V get() throws ControlFlowException;

  <E extends Exception> V get(Class<E> throwRequiredExecption) throws ControlFlowException, E;

  <E1 extends Exception, E2 extends Exception> V get(Class<E1> throwRequiredExecption1, Class<E2> throwRequiredExecption2) throws ControlFlowException, E1, E2;

  boolean setException(Throwable throwable);
  
  void setRunningInWorkerQueue();
}
