/*
 * Supplies the heading for a list of cause messages, choosing the plural or the singular text
 * block by whether more than one message is shown.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.util.Optional;

class CausesHeaderProvider implements IErrorCodeMessageHeaderProvider {

    private final ITextBlockMapper tbMapper;

    CausesHeaderProvider(ITextBlockMapper tbMapper) {
        this.tbMapper = tbMapper;
    }

    @Override
    public Optional<String> getHeader(boolean multiple) {
        // ofNullable turns a null text from the mapper into an empty header, so no header label is
        // added above the messages.
        return Optional.ofNullable(tbMapper.getText(multiple ? TBIDs.URSACHEN : TBIDs.URSACHE));
    }

}
