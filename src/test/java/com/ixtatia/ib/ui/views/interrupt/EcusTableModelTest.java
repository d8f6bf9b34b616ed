package com.ixtatia.ib.ui.views.interrupt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The interrupt information table: one column with the names of the ECUs removed from the schedule.
 */
class EcusTableModelTest {

    @Test
    void listsTheEcuNamesUnderTheEcuHeader() {
        ITextBlockMapper nameMapper = (ITextBlockMapper) Proxy.newProxyInstance(
                ITextBlockMapper.class.getClassLoader(), new Class<?>[] { ITextBlockMapper.class },
                (proxy, method, args) -> String.valueOf(args[0]));
        EcusTableModel model = new EcusTableModel(List.of("ME", "EGS"), nameMapper);

        assertEquals(1, model.getColumnCount());
        assertEquals(TBIDs.ECU.toString(), model.getColumnName(EcusTableModel.ECU_INDEX));
        assertEquals(2, model.getRowCount());
        assertEquals("EGS", model.getValueAt(1, EcusTableModel.ECU_INDEX));
        assertThrows(IllegalStateException.class, () -> model.getValueAt(0, 1));
    }
}
