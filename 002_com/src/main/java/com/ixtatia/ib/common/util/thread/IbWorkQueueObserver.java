/*
 * Tracks each object submitted to a worker queue through its stages: planned or run immediately,
 * then started, finished and left. Each stage is kept in its own concurrent set or map keyed by
 * the object. Planning assigns a running number that is used in log lines. checkErrors later
 * counts every object that skipped a stage, every recorded throwable and every object that was
 * logged without a number. isWorkerQueueBusy reuses the stage check to tell whether work is still
 * open.
 */
package com.ixtatia.ib.common.util.thread;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

/**
 * This class observes the status of executed runnables and Callables in a WorkerQueue.<br>
 * This is not supposed to be used from outside.
 */
class IbWorkQueueObserver
{

  private final static IBProtocol logger = IBProtocol.getLogger(IbWorkQueueObserver.class);

  /**
   * Maps each object to its running number from getNewIndex; getIndex looks here first.
   */
  private final Map<Object, Integer> plannedObjects = Maps.newConcurrentMap();
  private final Map<Object, Integer> executedObjectsImmediately = Maps.newConcurrentMap();

  private final Set<Object> startedObjectsSets = Sets.newConcurrentHashSet();
  private final Set<Object> finishedObjects = Sets.newConcurrentHashSet();
  /**
   * Objects that passed notifyLeaveObject; leaving also removes them from unFinishedObjects.
   */
  private final Set<Object> leaveObjects = Sets.newConcurrentHashSet();
  /**
   * Objects that getIndex looked up without finding a number, meaning they were never planned or
   * run immediately.
   */
  private final Set<Object> indexErrorObserveObjects = Sets.newConcurrentHashSet();

  private final Set<Object> finishedObjectsWithCheckedException = Sets.newConcurrentHashSet();
  private final Map<Object, Throwable> finishedObjectsWithThrowable = Maps.newConcurrentMap();
  /**
   * Added on planning or an immediate run and removed on leave; hasUnFinishedObjects reads only
   * this set.
   */
  private final Set<Object> unFinishedObjects = Sets.newConcurrentHashSet();

  /**
   * Shared counter behind both index maps; the first object gets 1.
   */
  private int index;
  /**
   * Counts the problems found in the current check; reset at the start of checkErrors and
   * isWorkerQueueBusy.
   */
  private int errorIndex;
  /**
   * Set by checkErrors and kept afterwards, so later incErrorIndex calls log according to the last
   * check.
   */
  private boolean logErrors;

  void notifyPlannedObject(Object observeObject)
  {
    int newIndex = getNewIndex();
    plannedObjects.put(observeObject, newIndex);
    unFinishedObjects.add(observeObject);
    // debugLogging resolves the number through getIndex, so the number must be stored before
    // logging.
    debugLogging(getMessage("planned", observeObject), observeObject, null);
  }

  void notifyExecutedObjectImmediately(Object observeObject)
  {
    executedObjectsImmediately.put(observeObject, getNewIndex());
    unFinishedObjects.add(observeObject);
    debugLogging(getMessage("execute", observeObject) + " immediately=", observeObject, null);
  }

  void notifyStartedObject(Object observeObject)
  {
    // With worker queue logging on, an object that was never planned is recorded as an index error
    // by the getIndex lookup in debugLogging.
    startedObjectsSets.add(observeObject);
    debugLogging(getMessage("started", observeObject), observeObject, null);
  }

  void notifyFinishedObject(Object observeObject)
  {
    finishedObjects.add(observeObject);
  }

  public void notifyFinishedObjecWithCheckedException(Object observeObject)
  {
    finishedObjectsWithCheckedException.add(observeObject);
  }

  public void notifyFinishedObjectWithThrowable(Object observeObject, Throwable t)
  {
    finishedObjectsWithThrowable.put(observeObject, t);
    // Bumps errorIndex right away; such an object is not in finishedObjects, so a later
    // checkErrors counts it once as not finished and once for the throwable.
    incErrorIndex(getMessage("finished", observeObject), observeObject, t);
  }

  void notifyLeaveObject(Object observeObject)
  {
    leaveObjects.add(observeObject);
    unFinishedObjects.remove(observeObject);
    debugLogging(getMessage("leave", observeObject), observeObject, null);
  }

  private String getMessage(String val, Object observeObject)
  {
    return val + " " + getName(observeObject) + "=";
  }

  private String getName(Object observeObject)
  {
    String simpleName = observeObject.getClass().getSimpleName();
    // Matches on the simple class name: any name containing "Call" reads as callable, and then any
    // containing "Run" as runnable; anonymous classes have an empty simple name and fall to the
    // last case.
    if (simpleName.contains("Callable") || simpleName.contains("Call"))
    {
      return "callable";
    }
    else
    {
      if (simpleName.contains("Runnable") || simpleName.contains("Run"))
      {
        return "runnable";
      }
      else
      {
        return "worker queue object";
      }
    }
  }

  boolean checkErrors(boolean doLog)
  {
    errorIndex = 0;
    logErrors = doLog;
    // The order only affects the errorIndex numbers shown in the log; the total is the same either
    // way.
    checkAllPlannedObjectErrors();
    checkAllIImmediatelyObjectErrors();
    checkAllThrowables();
    checkIndexErrors();
    // Example: one planned object that was started but neither finished nor left adds 2, so
    // hasErrors is true.
    boolean hasErrors = errorIndex > 0;
    if (doLog)
    {
      if (hasErrors)
      {
        logger.error(getTitle(), "IB WorkerQueue errors Found");
      }
      else
      {
        logger.info(getTitle(), "No IB WorkerQueue errors Found");
      }
    }
    return hasErrors;
  }

  private void checkIndexErrors()
  {
    for (Object indexErrorObject : indexErrorObserveObjects)
    {
      incErrorIndex("index Errors for " + getName(indexErrorObject) + "=", indexErrorObject, null);
    }
  }

  private void checkAllThrowables()
  {
    for (Map.Entry<Object, Throwable> entry : finishedObjectsWithThrowable.entrySet())
    {
      incErrorIndex("finished " + getName(entry.getKey()) + " with Throwable=", entry.getKey(), entry.getValue());
    }
  }

  private void checkAllPlannedObjectErrors()
  {
    for (Object plannedObject : plannedObjects.keySet())
    {
      checkError(plannedObject, "planned ");
    }
  }

  private void checkAllIImmediatelyObjectErrors()
  {
    for (Object immidiatleyExecutedObject : executedObjectsImmediately.keySet())
    {
      checkError(immidiatleyExecutedObject, "immediately executed ");
    }
  }

  private void checkError(Object observedObject, String useCase)
  {
    if (!startedObjectsSets.contains(observedObject))
    {
      incErrorIndex(useCase + getName(observedObject) + " was not started=", observedObject, null);
    }

    // Finishing with a checked exception counts as finished; finishing with a throwable does not.
    if (!checkFinishedObject(observedObject))
    {
      incErrorIndex(useCase + getName(observedObject) + " was not finished=", observedObject, null);
    }

    if (!leaveObjects.contains(observedObject))
    {
      incErrorIndex(useCase + getName(observedObject) + " did not leave workerQueue=", observedObject, null);
    }
  }

  private boolean checkFinishedObject(Object observedObject)
  {
    if (finishedObjects.contains(observedObject) || finishedObjectsWithCheckedException.contains(observedObject))
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  private void incErrorIndex(String message, Object observeObject, Throwable t)
  {
    errorIndex++;
    if (logErrors)
    {
      // getIndex has a side effect: an object without a number is added to
      // indexErrorObserveObjects, and -1 is printed for it.
      int observeObjectIndex = getIndex(observeObject);
      String logMessage = message + observeObject;
      if (t != null)
      {
        logger.error(getTitle(), String.format("[errorIndex=%d] %s - %d - %s",errorIndex, logMessage, observeObjectIndex, t.getMessage()), t);
      }
      else
      {
        logger.error(getTitle(), String.format("[errorIndex=%d] %s - %d",errorIndex, logMessage, observeObjectIndex));
      }
    }
  }

  private void debugLogging(String message, Object observeObject, Throwable t)
  {
    if (IbSessionHandler.isWorkerQueueLoggingActivated())
    {
      int observeObjectIndex = getIndex(observeObject);
      String logMessage = message + observeObject;

      if (t != null)
      {
        logger.debug(getTitle(), String.format("[index=%d] %s - %s",observeObjectIndex, logMessage,t.getMessage()), t);
      }
      else
      {
        logger.debug(getTitle(), String.format("[index=%d] %s",observeObjectIndex, logMessage));
      }
    }
  }

  private String getTitle()
  {
    return getClass().getSimpleName();
  }

  private int getIndex(Object observeObject)
  {
    if (plannedObjects.containsKey(observeObject))
    {
      return plannedObjects.get(observeObject);
    }
    else
    {
      if (executedObjectsImmediately.containsKey(observeObject))
      {
        return executedObjectsImmediately.get(observeObject);
      }
      else
      {
        indexErrorObserveObjects.add(observeObject);
        logger.debug("did not find index for " + getName(observeObject) + " =" + observeObject + " was not planned");
        return -1;
      }
    }
  }

  private int getNewIndex()
  {
    // Pre-increment makes numbers start at 1, so they never clash with the -1 that getIndex
    // returns.
    return ++index;
  }

  /**
   * Resets errorIndex, then counts only planned and immediately run objects that are not yet done.
   */
  public boolean isWorkerQueueBusy()
  {
    // Any stage gap counts, so an object that finished but has not yet left still reports busy;
    // throwables and index errors are ignored here.
    errorIndex = 0;
    checkAllPlannedObjectErrors();
    checkAllIImmediatelyObjectErrors();
    if (errorIndex > 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public boolean hasUnFinishedObjects()
  {
    // Unlike isWorkerQueueBusy, this looks only at leaving: an object that left without being
    // started or finished is not counted.
    if (unFinishedObjects.size() > 0)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
