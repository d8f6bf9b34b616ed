/*
 * Holds shared constants for the key tracker: action flag strings, segment state codes,
 * alternating row colours and child name strings. The private constructor keeps the class from
 * being instantiated.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import java.awt.Color;

/**
 * Constants for data transfer.
 */
public final class KeytrackConst
{
  private KeytrackConst()
  {
    // do nothing - prevent instanciation
  }

  public static final String VALUE_DO_NOT_ACTION = "0";
  public static final String VALUE_DO_ACTION = "1";

  /**
   * These are the segment state codes; the cell renderer compares segment values against the same
   * literals "1", "2" and "3" to choose its free, key and used icons.
   */
  public static final String VALUE_IMAGE_SEG_FREE = "1";
  public static final String VALUE_IMAGE_SEG_KEY = "2";
  public static final String VALUE_IMAGE_SEG_USED = "3";

  /**
   * These are the row backgrounds: the renderer paints even rows grey and odd rows white.
   */
  public static final Color WHITE_BACKGROUND = new Color(255, 255, 255);
  public static final Color GREY_BACKGROUND = new Color(230, 230, 230);

  /**
   * The value ends with a space, and any string comparison against it includes that space.
   */
  public static final String CHILD_EN_DIS_KIDS_MASK = "StringEnDisKidsMask ";
  public static final String CHILD_RB_LAST_SEG = "BoolRadiobuttonLetztesSegment";
  public static final String CHILD_RB_APPROVED = "BoolRadiobuttonZugelassen";
  public static final String CHILD_RB_LOCKED = "BoolRadiobuttonGesperrt";
  public static final String CHILD_RB_APPLY_LOCK = "BoolRadiobuttonSperreBeantragt";
  public static final String CHILD_RB_APPLY_PERMISSION = "BoolRadiobuttonZulassungBeantragt";
  public static final String CHILD_RB_FREE = "BoolRadiobuttonFrei";
  public static final String CHILD_DO_ACTION_SS1 = "BoolSS1AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS2 = "BoolSS2AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS3 = "BoolSS3AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS4 = "BoolSS4AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS5 = "BoolSS5AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS6 = "BoolSS6AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS7 = "BoolSS7AktionDurchführen";
  public static final String CHILD_DO_ACTION_SS8 = "BoolSS8AktionDurchführen";
}
