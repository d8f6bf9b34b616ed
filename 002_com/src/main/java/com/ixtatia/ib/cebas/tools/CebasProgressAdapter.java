/*
 * Holds the current progress presenter and creates one in the constructor, so the getter has a
 * presenter right away. Each createNewProgressPresenter call builds a fresh CommonServiceClient
 * and replaces the held presenter.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;

public class CebasProgressAdapter implements IProgressAdapter
{
	private IProgressPresenter progressPresenter;


	public CebasProgressAdapter()
	{
		createNewProgressPresenter();
	}

	@Override
	public IProgressPresenter getProgressPresenter()
	{
		return progressPresenter;
	}

	@Override
	public IProgressPresenter createNewProgressPresenter()
	{
		progressPresenter = new CommonServiceClient().createProgressPresenter();
		return progressPresenter;
	}

}
