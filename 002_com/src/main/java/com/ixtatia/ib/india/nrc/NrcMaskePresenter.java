/*
 * Drives the code mask screen and its two helper screens through the view manager. The constructor
 * registers the presenter as the main view's focus listener and wires the actions on all three
 * views. showNrcMaske then stores the vedoc codes and code list URL from the data model, fills the
 * main view and pushes it. The magnifier action shows the stored codes and the question-mark
 * action shows the stored URL, each in its own pushed view whose back button removes only that
 * view. Next and Back notify the result listener and then remove the main view.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.function.functions.NrcMaskeInputRunner;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class NrcMaskePresenter implements NrcMaskeInputListener, INrcMaskePresenter {

	private static final IBProtocol logger = IBProtocol.getLogger(NrcMaskePresenter.class);

	private final INrcMaskeView view;
	private final INrcMaskeSaCodesView saCodesView;
	private final INrcMaskeCodeListView codeListView;
	private final ITextBlockMapper tbMapper;
	/**
	 * Assigned only in showNrcMaske and read by doLupe, so it stays null until the first
	 * showNrcMaske call.
	 */
	private List<String> vedocCodes;
	/**
	 * Assigned only in showNrcMaske and read by doQuestionmark.
	 */
	private URL codeListUrl;

	private final NrcMaskeInputRunner.NrcMaskeResultListener nrcMaskeResultListener;
	private final IViewManager viewManager;

	public NrcMaskePresenter(NrcMaskeUiContext uiContext, INrcMaskeView view, INrcMaskeSaCodesView saCodesView,
			INrcMaskeCodeListView codeListView) {
		this.viewManager = uiContext.getViewManager();
		this.tbMapper = uiContext.getTextBlockMapper();
		this.view = view;
		this.saCodesView = saCodesView;
		this.codeListView = codeListView;
		this.nrcMaskeResultListener = uiContext.getNrcMaskeResultListener();

		// Focus requests from the input fields come back through changeFocus at the end of this
		// class and are passed on to the view.
		this.view.setCodeInputListener(this);

		// Runs last because the actions it creates call back into this presenter, and LupeAction's
		// constructor reads tbMapper.
		setup();
	}

	@Override
	public void showNrcMaske(NrcMaskeViewDataModel viewDataModel) {

		this.vedocCodes = viewDataModel.getVedocCodeList();
		this.codeListUrl = viewDataModel.getCodeListUrl();

		// The view is filled and given first-field focus before it is pushed, then revalidated so
		// the layout reflects the new content.
		view.update(viewDataModel);
		view.setFocusOnFirstField();

		viewManager.pushView(view);

		view.revalidate();

	}

	private void setup() {

		logger.debug("BackAction");
		view.setBackAction(new NrcMaskeViewBackAction(this));

		logger.debug("NextAction");
		view.setNextAction(new NrcMaskeViewNextAction(this));

		logger.debug("LupeAction");
		view.setLupeAction(new LupeAction());

		logger.debug("QuestionmarkAction");
		view.setQuestionmarkAction(new QuestionmarkAction());

		logger.debug("VcodesBackAction");
		saCodesView.setBackAction(new VcodesBackAction());

		logger.debug("CodeListBackAction");
		codeListView.setBackAction(new CodeListBackAction());

	}

	private void doLupe() {
		saCodesView.update(vedocCodes);
		viewManager.pushView(saCodesView);
	}

	private void doQuestionmark() {
		codeListView.update(codeListUrl);
		viewManager.pushView(codeListView);
	}

	@Override
	public void doNext() {
		// The result listener is notified before the mask view is removed from the view manager.
		nrcMaskeResultListener.doNext();
		viewManager.removeView(view);
	}

	@Override
	public void doBack() {
		nrcMaskeResultListener.doBack();
		viewManager.removeView(view);
	}

	/**
	 * Removes only the vedoc-code view; the mask view is not touched.
	 */
	private void doVcodesBack() {
		viewManager.removeView(saCodesView);
	}

	private void doCodeListBack() {
		viewManager.removeView(codeListView);
	}

	/**
	 * Read from the view at call time, not from the data model, so codes the user has typed are
	 * included.
	 */
	@Override
	public List<String> getPlusCodes() {
		return this.view.getPlusCodes();
	}

	@Override
	public List<String> getMinusCodes() {
		return this.view.getMinusCodes();
	}

	/**
	 * Magnifier button; its label is the DATA_FROM_VEDOC text, and the SACODE text it loads first
	 * is only written to the debug log.
	 */
	private class LupeAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public LupeAction() {

			String txt = tbMapper.getText(TBIDs.SACODE);
			logger.debug("loaded TextBlock: " + txt);

			this.putValue(Action.ACTION_COMMAND_KEY, "NrcMaskeButtonLupe");
			this.putValue(Action.NAME, tbMapper.getText(TBIDs.DATA_FROM_VEDOC));
			this.putValue(Action.LARGE_ICON_KEY, IbIcons.getLupe());

		}

		@Override
		public void actionPerformed(ActionEvent e) {

			doLupe();

		}

	}

	/**
	 * Question-mark button labelled with the SACODE text; pressing it shows the code list URL
	 * view.
	 */
	private class QuestionmarkAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public QuestionmarkAction() {

			this.putValue(Action.ACTION_COMMAND_KEY, "NrcMaskeButtonQuestionmark");
			this.putValue(Action.NAME, tbMapper.getText(TBIDs.SACODE));
			this.putValue(Action.LARGE_ICON_KEY, IbIcons.getQuestionMark());

		}

		@Override
		public void actionPerformed(ActionEvent e) {

			doQuestionmark();

		}

	}

	/**
	 * Back button of the vedoc-code view; it removes only that view.
	 */
	private final class VcodesBackAction extends ButtonPanelAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void buttonPressed(ButtonPanelEvent buttonEvent) {

			doVcodesBack();

		}

	}

	private final class CodeListBackAction extends ButtonPanelAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void buttonPressed(ButtonPanelEvent buttonEvent) {

			doCodeListBack();

		}

	}

	/**
	 * The prefix and field number are passed to the view unchanged.
	 */
	@Override
	public void changeFocus(String inputPrefix, int fieldId) {
		this.view.changeFocus(inputPrefix, fieldId);
		
	}

}
