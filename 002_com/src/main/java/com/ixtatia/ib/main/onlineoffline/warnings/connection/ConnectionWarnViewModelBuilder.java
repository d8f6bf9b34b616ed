package com.ixtatia.ib.main.onlineoffline.warnings.connection;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewModel;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.Color;
import java.awt.Font;

/**
 * The builder for {@link IOnlineOfflineWarnViewModel}.
 */
public final class ConnectionWarnViewModelBuilder {

    private final ITextBlockMapper textBlockMapper;

    /**
     * Constructor.
     *
     * @param textBlockMapper
     *            The mapper for the texts
     */
    ConnectionWarnViewModelBuilder(ITextBlockMapper textBlockMapper) {
        // The constructor is package-private, so only classes in this package can create this
        // builder.
        this.textBlockMapper = textBlockMapper;
    }

    /**
     * Build the view model for the warning view, in case that no connection can be established.
     *
     * @return the view model
     */
    public IOnlineOfflineWarnViewModel build() {
        IOnlineOfflineWarnViewModel warnViewModel = new OnlineOfflineWarnViewModel();
        // The header is plain text with the warning icon; the messages below are fetched as HTML.
        warnViewModel.setHeaderText(textBlockMapper.getText(OnlineOfflineTBID.WARN), IbIcons.getWarning());
        // Header font size 20, bold, in red.
        warnViewModel.setHeaderStyle(20, Font.BOLD, Color.RED);
        // Messages are added in this order: first that the data transfer conditions are not met,
        // then the continue-anyway text.
        warnViewModel.addMessage(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.CONDITIONS_DATA_TRANSFER_NOT_FULFILLED));
        warnViewModel.addMessage(textBlockMapper.getTextAsHtml(OnlineOfflineTBID.CONTINUE_ANYWAY));
        return warnViewModel;
    }
}
