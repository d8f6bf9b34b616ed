/*
 * Builds a symptom flash Context by wiring in a shorttest access over the given tool, a thes text
 * reader loaded from the configured CSV file, the registered user information service, a vehicle
 * data collector and the caller's logger. Each call creates fresh instances, except the user
 * information service, which comes from the shared ServiceRegistry.
 */
package com.ixtatia.ib.india.vp.sympflash.symptomvp.impl;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.textblocks.TextBlockMapper;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.sympflash.Context;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ShortTestAccess;
import com.ixtatia.ib.updatecalculation.vp.sympflash.ThesTextAccess;
import com.ixtatia.ib.updatecalculation.vp.sympflash.VehicleDataCollector;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;

import java.io.File;
import java.io.IOException;

public final class IndiaContextFactory {

    private IndiaContextFactory() {
        // Intended
    }

    /**
     * @return a new <strong>non</strong> singleton instance of this factory
     */
    public static IndiaContextFactory getInstance() {
        return new IndiaContextFactory();
    }

    /**
     * Create new SymptomFlashContext with all needed instances wired into it.
     * @throws IOException if the thes text file cannot be read
     */
    public Context createContext(ShortTestTool shortTest, AquaLoggerInterface aqua) throws IOException {
        // The thes text file is read during this call, so an unreadable file aborts context
        // creation with IOException before any Context exists.
        return new Context(getShortTestToolAccess(shortTest), createThesTextAccess(), getUserInfoAccess(),
                createVehicleDataCollector(), aqua);
    }

    private ShortTestAccess getShortTestToolAccess(ShortTestTool shortTestTool) {
        return new IndiaShortTestAccess(shortTestTool);
    }

    private ThesTextAccess createThesTextAccess() throws IOException {
        // The file location comes from SystemDataHelper and is turned into an absolute path before
        // the reader is built from it.
        String thesTextCsvPath = SystemDataHelper.getThesTextCsv().getAbsolutePath();
        return new ThesTextFileAccessBuilder(new File(thesTextCsvPath), new TextBlockMapper()).build();
    }

    private UserInformationServiceAccess getUserInfoAccess() {
        // Looked up from the registry on every context creation rather than cached in the factory.
        return ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
    }

    private VehicleDataCollector createVehicleDataCollector() {
        return new IndiaVehicleDataCollector();
    }

}
