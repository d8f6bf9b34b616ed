package com.ixtatia.ib.ui.components;

import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextSmallConfiguration;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Font;

/**
 * Text area centrally available.
 */
public class IbBrowserTextArea extends BrowserTextAreaInDia {
    private static final long serialVersionUID = 7476269757105567718L;
    private static final int HEADING_FONT_INCREASE = 10;
    /**
     * The row colours are read once when the class loads and are shared by all instances.
     */
    private static final Color evenRowBackground = SwingDeliveryUI.getEvenRowBackground();
    private static final Color oddRowBackground = SwingDeliveryUI.getOddRowBackground();

    /**
     * Constructs a TextArea containing the specified text. 
     * @param textToShow Text to show
     */
    public IbBrowserTextArea(final String textToShow) {
    	super();
    	// Every constructor passes through here, so all areas start word-wrapped and read-only
    	// before any text is set.
    	init();
        setText(textToShow);
    }
    
    /**
     * Constructs a TextArea containing the specified texts. 
     * The texts will be concatenated, separate by a space.
     * @param textsToShow Text to show
     */
    public IbBrowserTextArea(final String[] textsToShow) {
    	// concatenate is static, so it can run before the delegated constructor call.
    	this(IbBrowserTextArea.concatenate(textsToShow));
    }
    
    /**
     * Constructs a TextArea containing the specified text. 
     * @param textToShow Text to show
     * @param backgroundColor Background for text area
     */
    public IbBrowserTextArea(final String textToShow, final Color backgroundColor){
    	this(textToShow);
    	setBackground(backgroundColor);
    }

    /**
     * Constructs a TextArea containing the specified texts. 
     * The texts will be concatenated, separate by a space. 
     * @param textsToShow Text to show
     * @param backgroundColor Background for text area
     */
    public IbBrowserTextArea(final String[] textsToShow, final Color backgroundColor){
    	this(IbBrowserTextArea.concatenate(textsToShow), backgroundColor);
    }

    /**
     * Constructs a TextArea containing the specified text. 
     * @param textToShow Text to show
     * @param backgroundColor Background for text area
     * @param isSmallFont Use the smaller font
     */
    public IbBrowserTextArea(final String textToShow, final Color backgroundColor, final boolean isSmallFont){
    	this(textToShow, backgroundColor);
    	if(isSmallFont) {
    		TextComponentConfigurator.configure(this).as(new TextSmallConfiguration());
    	}
    }

    /**
     * Constructs a TextArea containing the specified texts. 
     * The texts will be concatenated, separate by a space. 
     * @param textsToShow Text to show
     * @param backgroundColor Background for text area
     * @param isSmallFont Use the smaller font
     */
    public IbBrowserTextArea(final String[] textsToShow, final Color backgroundColor, final boolean isSmallFont){
    	this(IbBrowserTextArea.concatenate(textsToShow), backgroundColor, isSmallFont);
    }

    /**
     * Constructs a TextArea containing the specified text. 
     * @param textToShow Text to show
     * @param isAddLineWrap Allow line-wrapping
     */
    public IbBrowserTextArea(final String textToShow, final boolean isAddLineWrap){
    	this(textToShow);
    	// Wrapping is already on from init(). Only false changes it.
    	if(!isAddLineWrap) {
    		setLineWrap(false);
    	}
    }
    
    /**
     * Constructs a TextArea containing the specified text. 
     * @param textToShow Text to show
     * @param currentRow Row index, used for the alternating background color
     */
    public IbBrowserTextArea(final String textToShow, final int currentRow){
    	this(textToShow);
    	setAlternateBackgroundColor(currentRow);
    }

    /**
     * Constructs a TextArea containing the specified texts. 
     * The texts will be concatenated, separate by a space.
     * @param textsToShow Text to show
     * @param currentRow Row index, used for the alternating background color
     */
    public IbBrowserTextArea(final String[] textsToShow, final int currentRow){
    	this(IbBrowserTextArea.concatenate(textsToShow),currentRow);
    }
    
    /**
     * Constructs a TextArea which is nicely suited as heading for a table.
     * @param textToShow Text to show
     * @return TableHeading Text area to be used as table heading
     */
    public static IbBrowserTextArea createTableHeading(final String textToShow) {
    	// The heading colour comes from the background constructor. Wrapping is then turned off so
    	// the heading text is not wrapped.
    	IbBrowserTextArea tableHeading = new IbBrowserTextArea(textToShow, SwingDeliveryUI.getColumnHeadingBackground());
    	tableHeading.setFontBold();
        tableHeading.setLineWrap(false);
        return tableHeading;
    }
    
    private void setAlternateBackgroundColor(final int currentRow) {
    	// Even indexes, including 0, get the even colour. A negative odd index leaves remainder -1
    	// and still gets the odd colour.
    	if(currentRow%2 == 0){   
    		setBackground(evenRowBackground);	    			
    	} else {
    		setBackground(oddRowBackground);	    			
    	}
    }
    
    private void init() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
    }
    
    /**
     * Changes the font of the current text area to Bold and Red.
     */
    public void setFontAttentionText() {
        Font font = getFont();
        // deriveFont(int) replaces the whole style, so an italic font loses its italic.
        setFont(font.deriveFont(Font.BOLD));
        setForeground(Color.RED);
    }

    /**
     * Changes the font of the current text area to provided size.
     * @param size Font size to be assigned to the text area
     */
    public void setFontSize(final float size) {
        Font font = getFont();
        // A size of zero or less leaves the font unchanged.
        if (size > 0) {
            setFont(font.deriveFont(size));
        }
    }

    /**
     * Changes the font of the current text to be used as heading (bold and enlarged).
     */
    public void setFontHeading() {
        Font font = getFont();
        // Example: a 12-point font becomes 22-point bold.
        int size = font.getSize() + HEADING_FONT_INCREASE;
        font = font.deriveFont(Font.BOLD, size);
        setFont(font);
    }
    
    
    /**
     * Changes the font of the current text to be used as heading for a table.
     */
    public void setFontTableHeading() {
    	setFontBold();
    }
    
    /**
     * Changes the font of the current text to be Bold.
     */
    public void setFontBold() {
    	Font font = getFont();
    	// As with the attention text, any previous italic style is replaced by plain bold.
    	font = font.deriveFont(Font.BOLD);
    	setFont(font);
    }
    
    private static String concatenate(final String[] textsToShow) {
        StringBuffer sbText = new StringBuffer();
        // When Check.isNullOrEmpty reports the array, a fixed error text is shown instead of an
        // empty area. Null elements are appended as "null".
        if(!Check.isNullOrEmpty(textsToShow)) {
			for (int i = 0; i < textsToShow.length; i++) {
				sbText.append(textsToShow[i]);
				// Only spaces between entries are added, so {"a","b","c"} gives "a b c" with no
				// trailing space.
				if (i < textsToShow.length - 1) {
					sbText.append(" ");
				}
			}
		} else {
		    sbText.append("ERROR: NO TEXT AVAILABLE");
		}
		return sbText.toString();
    }
}
