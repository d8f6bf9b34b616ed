package com.ixtatia.ib.ui.components;

import com.teradyne.ds.gradex.presentation.SwingPresenter;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.border.Border;

/**
 * A factory for creating Swing components such as {@code JList, JRadioButton} or {@code JEditorPane}.
 * @see PureSwingComponentFactory
 */
public interface ComponentFactory {

    /**
     * Creates a {@code JList} from a {@code ListModel}.
     * @param list
     *            instance of list model.
     * @return JList
     *            The created {@code JList}.
     */
    <E> JList<E> createList(ListModel<E> list);

    /**
     * Creates a {@code JRadioButton}.
     * 
     * @return The created {@code JRadioButton}.
     */
    JRadioButton createRadioButton();

    /**
     * Creates a {@code JRadioButton} with the given label.
     * 
     * @param label
     *            The label for the radio button.
     * 
     * @return The created {@code JRadioButton}.
     */
    JRadioButton createRadioButton(String label);

    /**
     * Creates a {@code JPanel} for the browser's presentation screen.
     * 
     * @return The created {@code JPanel}.
     */
    JPanel createPresentationPane();

    /**
     * Creates an empty {@code JEditorPane}.
     * 
     * @return The created {@code JEditorPane}.
     */
    JEditorPane createEditorPane();

    /**
     * Creates a {@code JProgressBar} for a given range.
     * @param min
     *            minimum value
     * @param max
     *            maximum value
     * @return JProgressBar
     *            The created {@code JProgressBar}.
     */
    JProgressBar createProgressBar(int min, int max);

    /**
     * Creates a {@code JTable} with the given data and headers.
     * @param rowData
     *            the data for the new table
     * @param columnNames
     *            names of each column
     * @return JTable
     *            The created {@code JTable}.
     */

    JTable createTable(String[][] rowData, String[] columnNames);

    /**
     * Creates a partial empty {@code Border} for browser's navigation pane cell.

     * @param matteColor
     *            the color to use for the matte margin fill.
     * @param width
     *            the thickness of the border in pixels (number of lines drawn).
     * @param cellHeight
     *            the height of the cell in pixels.
     * @return the created {@code Border}.
     */
    Border createBrowserCellBorder(Color matteColor, int width, int cellHeight);

    /**
     * Creates the instance of the control pane for the browser's presentation modes (list view and split view).
     * 
     * @param presenter
     *            the presenter object.
     * @return the created {@code BrowserPresenterControlPane}.
     */
    BrowserPresenterControlPane createBrowserPresenterControlPane(SwingPresenter presenter);

}
