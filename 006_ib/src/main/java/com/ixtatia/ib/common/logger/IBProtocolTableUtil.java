/*
 * Formats rows of string cells either as an HTML table or as a plain-text table with aligned
 * columns. The text version first scans every row for each column's widest value, then pads each
 * cell to that width.
 */
package com.ixtatia.ib.common.logger;

import com.ixtatia.ib.common.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class IBProtocolTableUtil {
	private static final String NEWLINE = "\n";

	private IBProtocolTableUtil() {
		// empty on purpose
	}
	
	static String buildHtmlTableString(List<String[]> tableContent) {
		StringBuilder builder = new StringBuilder();

		builder.append("<table border=0 cellpadding=2>");
		// The first cell is opened before the loop and each row ends by opening the next, so the
		// output always ends with an empty row: for [[a, b]] it is a, &nbsp;&nbsp;, a cell break,
		// b, then one empty row.
		builder.append("<tr><td valign=\"top\">");

		for (String[] row : tableContent) {
			// Null and zero-length rows are skipped, so they add no table row.
			if (row == null || row.length == 0) {
				// ignore this empty row
				continue;
			}

			builder.append(row[0]);
			for (int columnIndex = 1; columnIndex < row.length; columnIndex++) {
				builder.append("&nbsp;&nbsp;");
				builder.append("</td><td valign=\"top\">");
				builder.append(row[columnIndex]);
			}
			builder.append("</td></tr><tr><td valign=\"top\">");
		}
		builder.append("</td></tr></table>");

		return builder.toString();
	}
	
	static String buildTextTableString(List<String[]> tableContent) {
		// Example: rows [ab, x] and [c, yyy] give widths [2, 3], so the first row prints as ab,
		// two spaces, x, two pad spaces and two more spaces.
		List<Integer> columnWidths = calculateColumnWidths(tableContent);
		StringBuilder builder = new StringBuilder();
		builder.append("\n");
		for (String[] row : tableContent) {
			appendRow(builder, columnWidths, row);
			builder.append(NEWLINE);
		}

		return builder.toString();
	}

	private static void appendRow(StringBuilder builder, List<Integer> columnWidths, String[] row) {
		for (int i = 0; i < row.length; i++) {
			String columnValue = StringUtils.safeToString(row[i]);
			// The widths were computed over these same rows, so every column index i exists in
			// columnWidths.
			builder.append(extendBySpaces(columnValue, columnWidths.get(i)));
			builder.append("  "); // column separator
		}
	}

	private static String extendBySpaces(String columnValue, int columnWidth) {
		// The pad count is never negative, because the width is the largest length in this column,
		// measured through the same safeToString.
		return columnValue + StringUtils.repeatString(" ", columnWidth - columnValue.length());
	}

	private static List<Integer> calculateColumnWidths(List<String[]> tableContent) {
		List<Integer> columnWidths = new ArrayList<>();
		for (String[] row : tableContent) {
			calculateColumnWidthsPerRow(columnWidths, row);
		}

		return columnWidths;
	}

	private static void calculateColumnWidthsPerRow(List<Integer> columnWidths, String[] row) {
		for (int columnIndex = 0; columnIndex < row.length; columnIndex++) {
			int currentColWidth = StringUtils.safeToString(row[columnIndex]).length();
			// The list grows whenever a row has more columns than any earlier row.
			if (columnIndex >= columnWidths.size()) {
				columnWidths.add(currentColWidth);
			} else {
				int oldColWidth = columnWidths.get(columnIndex);
				if (currentColWidth > oldColWidth) {
					columnWidths.set(columnIndex, currentColWidth);
				}
			}
		}
	}
}
