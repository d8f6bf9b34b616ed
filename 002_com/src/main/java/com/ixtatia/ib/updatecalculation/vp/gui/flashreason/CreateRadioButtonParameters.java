/*
 * Immutable parameter object that carries everything createRadioButtons in the content panel needs
 * to add one radio button row per symptom. It holds the target panel and its GridBagLayout, the
 * starting grid row, the shared ButtonGroup, the symptoms to show, the symptoms whose buttons
 * start disabled and the collection that receives the created buttons. Instances are assembled
 * only through the nested Builder, because the constructor is private.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.google.common.collect.Lists;

import java.awt.GridBagLayout;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final class CreateRadioButtonParameters {
	
	private final Collection<CommonSymptom> symptoms;
	/**
	 * Every symptom contained here gets a disabled button and label, and its button name is
	 * prefixed with Disabled_.
	 */
	private final Collection<CommonSymptom> deactivatedList;
	private final JPanel jPanel;
	private final GridBagLayout layoutMainPanel;
	/**
	 * Grid row of the first symptom row; createRadioButtons counts upward from it and returns the
	 * next free row.
	 */
	private final int row;
	private final ButtonGroup group;
	/**
	 * Output collection: createRadioButtons adds each button it creates to this collection, so the
	 * caller's own list is filled in place.
	 */
	private final Collection<JRadioButton> radioButtons;
	
	private CreateRadioButtonParameters(final Collection<CommonSymptom> symptoms,
			final Collection<CommonSymptom> deactivatedList, final JPanel jPanel, final GridBagLayout layoutMainPanel,
			final int row, final ButtonGroup group, final Collection<JRadioButton> radioButtons) {
		this.symptoms = symptoms;
		this.deactivatedList = deactivatedList;
		this.jPanel = jPanel;
		this.layoutMainPanel = layoutMainPanel;
		this.row = row;
		this.group = group;
		this.radioButtons = radioButtons;
	}
	
	/**
	 * @return the symptoms
	 */
	public Collection<CommonSymptom> getSymptoms() {
		return this.symptoms;
	}
	
	/**
	 * @return the deactivatedList
	 */
	public Collection<CommonSymptom> getDeactivatedList() {
		return this.deactivatedList;
	}
	
	/**
	 * @return the jPanel
	 */
	public JPanel getjPanel() {
		return this.jPanel;
	}
	
	/**
	 * @return the layoutMainPanel
	 */
	public GridBagLayout getLayoutMainPanel() {
		return this.layoutMainPanel;
	}
	
	/**
	 * @return the row
	 */
	public int getRow() {
		return this.row;
	}
	
	/**
	 * @return the group
	 */
	public ButtonGroup getGroup() {
		return this.group;
	}
	
	/**
	 * @return the radioButtons
	 */
	public Collection<JRadioButton> getRadioButtons() {
		return this.radioButtons;
	}
	
	/**
	 * Fluent builder. A setter that is never called leaves its field null, zero or an empty list,
	 * and build passes the current values unchanged to the private constructor.
	 */
	public static class Builder {
		
		private Collection<JRadioButton> radioButtons = Lists.newArrayList();
		private Collection<CommonSymptom> symptoms = Lists.newArrayList();
		private final Collection<CommonSymptom> deactivatedList = Lists.newArrayList();
		private JPanel jPanel;
		private GridBagLayout layoutMainPanel;
		private int row;
		private ButtonGroup group;
		
		public Builder setSymptoms(final Collection<CommonSymptom> symptoms) {
			this.symptoms = symptoms;
			return this;
		}
		
		public Builder setjPanel(final JPanel jPanel) {
			this.jPanel = jPanel;
			return this;
		}
		
		public Builder setLayoutMainPanel(final GridBagLayout layoutMainPanel) {
			this.layoutMainPanel = layoutMainPanel;
			return this;
		}
		
		public Builder setRow(final int row) {
			this.row = row;
			return this;
		}
		
		public Builder setGroup(final ButtonGroup group) {
			this.group = group;
			return this;
		}
		
		/**
		 * Stores the given list itself rather than a copy, so buttons that are added later through
		 * getRadioButtons end up in the caller's list.
		 */
		public Builder setRadioButtons(final List<JRadioButton> radioButtons) {
			this.radioButtons = radioButtons;
			return this;
		}
		
		public CreateRadioButtonParameters build() {
			return new CreateRadioButtonParameters(this.symptoms, this.deactivatedList, this.jPanel,
					this.layoutMainPanel, this.row, this.group, this.radioButtons);
		}
	}
	
}
