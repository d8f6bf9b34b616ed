/*
 * Colors a text component red on white while its text fails the subclass's isValidInput check, and
 * black on white otherwise. It rechecks after each real text change relayed by
 * DocumentListenerAdapter, and the constructor checks the initial text once before registering
 * itself on the document.
 */
package com.ixtatia.ib.ui.components.checks;

import com.ixtatia.ib.common.primitives.Strings;
import com.ixtatia.ib.ui.components.config.DocumentListenerAdapter;

import java.awt.Color;

import javax.swing.text.JTextComponent;

public abstract class BaseTextFieldColorHandler extends DocumentListenerAdapter {
  protected BaseTextFieldColorHandler(JTextComponent textField) {
    super(textField);
    // Only invalid starting text changes the colors here; valid starting text keeps the
    // component's existing colors until the first edit.
    if (!isValidInput(textField.getText()))
      setInputNokColors();
    super.getTextComponent().getDocument().addDocumentListener(this);
  }

  private void setInputNokColors() {
    super.getTextComponent().setBackground(Color.RED);
    super.getTextComponent().setForeground(Color.WHITE);
  }

  private void setInputOkColors() {
    super.getTextComponent().setBackground(Color.WHITE);
    super.getTextComponent().setForeground(Color.BLACK);
  }

  public abstract boolean isValidInput(String str);

  @Override
  public final void textUpdated() {
    String userInput = Strings.nullToEmpty(super.getTextComponent().getText());
    boolean isValidUserInput = isValidInput(userInput);

    if (isValidUserInput)
      setInputOkColors();
    else
      setInputNokColors();
  }
};
