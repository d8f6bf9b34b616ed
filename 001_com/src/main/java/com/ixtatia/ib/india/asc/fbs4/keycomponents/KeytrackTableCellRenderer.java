/*
 * Renders key tracker cells by reusing one label for every cell. Each call clears the previous
 * tooltip, icon and text and sets an alternating row background. It then dispatches on the
 * KeytrackTableColumns entry at the column index to draw key type icons, state texts, segment
 * icons or plain text. Icons are loaded once from class resources in the constructor, and texts
 * come from the supplied TextBlockMapper. The columns list must match the table's column order,
 * because the column index is used directly as a position in it.
 */
package com.ixtatia.ib.india.asc.fbs4.keycomponents;

import com.ixtatia.ib.india.asc.fbs4.ArtKID;
import com.ixtatia.ib.india.asc.fbs4.MietKZ;
import com.ixtatia.ib.india.asc.fbs4.textblock.TBIDs_Asc;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Specific cell rendering for the table.
 */
public class KeytrackTableCellRenderer extends DefaultTableCellRenderer
{
  private static final Logger logger = LogManager.getLogger(KeytrackTableCellRenderer.class);
  private static final long serialVersionUID = 6376995486384662533L;

  public static final String IMAGE_SEG_FREE = "Empty.PNG";
  public static final String IMAGE_SEG_KEY = "Key.PNG";
  public static final String IMAGE_SEG_USED = "Used.PNG";

  private final ImageIcon iconSegUsed;
  private final ImageIcon iconSegKey;
  private final ImageIcon iconSegFree;

  private final ImageIcon keyIcon;
  private final ImageIcon handyIcon;

  private final ImageIcon warningIcon;

  private final TextBlockMapper textblockMapper;
  private final List<KeytrackTableColumns> columns;

  /**
   * The columns list is kept by reference and indexed by column number in renderColumnValue. The
   * border, centring and opacity set here stay in force for every cell, since only the tooltip,
   * icon, text and background change per call.
   */
  public KeytrackTableCellRenderer(final List<KeytrackTableColumns> columns, TextBlockMapper textblockMapper)
  {
    this.columns = columns;
    this.textblockMapper = textblockMapper;
    setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
    setVerticalAlignment(SwingConstants.CENTER);
    setHorizontalAlignment(SwingConstants.CENTER);
    setOpaque(true);
    this.iconSegUsed = createImageIcon(IMAGE_SEG_USED);
    this.iconSegKey = createImageIcon(IMAGE_SEG_KEY);
    this.iconSegFree = createImageIcon(IMAGE_SEG_FREE);
    this.keyIcon = createImageIcon("artkid0.png");
    this.handyIcon = createImageIcon("artkid2.png");
    this.warningIcon = createImageIcon("warning.png");
  }

  /**
   * Initialize the cell properties according to the given value and cell coordinates.
   */
  @Override
  public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                 final boolean hasFocus, final int row, final int column)
  {
    // The same component is returned for every cell, so the previous cell's icon, text and tooltip
    // must be cleared first. Otherwise a segment icon could carry over into a later text cell.
    resetOldValues();
    setAlternateBackgroundColor(row);
    renderColumnValue(value, column);

    return this;
  }

  private void resetOldValues()
  {
    setToolTipText(null);
    setIcon(null);
    setText(null);
  }

  private void renderColumnValue(final Object value, final int column)
  {    
    // Indexes outside the column list fall back to plain text; with the nine enum columns, column
    // 9 shows String.valueOf(value).
    if (column >= 0 && column < this.columns.size())
    {
      switch (this.columns.get(column))
      {
        case ARTKID_COL:
          renderArtKid(value);
          break;
        case STATE_WORKSHOP_COL:
          renderStateWorkshop(value);
          break;
        case STATE_TELEMATICS_COL:
          renderStateTelematic(value);
          break;
        case SEG1_COL:
        case SEG2_COL:
        case SEG3_COL:
          renderSegment(value);
          break;
        default:
          renderDefault(value);
          break;
      }
    }
    else
    {
      renderDefault(value);
    }
  }

  private void setAlternateBackgroundColor(final int row)
  {
    // Rows 0, 2, 4 and so on get grey, and odd rows get white, which gives alternating stripes.
    if (row % 2 == 0)
    {
      this.setBackground(KeytrackConst.GREY_BACKGROUND);
    }
    else
    {
      this.setBackground(KeytrackConst.WHITE_BACKGROUND);
    }
  }

  private void renderStateWorkshop(final Object value)
  {
    if (value instanceof KeyState)
    {
      final KeyState keyState = (KeyState) value;
      setText(keyState.getText());
    }
  }

  private void renderStateTelematic(final Object value)
  {
    if (value instanceof KeyState)
    {
      KeyState keyState = (KeyState) value;
      // The label comes from the numeric MietKZ id, not from the KeyState text; only the workshop
      // column shows that text.
      setText(getStateTelematic(keyState.getMietKz().getMietKzId()));
      // For these two MietKZ values, a warning icon and the additional-info tooltip are added next
      // to the label.
      if(keyState.getMietKz() == MietKZ.POLIZEI_GESPERRT ||
 keyState.getMietKz() == MietKZ.R4C_LOCKED)
      {
        setIcon(warningIcon);
        setToolTipText(
            this.textblockMapper.getText(TBIDs_Asc.ADDITIONAL_INFO));
      }
    }
  }

  /**
   * Maps a MietKZ id to a label: 0 gives the approved text, 2 and 4 give the blocked text, and 1,
   * 3 or any other id give an empty string.
   */
  private String getStateTelematic(final int actMietKZ)
  {
    String retVal = "";
    switch (actMietKZ)
    {
      case 0:
        retVal = (this.textblockMapper.getText(TBIDs_Asc.APPROVED));
        break;
      case 1:
        retVal = "";
        break;
      case 2:
        retVal = (this.textblockMapper.getText(TBIDs_Asc.BLOCKED));
        break;
      case 3:
        retVal = "";
        break;
      case 4:
        retVal = (this.textblockMapper.getText(TBIDs_Asc.BLOCKED));
        break;
      default:
        retVal = "";
        break;
    }
    return retVal;
  }

  private void renderDefault(final Object value)
  {
    setText(String.valueOf(value));
  }

  private void renderSegment(final Object value)
  {
    // Compares the string form, so any value whose text is "1", "2" or "3" matches. Any other
    // value, including the empty string the model returns for other key types, leaves the cell
    // without an icon.
    if (String.valueOf(value).equals("1"))
    {
      setIcon(this.iconSegFree);
    }
    else if (String.valueOf(value).equals("2"))
    {
      setIcon(this.iconSegKey);
    }
    else if (String.valueOf(value).equals("3"))
    {
      setIcon(this.iconSegUsed);
    }
  }

  private void renderArtKid(final Object value)
  {
    // Calls equals on the value itself, so a null value in this column throws a
    // NullPointerException. Key types other than these three leave the cell blank.
    if (value.equals(ArtKID.STANDARD))
    {
      setIcon(this.keyIcon);
      setToolTipText(
          this.textblockMapper.getText(TBIDs_Asc.ADDITIONAL_INFO));
    }
    else if (value.equals(ArtKID.MCC))
    {
      setIcon(this.handyIcon);
      setToolTipText(
          this.textblockMapper.getText(TBIDs_Asc.ADDITIONAL_INFO));
    }
    else if (value.equals(ArtKID.REMOTE))
    {
      setText("A/C");
      setToolTipText(
          this.textblockMapper.getText(TBIDs_Asc.ADDITIONAL_INFO));
    }
  }

  /**
   * Resolves the name relative to this class's package through getResource. A missing resource is
   * logged and null is returned, so the matching icon field stays null and setting it later shows
   * no icon.
   */
  protected ImageIcon createImageIcon(final String path)
  {
    final URL imgURL = getClass().getResource(path);

    if (imgURL != null)
    {
      return new ImageIcon(imgURL);
    }
    else
    {
      logger.error(new StringBuilder("Couldn't find file: ").append(path).toString());
    }
    return null;
  }
}
