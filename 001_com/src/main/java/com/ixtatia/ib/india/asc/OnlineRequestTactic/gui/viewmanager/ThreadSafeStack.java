package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

/**
 * This Stack is meant to be used with the view manager stack. It makes the
 * stack-operations thread-safe by synchronizing them. It
 * allows for a default value which is returned if the stack is empty.
 * 
 *
 * @param <T> the generic type
 */
class ThreadSafeStack<T> {
	
	/**
	 * Index 0 is the top. push adds first, pop removes first.
	 */
	private final LinkedList<T> stack = Lists.newLinkedList();
	/**
	 * Not final, because removeAllIncludingDefault sets it to null. After that, an empty stack
	 * reports null as active.
	 */
	private T defaultValue;

	ThreadSafeStack(T defaultValue) {
		this.defaultValue = defaultValue;		
	}
	
	/**
	 * Reports null as the previous active value, so a non-null default counts as a change for the
	 * first setup.
	 */
	Change<T> createInitChange() {
		return new Change<T>(null, getActive());
	}
	
	synchronized Change<T> pop() {
		T oldActive = getActive();
		// On an empty stack this throws NoSuchElementException. The default value is never popped.
		stack.removeFirst();
		return new Change<T>(oldActive, getActive());
	}
	
	synchronized Change<T> remove(T element) throws ElementNotFoundException {
		T oldActive = getActive();
		// Removes the first occurrence by equals. An element pushed twice needs two removes.
		boolean successful = stack.remove(element);
		if (!successful) {
			throw new ElementNotFoundException("The passed element was not in the contents of this ThreadSafeStack");
		}
		return new Change<T>(oldActive, getActive());
	}
	
	synchronized Change<T> removeAllIncludingDefault() {
		T oldActive = getActive();
		stack.clear();
		this.defaultValue = null;
		return new Change<T>(oldActive, getActive());
	}
	
	synchronized Change<T> push(T element) {
		T oldActive = getActive();
		stack.addFirst(element);
		return new Change<T>(oldActive, getActive());
	}
	
	public synchronized T getActive() {
		if (stack.isEmpty()) {
			return defaultValue;
		}
		return stack.getFirst();
	}
	
	public synchronized List<T> getListSnapshot() {
		return Lists.newArrayList(stack);
	}

	/**
	 * Old and new active values of one operation, both read under the same lock.
	 */
	static class Change<T> {
		private final T oldActive, newActive;
		
		private Change(T oldActive, T newActive) {
			this.oldActive = oldActive;
			this.newActive = newActive;
		}
		
		public T getOldActive() {
			return oldActive;
		}

		public T getNewActive() {
			return newActive;
		}

		boolean containsChange() {
			// This is a reference comparison. Pushing the instance already on top, or removing a
			// non-top element, counts as no change, so no UI update follows.
			if (this.oldActive != this.newActive) {
				return true;
			}
			return false;
		}
	}
}
