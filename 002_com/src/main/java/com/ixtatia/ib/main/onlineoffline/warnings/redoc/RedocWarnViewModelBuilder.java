/*
 * Builds the model for the re-documentation notice the same way as the choice-warning builder,
 * only with other text blocks. It creates a fresh model, sets a localized attention header with
 * the warning icon in bold red at size 20, then adds two HTML messages with default style and
 * 5-pixel padding.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.warnings.IOnlineOfflineWarnViewModel;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewModel;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.teradyne.ds.Res;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

class RedocWarnViewModelBuilder {

	private final ITextBlockMapper textBlockMapper;

	RedocWarnViewModelBuilder(ITextBlockMapper textBlockMapper) {
		this.textBlockMapper = textBlockMapper;
	}

	IOnlineOfflineWarnViewModel build() {
		final IOnlineOfflineWarnViewModel warnViewModel = new OnlineOfflineWarnViewModel();
		warnViewModel.setHeaderText(getHeaderText(this.textBlockMapper), IbIcons.getWarning());
		warnViewModel.setHeaderStyle(20, Font.BOLD, Color.RED);
		warnViewModel.addMessage(getText1AsHtml(this.textBlockMapper));
		// Messages are added in order, so the first text sits directly under the header and this
		// one below it.
		warnViewModel.addMessage(getText2AsHtml(this.textBlockMapper));
		return warnViewModel;
	}

	private static String getHeaderText(ITextBlockMapper textBlockMapper) {
		// This is an exact match against Locale.GERMANY: a de_DE data locale takes the German
		// block, and any other locale, including de_CH, takes the English one.
		return Res.getDataLocale().equals(Locale.GERMANY) ? textBlockMapper.getText(OnlineOfflineTBID.AUTH_SYS_ATTENTION_DE) : textBlockMapper
				.getText(OnlineOfflineTBID.AUTH_SYS_ATTENTION_EN);
	}

	private static String getText1AsHtml(ITextBlockMapper textBlockMapper) {
		return Res.getDataLocale().equals(Locale.GERMANY) ? textBlockMapper.getTextAsHtml(OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_WARN_DE) : textBlockMapper
				.getTextAsHtml(OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_WARN_EN);
	}

	private static String getText2AsHtml(ITextBlockMapper textBlockMapper) {
		return Res.getDataLocale().equals(Locale.GERMANY) ? textBlockMapper
				.getTextAsHtml(OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_DE) : textBlockMapper
				.getTextAsHtml(OnlineOfflineTBID.AUTH_SYS_VEDOC_ENABLE_EN);
	}
}
