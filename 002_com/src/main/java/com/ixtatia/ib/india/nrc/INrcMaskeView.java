/*
 * Contract for the code input mask view. It is filled from a view data model and hands out the
 * entered plus and minus codes and their field prefixes. It moves focus between fields and takes
 * the next, back, lupe and questionmark actions plus a code input listener.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

import java.util.List;

import javax.swing.AbstractAction;

public interface INrcMaskeView extends IView {
	
	public void update(NrcMaskeViewDataModel viewDataModel);

	public void setFocusOnFirstField();

	public void changeFocus(String inputPrefix, int fieldId);

	public void setNextAction(ButtonPanelAction nextAction);

	public void setBackAction(ButtonPanelAction action);

	public void setLupeAction(AbstractAction action);

	public void setQuestionmarkAction(AbstractAction action);
	
	public List<String> getPlusCodes();

	public List<String> getMinusCodes();
	
	public String getMinusInputPrefix();

	public String getPlusInputPrefix();

	public void revalidate();

	public void setCodeInputListener(NrcMaskeInputListener inputListener);
}
