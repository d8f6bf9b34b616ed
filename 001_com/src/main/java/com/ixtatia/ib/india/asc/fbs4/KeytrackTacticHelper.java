/*
 * Builds the Swing table that lists key records and makes two of its columns answer clicks with
 * information dialogs. addTable picks the visible columns from the first record, wraps the list in
 * a KeytrackTableModel, installs the cell renderers and a mouse listener, then sizes the header.
 * The listener reads the shared datamodel by row index and pulls its texts from textblockMapper,
 * so the list order must match the table rows. Dialogs open over controlPane.
 */
package com.ixtatia.ib.india.asc.fbs4;

import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackBooleanTableCellRenderer;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTable;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTableCellRenderer;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTableColumns;
import com.ixtatia.ib.india.asc.fbs4.keycomponents.KeytrackTableModel;
import com.ixtatia.ib.india.asc.fbs4.textblock.TextBlockMapper;
import com.google.common.collect.ImmutableList;
import com.teradyne.ds.gradex.presentation.controls.BrowserOptionPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class for showing the table
 */
public class KeytrackTacticHelper {
	/**
	 * Passed to the table model and read again by the click handlers by row index, so a row number
	 * is used directly as a list position.
	 */
	List<FbsData> datamodel;
	/**
	 * Stays null until addTable runs and is replaced by each later call.
	 */
	KeytrackTableModel tableModel;

	private KeytrackTacticSwingPresenter presenter;

	private TextBlockMapper textblockMapper;

	private BrowserPresenterControlPaneInDia controlPane;

	private KeytrackTable table;

	private Logger logger = LogManager.getLogger(KeytrackTacticHelper.class);

	public KeytrackTacticHelper(List<FbsData> datamodel, KeytrackTacticSwingPresenter presenter, TextBlockMapper textblockMapper, BrowserPresenterControlPaneInDia controlPane, KeytrackTable table){
		logger.info("KeytrackTacticHelper class constructor call");
		this.datamodel = datamodel;
		this.presenter= presenter;
		this.textblockMapper= textblockMapper;
		this.controlPane = controlPane;
		this.table = table;
	}



	/**
	 * Columns come out in a fixed order: key, optional ArtKID, the two state columns, the three
	 * optional segment columns, then the optional selection column. With all flags false there are
	 * 3 columns; with all true there are 8.
	 */
	private List<KeytrackTableColumns> buildColumns(boolean showSegmentColumns, boolean showArtKIDColumn, boolean showSelectionColumn){
		ImmutableList.Builder<KeytrackTableColumns> builder = ImmutableList.builder();
		builder.add(KeytrackTableColumns.KEY_COL);
		if (showArtKIDColumn){
			builder.add(KeytrackTableColumns.ARTKID_COL);
		}
		builder.add(KeytrackTableColumns.STATE_WORKSHOP_COL);
		builder.add(KeytrackTableColumns.STATE_TELEMATICS_COL);
		if (showSegmentColumns){
			logger.info(new StringBuilder("showSegmentColumns").append(showSegmentColumns).toString());
			builder.add(KeytrackTableColumns.SEG1_COL);
			builder.add(KeytrackTableColumns.SEG2_COL);
			builder.add(KeytrackTableColumns.SEG3_COL);
		}
		if (showSelectionColumn){
			builder.add(KeytrackTableColumns.SELECTION_COL);
		}
		return builder.build();
	}



	KeytrackTable addTable(){
		// Only the first record decides which columns appear, so the list must not be empty
		// (get(0) throws on an empty list), and the other records are shown with the same column
		// set. For example, a first record with only segment 2 set still shows all three segment
		// columns.
		boolean showSegmentColumns = datamodel.get(0).getSegment1() != null || datamodel.get(0).getSegment2() != null || datamodel.get(0).getSegment3() != null;
		boolean showArtKIDColumn = datamodel.get(0).getArtKID() != ArtKID.MISSING;
		boolean showSelectionColumn = datamodel.get(0).getSelection() != null;
		// Declared final so the anonymous listener can capture it; the listener maps a column
		// index back to its enum value through this list.
		final List<KeytrackTableColumns> columns = buildColumns(showSegmentColumns, showArtKIDColumn, showSelectionColumn);
		tableModel = new KeytrackTableModel( columns,datamodel, presenter );
		KeytrackTable table = new KeytrackTable(  );
		table.setName("fbs4KeytrackTable");
		table.setModel(  tableModel, false );

		// Cells in general use a renderer that knows the column layout and the text mapper, while
		// Boolean cells use their own renderer.
		table.setDefaultRenderer(Object.class, new KeytrackTableCellRenderer( columns, textblockMapper));

		table.setDefaultRenderer(Boolean.class, new KeytrackBooleanTableCellRenderer( ));
		// With single selection, getSelectedRow in the listener points at the one record that was
		// clicked.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				final JTable target = (JTable) e.getSource();
				final int row = target.getSelectedRow();
				final int column = target.getSelectedColumn();
				// Skips a click when no column is selected, since getSelectedColumn then returns
				// -1.
				if ( (column >= 0) && (column < columns.size()) ){
					// Only the telematics state column and the ArtKID column react; clicks on any
					// other column do nothing.
					switch( columns.get(column)){
						case STATE_TELEMATICS_COL:
							handleStateColumnClicks(row);
							break;
						case ARTKID_COL:
							handleArtKIDColumnClicks(row);
							break;
						default:
							break;
					}

				}
			}


			// MCC shows three text parts, REMOTE two, STANDARD one; any other value shows no
			// dialog. Every text is looked up by number with a literal text passed alongside it.
			private void handleArtKIDColumnClicks(int row) {
				ArtKID artKID = datamodel.get(row).getArtKID();

				String dialogTitle = textblockMapper.getText(7780, "Information");

				switch(artKID){
					case MCC: {
						String mccMessage1 = textblockMapper.getText(86482, "Zugangs- und Fahrberechtigung über Smartphone.");
						String mccMessage2 = textblockMapper.getText(86485, "Das Smartphone kann als Fahrzeugschlüssel verwendet werden.");
						String mccMessage3 = textblockMapper.getText(86483, "Die Freischaltung erfolgt über die Dienstezentrale.");
						showInformationDialog(dialogTitle, mccMessage1, mccMessage2, mccMessage3);
						break;
					}
					case REMOTE: {
						String remoteMessage1 = textblockMapper.getText(86487, "Die Klimaanlage des Fahrzeugs kann durch ein Smartphone aktiviert und deaktiviert werden.");
						String remoteMessage2 = textblockMapper.getText(86483, "Die Freischaltung erfolgt über die Dienstezentrale.");
						showInformationDialog(dialogTitle, remoteMessage1, remoteMessage2);
						break;
					}
					case STANDARD: {
						String standardMessage = textblockMapper.getText(86484, "Zugangs- und Fahrberechtigung über Fahrzeugschlüssel.");
						showInformationDialog(dialogTitle, standardMessage);
						break;
					}
					default:
						break;
				}
			}


			// POLIZEI_GESPERRT and R4C_LOCKED both show the same two-part message; every other
			// value shows nothing. The texts are fetched before the switch, even when no dialog
			// follows.
			private void handleStateColumnClicks(int row) {
				MietKZ mietKZ = datamodel.get(row).getMietKz();

				String dialogTitle = textblockMapper.getText(7780, "Information");
				String part1 = textblockMapper.getText(86486, "Der Fahrzeugschlüssel ist durch die Dienstezentrale gesperrt.");
				String part2 = textblockMapper.getText(86663, "Bitte die Dienstezentrale kontaktieren.");
				switch(mietKZ){
					case POLIZEI_GESPERRT:
						showInformationDialog(dialogTitle, part1, part2);
						break;
					case R4C_LOCKED:
						showInformationDialog(dialogTitle, part1, part2);
						break;
					default:
						break;

				}

			}

			// Joins the parts with single spaces. For parts "A" and "B" the builder holds "A B ",
			// and removing its last character leaves "A B".
			private void showInformationDialog(String title, String... parts) {
				StringBuilder informationMessage = new StringBuilder(256);
				for (String part : parts) {
					informationMessage.append(part).append(" ");
				}
				// drop the trailing separator
				informationMessage.delete(informationMessage.length()-1,informationMessage.length());
				BrowserOptionPane.showMessageDialog( controlPane, informationMessage.toString(), title, JOptionPane.INFORMATION_MESSAGE);
			}
		});

		// set and adjust size of header
		table.getTableHeader().setDefaultRenderer(new KeytrackTacticSwingPresenter.MyTableHeaderRenderer());
		// Fixes the header at the total width of all columns and a height of 16 pixels. This runs
		// after the model is set, so the width covers the columns chosen above.
		table.getTableHeader().setMaximumSize(new Dimension(table.getColumnModel().getTotalColumnWidth(),16));
		table.getTableHeader().setMinimumSize(new Dimension(table.getColumnModel().getTotalColumnWidth(),16));

		// Returns the newly built local table, not the table field passed to the constructor.
		return table;
	}

}
