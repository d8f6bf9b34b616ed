package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;

/**
 * Provides access to the text block mapper of package com.ixtatia.ib.common.textblocks.
 */
public interface TextBlockMapperServiceAccess {

    /**
     * @return the text block mapper
     */
    ITextBlockMapper getTextBlockMapper();
}
