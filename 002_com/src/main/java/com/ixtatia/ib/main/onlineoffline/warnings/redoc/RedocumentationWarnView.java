/*
 * A redocumentation warning view whose content and layout come from OnlineOfflineWarnView. The
 * constructor sets the component name from getViewName, so both return the same string.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnView;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class RedocumentationWarnView extends OnlineOfflineWarnView implements IRedocumentationWarnView {
	
	private static final long serialVersionUID = 1L;

	public RedocumentationWarnView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		super(componentFactory, textBlockMapper);
		this.setName(this.getViewName());
	}
	
	@Override
	public String getViewName() {
		return "RedocumentationWarnView";		
	}

}
