package com.ixtatia.ib.ui.views.flashprogramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * The parallel flashing table: one row per ECU, the header texts and the cells in the same column order.
 */
class ParaFlashEcusTableModelTest {

    private static ParaFlashEcusTableEntry entry(String ecuName) {
        return new ParaFlashEcusTableEntry(ecuName, new JTextArea("step"), new JTextArea("partnumber"),
                new JTextArea("single"), new JTextArea("overall"));
    }

    @Test
    void columnsShowHeaderAndCellOfTheSameKind() {
        // answers every text request with the name of the text block
        ITextBlockMapper nameMapper = (ITextBlockMapper) Proxy.newProxyInstance(
                ITextBlockMapper.class.getClassLoader(), new Class<?>[] { ITextBlockMapper.class },
                (proxy, method, args) -> String.valueOf(args[0]));
        List<ParaFlashEcusTableEntry> entries = new ArrayList<>(List.of(entry("ME"), entry("EGS")));
        ParaFlashEcusTableModel model = new ParaFlashEcusTableModel(entries, nameMapper);

        assertEquals(5, model.getColumnCount());
        assertEquals(TBIDs.ECU.toString(), model.getColumnName(ParaFlashEcusTableModel.ECU_INDEX));
        assertEquals("EGS", model.getValueAt(1, ParaFlashEcusTableModel.ECU_INDEX));
        assertEquals(TBIDs.PARAFLASH_PROGRAMMING.toString(), model.getColumnName(ParaFlashEcusTableModel.PROGRAMMING_INDEX));
        assertSame(entries.get(1).getSwStep(), model.getValueAt(1, ParaFlashEcusTableModel.PROGRAMMING_INDEX));
        assertEquals(TBIDs.PARAFLASH_PARTNUMBER.toString(), model.getColumnName(ParaFlashEcusTableModel.PARTNUMBER_INDEX));
        assertSame(entries.get(1).getSwPartnumber(), model.getValueAt(1, ParaFlashEcusTableModel.PARTNUMBER_INDEX));
        assertEquals(TBIDs.PARAFLASH_STATE_OF_SW.toString(), model.getColumnName(ParaFlashEcusTableModel.STATE_OF_SW_INDEX));
        assertSame(entries.get(1).getSingleEcuSwProgress(), model.getValueAt(1, ParaFlashEcusTableModel.STATE_OF_SW_INDEX));
        assertEquals(TBIDs.PARAFLASH_OVERALL_PROGRESS.toString(), model.getColumnName(ParaFlashEcusTableModel.OVERALL_PROGRESS_INDEX));
        assertSame(entries.get(1).getAllOverEcuSwProgress(), model.getValueAt(1, ParaFlashEcusTableModel.OVERALL_PROGRESS_INDEX));
        assertThrows(IllegalStateException.class, () -> model.getValueAt(0, 5));

        // the rows follow the list the view fills
        entries.add(entry("ESP"));
        assertEquals(3, model.getRowCount());
    }
}
