/*
 * Drives the redocumentation warning dialog. The constructor fills the view from the context's
 * model and binds the YES and NO buttons to actions that hold this presenter. showView and
 * hideView push the view onto, and remove it from, the context's view manager. doYes and doNo each
 * follow the same order: store the choice in the shared online/offline data, remove the view, and
 * then notify the reaction listener with the REDOC id and the matching reaction.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewId;
import com.ixtatia.ib.main.onlineoffline.warnings.WarnViewUserReaction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public class RedocumentationWarnPresenter implements IRedocumentationWarnPresenter {
	
	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationWarnPresenter.class);
	
	private final IRedocumentationWarnView redocumentationWarnView;
	private final RedocumentationWarnViewUiContext uiContext;
	
	public RedocumentationWarnPresenter(final RedocumentationWarnViewUiContext uiContext, final IRedocumentationWarnView redocumentationWarnView) {
		super();
		this.uiContext = uiContext;
		this.redocumentationWarnView = redocumentationWarnView;
		// The model is read once here. A later change to the context's model is not pushed to the
		// view by this class.
		this.redocumentationWarnView.update(uiContext.getOnlineOfflineWarnViewModel());
		this.redocumentationWarnView.bindAction(ButtonPanelElement.YES, new RedocWarnViewYesAction(this));
		this.redocumentationWarnView.bindAction(ButtonPanelElement.NO, new RedocWarnViewNoAction(this));
	}
	
	@Override
	public void showView() {
		uiContext.getViewManager().pushView(redocumentationWarnView);
	}

	@Override
	public void hideView() {
		uiContext.getViewManager().removeView(redocumentationWarnView);
	}

	@Override
	public void doYes() {
		logger.warn("User decide to redocument.");
		// The flag is set before hideView and before the listener runs, so a listener that reads
		// the online/offline data already sees the choice.
		uiContext.getOnlineOfflineData().setRedocumentationEnabled(true);
		hideView();
		uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.REDOC, WarnViewUserReaction.YES);
	}

	@Override
	public void doNo() {
		logger.warn("User decide not to redocument.");
		// False is stored explicitly rather than leaving the previous value, so a NO replaces an
		// earlier YES in the shared data.
		uiContext.getOnlineOfflineData().setRedocumentationEnabled(false);
		hideView();
		uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.REDOC, WarnViewUserReaction.NO);
	}
}
