/*
 * Receives remaining-time updates already formatted as text for display.
 */
package com.ixtatia.ib.flash.guis;

public interface IRemainingTimeListener {

    public abstract void updateRemainingTime( String remainingTime );
}
