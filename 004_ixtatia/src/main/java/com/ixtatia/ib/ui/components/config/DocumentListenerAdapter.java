/*
 * Turns the three DocumentListener callbacks into one textUpdated call and skips the call when the
 * component's text equals the text last notified. Subclasses implement textUpdated, read the
 * component through getTextComponent, and must register the adapter on the document themselves.
 */
package com.ixtatia.ib.ui.components.config;

import java.util.Objects;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Abstract helper class that calls the {@code textUpdated} for each text change, but
 * only if the text really changed.
 */
public abstract class DocumentListenerAdapter implements DocumentListener {
  private final JTextComponent textComponent;
  /**
   * Starts as null, so the first event carrying non-null text always notifies.
   */
  private String lastNotifiedString;

  public DocumentListenerAdapter(JTextComponent textComponent) {
    this.textComponent = textComponent;
  }

  protected final JTextComponent getTextComponent() {
    return textComponent;
  }

  @Override
  public final void insertUpdate(DocumentEvent de) {
    update();
  }

  @Override
  public final void removeUpdate(DocumentEvent de) {
    update();
  }

  @Override
  public final void changedUpdate(DocumentEvent de) {
    update();
  }

  private void update() {
    String currentText = textComponent.getText();
    if (shallNotify(currentText)) {
      textUpdated();
    }
  }
  
  protected abstract void textUpdated();

  /**
   * Synchronized so that the compare and the store happen as one step if events arrive on several
   * threads.
   */
  private synchronized boolean shallNotify(String text) {
    if (!Objects.equals(lastNotifiedString, text)) {
      lastNotifiedString = text;
      return true;
    }
    else {
      return false;
    }
  }
}
