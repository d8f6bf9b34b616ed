/*
 * Hands out one ITextBlockMapper per instance of this class, created on the first request.
 */
package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;

/**
 * The Class DefaultTextBlockServiceAccess is a service to get {@link ITextBlockMapper}
 */
public class DefaultTextBlockServiceAccess implements TextBlockMapperServiceAccess {
    private ITextBlockMapper textBlockMapper;

    @Override
    public ITextBlockMapper getTextBlockMapper() {
        // Creation waits for the first call, and later calls return the same object.
        if (textBlockMapper == null) {
            textBlockMapper = new TextBlockMapper();
        }
        return textBlockMapper;
    }
}
