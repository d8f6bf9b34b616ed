/*
 * Supplies the remedy section header from the text block mapper, taking ABHILFEN when several
 * messages are shown and ABHILFE otherwise; a null text becomes an empty Optional.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.Optional;

class RemedyHeaderProvider implements IErrorCodeMessageHeaderProvider {

    private final ITextBlockMapper tbMapper;

    RemedyHeaderProvider(ITextBlockMapper tbMapper) {
        this.tbMapper = tbMapper;
    }
    
    @Override
    public Optional<String> getHeader(boolean multiple) {
        return Optional.ofNullable(tbMapper.getText(multiple ? TBIDs.ABHILFEN : TBIDs.ABHILFE));
    }

}
