/*
 * Supplies the hint section header from the text block mapper. It picks the plural text id when
 * several messages are shown, and a null text becomes an empty Optional.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.Optional;

class HintHeaderProvider implements IErrorCodeMessageHeaderProvider {

    private final ITextBlockMapper tbMapper;
    
    HintHeaderProvider(ITextBlockMapper tbMapper) {
        this.tbMapper = tbMapper;
    }
    
    @Override
    public Optional<String> getHeader(boolean multible) {
        return Optional.ofNullable(tbMapper.getText(multible ? TBIDs.SIMPLE_HINTS : TBIDs.SIMPLE_HINT));
    }

}
