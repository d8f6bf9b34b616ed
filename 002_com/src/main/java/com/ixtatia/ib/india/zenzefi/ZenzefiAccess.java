/*
 * Implements IZenzefiAccess by passing each query straight to the ZenZefiDummyService given at
 * construction. It adds no caching, conversion or error handling of its own. Every answer
 * therefore reflects that service's state at the moment of the call, and two calls in a row can
 * disagree if the service changes in between.
 */
package com.ixtatia.ib.india.zenzefi;

import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;

public class ZenzefiAccess implements IZenzefiAccess {

    /**
     * Supplied by the caller and never replaced; every method reads through it, so a null here
     * makes each query throw a NullPointerException.
     */
    private final ZenZefiDummyService zenzefiService;

    public ZenzefiAccess(final ZenZefiDummyService zenzefiService) {
        this.zenzefiService = zenzefiService;
    }

    @Override
    public boolean isNiceAndShinyOverallState()
    {
        return zenzefiService.isNiceAndShinyOverallState();
    }

    @Override
    public boolean isZenZefiUpdating()
    {
        return zenzefiService.isZenZefiUpdating();
    }

    @Override
    public boolean isCebasPKIRunning()
    {
        return zenzefiService.isCebasPKIRunning();
    }

    @Override
    public boolean isZenZefiRunning()
    {
        return zenzefiService.isZenZefiRunning();
    }
    
    @Override
    public String activeUserInZenZefi()
    {
        return zenzefiService.activeUserInZenZefi();
    }
    
    @Override
    public String lastKnownErrorMessage()
    {
        return zenzefiService.lastKnownErrorMessage();
    }

    @Override
    public boolean userOwnsCebasEnhancedRight() {
        return zenzefiService.userOwnsCebasEnhancedRight();
    }

    @Override
    public boolean userOwnsCebasStandardRight() {
        return zenzefiService.userOwnsCebasStandardRight();
    }

    @Override
    public boolean userOwnsFlashRight() {
        return zenzefiService.userOwnsFlashRight();
    }

    @Override
    public int lastKnownErrorState() {
        return zenzefiService.lastKnownErrorState();
    }
}
