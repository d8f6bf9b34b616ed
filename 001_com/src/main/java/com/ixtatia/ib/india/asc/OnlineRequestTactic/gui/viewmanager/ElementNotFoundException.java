package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

/**
 * Checked exception thrown when an element that should be removed
 * is not contained in a {@link ThreadSafeStack}.
 */
public class ElementNotFoundException extends Exception {
	
	/**
	 * Constructors are package-private, so only this package throws it. Both view-manager stacks
	 * catch it and only log.
	 */
	ElementNotFoundException(){
	}
  
	ElementNotFoundException(String message, Throwable cause){
		super(message, cause);
	}
  
	ElementNotFoundException(String message){
		super(message);
	}
  
	ElementNotFoundException(Throwable cause){
		super(cause);
	}
}
