/*
 * Drives the choice warning. The constructor fills the view from the UI context's model and binds
 * the YES and NO buttons to actions that call back into doYes and doNo. showView pushes the view
 * onto the view manager and hideView removes it. Each decision stores the choice in the shared
 * online-offline data, hides the view and only then tells the reaction listener.
 */
package com.ixtatia.ib.main.onlineoffline.warnings.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.onlineoffline.warnings.OnlineOfflineWarnViewId;
import com.ixtatia.ib.main.onlineoffline.warnings.WarnViewUserReaction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

public class RedocumentationVedocEduWarnPresenter implements IRedocumentationVedocEduWarnPresenter {

	private static final IBProtocol logger = IBProtocol.getLogger(RedocumentationVedocEduWarnPresenter.class);

	private final IRedocumentationVedocEduWarnView redocumentationWarnView;

	private final RedocumentationVedocEduWarnViewUiContext uiContext;

	public RedocumentationVedocEduWarnPresenter(RedocumentationVedocEduWarnViewUiContext uiContext, IRedocumentationVedocEduWarnView redocumentationVedocEduWarnView) {
		this.uiContext = uiContext;
		this.redocumentationWarnView = redocumentationVedocEduWarnView;
		// initialize, bind, etc...
		this.redocumentationWarnView.update(uiContext.getOnlineOfflineWarnViewModel());
		this.redocumentationWarnView.bindAction(ButtonPanelElement.YES, new RedocWarnViewYesAction(this));
		this.redocumentationWarnView.bindAction(ButtonPanelElement.NO, new RedocWarnViewNoAction(this));
	}

	@Override
	public void showView() {
		this.uiContext.getViewManager().pushView(this.redocumentationWarnView);
	}

	@Override
	public void hideView() {
		this.uiContext.getViewManager().removeView(this.redocumentationWarnView);
	}

	@Override
	public void doYes() {
		logger.warn("User decide to redocument to productive VeDoc.");
		// YES clears the EDU flag. The flag is set before hideView and the listener call, so the
		// listener already sees the stored choice.
		this.uiContext.getOnlineOfflineData().setUseVedocEdu(false);
		hideView();
		this.uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.REDOC_VEDOC_EDU, WarnViewUserReaction.YES);

	}

	@Override
	public void doNo() {
		logger.warn("User decide to redocument to VeDoc-EDU.");
		this.uiContext.getOnlineOfflineData().setUseVedocEdu(true);
		hideView();
		this.uiContext.getWarnViewReactionListener().onlineOfflineWarnViewEvent(OnlineOfflineWarnViewId.REDOC_VEDOC_EDU, WarnViewUserReaction.NO);
	}


}
