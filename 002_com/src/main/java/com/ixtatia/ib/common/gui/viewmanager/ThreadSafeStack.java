package com.ixtatia.ib.common.gui.viewmanager;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

/**
 * Stack whose top is the first list element. Every mutation is synchronized and returns a Change
 * holding the active element before and after it. The change is computed under the same lock, so
 * concurrent callers never see a mixed pair.
 */
class ThreadSafeStack<T>
{
	private final LinkedList<T> stack = Lists.newLinkedList();

	// if this is not null, it will be returned as active view, whenever the
	// real stack is empty
	private T defaultValue;



	ThreadSafeStack(final T defaultValue_)
	{
		defaultValue = defaultValue_;
	}



	Change<T> createInitChange()
	{
		// The old side is null, so a non-null initial value counts as a change; with a null
		// default nothing is reported.
		return new Change<>(null, getActive());
	}



	/**
	 * 
	 * @return the active view (the one on the top of the stack), or
	 *         "defaultView", if the stack is empty
	 */
	public synchronized T getActive()
	{
		if (stack.isEmpty())
		{
			return defaultValue;
		}

		return stack.getFirst();
	}



	/**
	 * 
	 * @return a defensive copy of the internal list, starting with the active
	 *         element
	 */
	public synchronized List<T> getListSnapshot()
	{
		return Lists.newArrayList(stack);
	}



	/**
	 * removes the currently active view from stack
	 * 
	 * @return the change from the old to the new active view
	 */
	synchronized Change<T> pop()
	{
		final T oldActive = getActive();
		// The stack must not be empty here, since LinkedList.removeFirst throws
		// NoSuchElementException; the default value is never popped.
		stack.removeFirst();

		return new Change<>(oldActive, getActive());
	}



	/**
	 * removes passed element from stack
	 * 
	 * @return the change from the old to the new active view
	 * @throws ElementNotFoundException if the element was not on the stack
	 */
	synchronized Change<T> remove(final T element) throws ElementNotFoundException
	{
		final T oldActive = getActive();

		// Removes only the first occurrence by equals, so an element pushed twice stays on the
		// stack once.
		final boolean successful = stack.remove(element);

		if (!successful)
		{
			throw new ElementNotFoundException("The passed element was not in the contents of this ThreadSafeStack");
		}

		return new Change<>(oldActive, getActive());
	}



	/**
	 * 
	 * @return the change to the new active view, which is always null
	 */
	synchronized Change<T> removeAllIncludingDefault()
	{
		final T oldActive = getActive();
		stack.clear();
		defaultValue = null;

		return new Change<>(oldActive, getActive());
	}



	/**
	 * pushes a new view on the stack
	 * 
	 * @return the change from the old to the new active view
	 */
	synchronized Change<T> push(final T element)
	{
		final T oldActive = getActive();

		stack.addFirst(element);

		return new Change<>(oldActive, getActive());
	}

	static final class Change<T>
	{
		private final T oldActive;
		private final T newActive;



		private Change(final T oldActive_, final T newActive_)
		{
			oldActive = oldActive_;
			newActive = newActive_;
		}



		public T getOldActive()
		{
			return oldActive;
		}



		public T getNewActive()
		{
			return newActive;
		}



		boolean containsChange()
		{
			// Identity comparison: pushing the instance already on top, or removing a non-top
			// element, yields no change.
			if (oldActive != newActive)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}
}
