/*
 * Pairs a display text with a MietKZ value in an immutable holder; the table model builds one for
 * each state cell, and the renderer reads either the text or the MietKZ.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import com.ixtatia.ib.india.asc.fbs4.MietKZ;

/**
 * Represents the status of a key for the key tracker table.
 */
public class KeyState
{
  private final String text;
  private final MietKZ mietKZ;

  public KeyState(final String text, final MietKZ mietKZ)
  {
    this.text = text;
    this.mietKZ = mietKZ;
  }

  public String getText()
  {
    return this.text;
  }

  public MietKZ getMietKz()
  {
    return this.mietKZ;
  }

  @Override
  public String toString()
  {
    return "KeyState [text=" + this.text + ", mietKZ=" + this.mietKZ + "]";
  }
}
