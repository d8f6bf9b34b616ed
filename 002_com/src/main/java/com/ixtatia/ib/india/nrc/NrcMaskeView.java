/*
 * Main code mask screen: a standard panel view whose content panel holds the plus and minus code
 * inputs and the magnifier and question-mark buttons. Almost every method passes its work to that
 * content panel. The button panel deals only with Next and Back, and setNextAction also hands the
 * Next button itself to the content panel.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import java.awt.Color;
import java.util.List;

import javax.swing.AbstractAction;

public class NrcMaskeView extends DefaultPanelView implements INrcMaskeView {

	private static final long serialVersionUID = 1L;

	private final NrcMaskeContentPanel nrcContent;

	public NrcMaskeView(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {

		super(componentFactory, textBlockMapper, true);

		setName("NrcMaskeGlobalView");

		nrcContent = new NrcMaskeContentPanel(componentFactory, textBlockMapper);

		this.setContentPanel(nrcContent);

		this.setBackground(Color.WHITE);

	}

	@Override
	public void update(NrcMaskeViewDataModel viewDataModel) {
		this.nrcContent.update(viewDataModel);

	}

	@Override
	public void setFocusOnFirstField() {
		this.nrcContent.setFocusOnFirstField();

	}

	@Override
	public void changeFocus(String inputPrefix, int fieldId) {
		this.nrcContent.changeFocus(inputPrefix, fieldId);

	}

	@Override
	public void setNextAction(ButtonPanelAction action) {
		// The action is bound and the button shown before the button is given to the content
		// panel, so the content panel receives a button that already carries the action.
		getButtonPanel().bindAction(ButtonPanelElement.NEXT, action);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.NEXT, true);

		nrcContent.setNextAction(getButtonPanel().getButton(ButtonPanelElement.NEXT));

	}

	@Override
	public void setBackAction(ButtonPanelAction action) {
		getButtonPanel().bindAction(ButtonPanelElement.BACK, action);
		getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
	}

	@Override
	public void setLupeAction(AbstractAction lupeAction) {
		this.nrcContent.bindLupeAction(lupeAction);

	}

	@Override
	public void setQuestionmarkAction(AbstractAction questionmarkAction) {
		this.nrcContent.bindQuestionmarkAction(questionmarkAction);

	}

	@Override
	public List<String> getPlusCodes() {
		return this.nrcContent.getPlusCodes();
	}

	@Override
	public List<String> getMinusCodes() {
		return this.nrcContent.getMinusCodes();
	}

	/**
	 * Both input prefixes are fixed literals, "minus" here and "plus" below.
	 */
	@Override
	public String getMinusInputPrefix() {
		return "minus";
	}

	@Override
	public String getPlusInputPrefix() {
		return "plus";
	}

	@Override
	public void setCodeInputListener(NrcMaskeInputListener inputListener) {
		this.nrcContent.setCodeInputListener(inputListener);
		
	}

}
