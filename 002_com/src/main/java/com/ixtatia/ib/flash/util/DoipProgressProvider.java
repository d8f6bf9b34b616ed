/*
 * Builds and shows a progress presenter whose text describes an Ethernet activation or
 * deactivation toward one ECU, and hides it again on request. Every input comes from the shared
 * DoipEcuHelperContext: the presenter itself, the text-block mapper, the DoIP use case and the
 * long ECU name. Callers pass the presenter returned by createAndShowDoipProgressBarForEcu to
 * removeDoipProgressBar to hide it.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.doip.DoipUseCase;

public class DoipProgressProvider implements IDoipProgressProvider
{

	private final DoipEcuHelperContext	context;
	/**
	 * Simple name of the runtime class, so a subclass reports its own name rather than this one.
	 */
	private final String				title	= getClass().getSimpleName();

	public DoipProgressProvider(final DoipEcuHelperContext doipEcuHelperContext)
	{
		this.context = doipEcuHelperContext;
	}

	@Override
	public IProgressPresenter createAndShowDoipProgressBarForEcu()
	{
		final IProgressPresenter progressPresenter = context.createProgressPresenter();
		final ITextBlockMapper textBlockMapper = context.getTextBlockMapper();
		// The text is set before show(), so the presenter appears with its final text.
		final String guiText = calculateGuiText(textBlockMapper);
		progressPresenter.setText(guiText);
		progressPresenter.show();
		return progressPresenter;
	}

	@Override
	public void removeDoipProgressBar(final IProgressPresenter progressPresenter)
	{
		progressPresenter.hide();
	}

	private String calculateGuiText(final ITextBlockMapper textBlockMapper)
	{
		// Each piece is appended with a leading space, so the result starts with a space, e.g. "
		// <activation text> <ethernet text> <interface text>".
		String guiText = "";
		final DoipUseCase doipUseCase = context.getDoipUseCase();
		final String emtySpace = " ";
		// Only ETHERNET_ACTIVATION picks the activation text; every other use case falls into
		// default and gets the deactivation text.
		switch (doipUseCase)
		{
			case ETHERNET_ACTIVATION:
			{
				guiText = guiText.concat(emtySpace + textBlockMapper.getText(TBIDs.DOIP_ACTIVATION));
			}
				break;
			default:
			{
				guiText = guiText.concat(emtySpace + textBlockMapper.getText(TBIDs.DOIP_DEACTIVATION));
			}
				break;
		}
		guiText = guiText.concat(emtySpace + textBlockMapper.getText(TBIDs.DOIP_ETHERNET));
		String interfaceToEcuText = textBlockMapper.getText(TBIDs.DOIP_INTERFACE_TO_ECU);
		final String ecuNameLong = context.getEcuNameLong();
		// Every single-digit placeholder such as {0} or {1} in the text block is replaced by the
		// long ECU name; a two-digit one like {10} does not match the pattern.
		interfaceToEcuText = interfaceToEcuText.replaceAll("\\{\\d}", ecuNameLong);
		guiText = guiText.concat(emtySpace + interfaceToEcuText);
		return guiText;
	}

	public String getTitle()
	{
		return title;
	}

}
