/*
 * Mirrors a Swing text document into the VIN of a PreparationVehicleData. Insert, remove and
 * attribute-change events all re-read the entire document and hand that text to setVin. A single
 * edit therefore never leaves only a partial value in the data.
 */
package com.ixtatia.ib.main.guis.indiapreparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.main.modules.indiapreparation.PreparationVehicleData;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class VinDocumentListener implements DocumentListener {

  private static final IBProtocol logger = IBProtocol.getLogger(VinDocumentListener.class);

  /**
   * The target of every setVin call, held exactly as passed to the constructor.
   */
  private final PreparationVehicleData data;

  /**
   * Constructor
   *
   * @param data
   */
  public VinDocumentListener(final PreparationVehicleData data) {
    this.data = data;
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void insertUpdate(final DocumentEvent e) {
    data.setVin(getTextFromDocument(e.getDocument()));
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void removeUpdate(final DocumentEvent e) {
    data.setVin(getTextFromDocument(e.getDocument()));
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void changedUpdate(final DocumentEvent e) {
    data.setVin(getTextFromDocument(e.getDocument()));
  }

  /**
   * Covers offsets 0 to the document length, which gives "" for an empty field. A
   * BadLocationException is logged as a warning, and the VIN is then set to "".
   */
  private String getTextFromDocument(final Document d) {
    String r = "";
    try {
      r = d.getText(0, d.getLength());
    } catch (final BadLocationException e) {
      logger.warn(e.getMessage(), e);
    }
    return r;
  }

}
