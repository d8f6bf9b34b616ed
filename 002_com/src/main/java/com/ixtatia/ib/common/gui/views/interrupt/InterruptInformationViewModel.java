/*
 * Holds the view name, heading, message lists and ECU names to remove for the interrupt
 * information view, all fixed when the builder creates it. The two spacing values stay mutable so
 * the presenter can set them by use case before updating the view. The lists are stored as passed
 * in, not copied.
 */
package com.ixtatia.ib.common.gui.views.interrupt;

import com.ixtatia.ib.ui.views.interrupt.IInterruptInformationViewModel;
import com.ixtatia.ib.ui.views.interrupt.TextMessage;

import java.util.List;

class InterruptInformationViewModel implements IInterruptInformationViewModel {

	private final String viewName;
	private final TextMessage header;

	private final List<TextMessage> interruptInformations;

	private final List<TextMessage> furtherTodoInformations;

	/**
	 * Stays 0 unless set; only use case 01 sets it, to 3.
	 */
	private int spaceAfterInfoSection;

	/**
	 * Stays 0 unless set; use cases 02 and 03 set it to 1.
	 */
	private int spaceBetweenTodos;

	private final List<String> ecunamesToRemove;

	InterruptInformationViewModel(String viewName, TextMessage header,
			List<TextMessage> interruptInformations,
			List<TextMessage> furtherTodoInformations, List<String> ecunamesToRemove) {
		this.viewName = viewName;
		this.header = header;
		this.interruptInformations = interruptInformations;
		this.furtherTodoInformations = furtherTodoInformations;
		this.ecunamesToRemove = ecunamesToRemove;
	}

	@Override
	public String getViewName() {
		return viewName;
	}

	public TextMessage getHeader() {
		return header;
	}

	public List<TextMessage> getInterruptInformations() {
		return interruptInformations;
	}

	public List<TextMessage> getFurtherTodoInformations() {
		return furtherTodoInformations;
	}

	@Override
	public void setSpaceAfterInfoSection(int spaceAfterInfoSection) {
		this.spaceAfterInfoSection = spaceAfterInfoSection;
	}

	@Override
	public void setSpaceBetweenTodos(int spaceBetweenTodos) {
		this.spaceBetweenTodos = spaceBetweenTodos;
	}

	public int getSpaceAfterInfoSection() {
		return spaceAfterInfoSection;
	}

	public int getSpaceBetweenTodos() {
		return spaceBetweenTodos;
	}

	public List<String> getEcunamesToRemove() {
		return ecunamesToRemove;
	}

}
