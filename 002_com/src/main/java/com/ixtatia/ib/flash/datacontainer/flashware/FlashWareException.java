/*
 * A checked exception. Its constructor that takes a cause is package-private.
 */
package com.ixtatia.ib.flash.datacontainer.flashware;

public class FlashWareException extends Exception {

    public FlashWareException(String message) {
          super(message);
    }
    
    FlashWareException(String message, Exception e) {
          super(message, e);
    }    
}
