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
  
	ElementNotFoundException(String paramString, Throwable paramThrowable){
		super(paramString, paramThrowable);
	}
  
	ElementNotFoundException(String paramString){
		super(paramString);
	}
  
	ElementNotFoundException(Throwable paramThrowable){
		super(paramThrowable);
	}
}
