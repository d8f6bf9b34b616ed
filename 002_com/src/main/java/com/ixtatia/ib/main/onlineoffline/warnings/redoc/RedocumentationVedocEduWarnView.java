/*
 * Concrete view for the choice warning; its layout comes entirely from the base class, and the
 * constructor only names the Swing component after getViewName.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnView;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class RedocumentationVedocEduWarnView extends OnlineOfflineWarnView implements IRedocumentationVedocEduWarnView {

	private static final long serialVersionUID = 1L;

	public RedocumentationVedocEduWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper);
		setName(getViewName());
	}

	@Override
	public String getViewName() {
		return "RedocumentationVedocEduWarnView";
	}
}
