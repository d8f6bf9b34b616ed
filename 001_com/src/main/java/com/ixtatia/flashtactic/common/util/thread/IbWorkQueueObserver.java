/*
 * Records the lifecycle of work-queue objects in concurrent maps and sets, one per notification
 * kind, and provides static helpers for the Ib threads. Only planned and immediately executed
 * objects enter the unfinished set, and only notifyLeaveObject removes them, so
 * hasUnFinishedObjects stays true until each such object is left. The finished and started
 * notifications just record the object.
 */
package com.ixtatia.flashtactic.common.util.thread;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

public class IbWorkQueueObserver
{
    /**
     * Maps each planned object to its number from the shared counter; a repeated notification
     * overwrites the earlier number.
     */
    private final Map<Object, Integer> plannedObjects = Maps.newConcurrentMap();
    private final Map<Object, Integer> executedObjectsImmediately = Maps.newConcurrentMap();
    private final Set<Object> startedObjectsSets = Sets.newConcurrentHashSet();
    private final Set<Object> finishedObjects = Sets.newConcurrentHashSet();
    private final Set<Object> leaveObjects = Sets.newConcurrentHashSet();
    private final Set<Object> finishedObjectsWithCheckedException = Sets.newConcurrentHashSet();
    private final Map<Object, Throwable> finishedObjectsWithThrowable = Maps.newConcurrentMap();
    /**
     * Drives hasUnFinishedObjects; finishing with or without an exception does not remove an entry
     * here.
     */
    private final Set<Object> unFinishedObjects = Sets.newConcurrentHashSet();

    public static final String mainRunner = "MainRunner";
    public static final String flashRunner = "FlashRunner";
    public static final String vpRunner = "VpRunner";
    public static final String scnRunner = "ScnRunner";
    public static final String registeredIbThreads = "registeredIbThreads";

    /**
     * Shared by planned and immediate notifications, so the first object of either kind gets 1,
     * the next 2, and so on. The increment is not atomic even though the collections are
     * concurrent.
     */
    private int index;

    public IbWorkQueueObserver()
    {
    }

    public void notifyPlannedObject(Object observeObject)
    {
        int newIndex = getNewIndex();
        plannedObjects.put(observeObject, newIndex);
        unFinishedObjects.add(observeObject);
    }

    public void notifyExecutedObjectImmediately(Object observeObject)
    {
        executedObjectsImmediately.put(observeObject, getNewIndex());
        unFinishedObjects.add(observeObject);
    }

    public void notifyStartedObject(Object observeObject)
    {
        startedObjectsSets.add(observeObject);
    }

    public void notifyFinishedObject(Object observeObject)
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
    }

    /**
     * Leaving is the only step that clears an object from the unfinished set, even if no finished
     * notification came first.
     */
    public void notifyLeaveObject(Object observeObject)
    {
        leaveObjects.add(observeObject);
        unFinishedObjects.remove(observeObject);
    }

    private int getNewIndex()
    {
        return ++index;
    }

    public boolean hasUnFinishedObjects()
    {
        if (unFinishedObjects.size() > 0)
            return true;
        else
            return false;
    }

    public static boolean isCurrentIbThread()
    {
        String currentThreadName = Thread.currentThread().getName();
        return isIbThread(currentThreadName);
    }

    /**
     * Matches the four exact runner names only; a null or any other name, including
     * registeredIbThreads, gives false.
     */
    public static boolean isIbThread(String threadName)
    {
        if (mainRunner.equals(threadName) || flashRunner.equals(threadName) || vpRunner.equals(threadName) || scnRunner.equals(threadName) == true)
        {
            return true;
        }
        else
        {

            return false;
        }
    }

    /**
     * Each call creates a new ThreadGroup named registeredIbThreads, and the thread is not started
     * here. With a null desc the thread keeps its default name, so isIbThread accepts it only when
     * desc is one of the runner names.
     */
    public static Thread createIbThread(Runnable runnable, String desc)
    {
        Thread thread;
        if (desc != null)
        {
            thread = new Thread(new ThreadGroup(registeredIbThreads), runnable, desc);
        }
        else
        {
            thread = new Thread(new ThreadGroup(registeredIbThreads), runnable);
        }

        return thread;
    }

}
