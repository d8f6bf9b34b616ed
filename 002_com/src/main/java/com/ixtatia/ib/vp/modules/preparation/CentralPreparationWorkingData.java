package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.rds.RdsCatalogueInfoLogger;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.util.copy.JavaCopyModule;

import java.util.Set;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Working data shared during the pre-VP preparation.
 */
@Getter
class CentralPreparationWorkingData {

    private final FinLogProvider finLogProvider;
    private final IVehicleData vehicleData;
    private final FdokData fdokData;
    private final String title;
    private final PreVpPreparationEcuContext ecuContext;
    private final VpSpecialHandlingProperties vpSpecialHandlingProperties;
    /**
     * For this boolean field Lombok names the getter isSofting().
     */
    private final boolean isSofting;
    /**
     * Stored by reference, so the caller's set and this object share any later changes.
     */
    private final Set<String> loadedFlashKeys;
    @Getter(AccessLevel.NONE)
    private final RdsCatalogueInfoLogger rdsCatalogueInfoLogger;

    /**
     * The only mutable field; it stays null until the setter is called, since the constructor
     * leaves it unset.
     */
    @Setter
    private VpResultContainer vpResultContainer;
    private final JavaCopyModule javaCopyModule;

  /**
   * Create context with required data.
   * @param title              description of VP.
   * @param ecuContext         Context holding information of currently selected ECUs.
   * @param vpProcessModel     Provider for FIN log information.
   * @param vehicleData        Current vehicle information.
   * @param fdokData           FDOK data.
   * @param loadedFlashKeys    Keys of already loaded data containers.
   * @param isSofting          flag to specify that the copy module is used for softing purpose.
   * @param javaCopyModule java copy module
   */
    CentralPreparationWorkingData(String title,
            PreVpPreparationEcuContext ecuContext,
            FinLogProvider vpProcessModel,
            IVehicleData vehicleData,
            FdokData fdokData,
            VpSpecialHandlingProperties vpSpecialHandlingProperties,
            Set<String> loadedFlashKeys,
            boolean isSofting,
            RdsCatalogueInfoLogger rdsCatalogueInfoLogger, JavaCopyModule javaCopyModule) {

        this.title = title;
        this.ecuContext = ecuContext;
        // The vpProcessModel argument is kept as the FIN log provider.
        this.finLogProvider = vpProcessModel;
        this.vehicleData = vehicleData;
        this.fdokData = fdokData;
        this.vpSpecialHandlingProperties = vpSpecialHandlingProperties;
        this.loadedFlashKeys = loadedFlashKeys;
        this.javaCopyModule = javaCopyModule;
        this.isSofting = isSofting;
        this.rdsCatalogueInfoLogger = rdsCatalogueInfoLogger;
    }

    /**
     * Replaces the getter Lombok would generate, which is suppressed on the field.
     */
    public RdsCatalogueInfoLogger getRdsCatalogInfoToAquaLogger() {
        return rdsCatalogueInfoLogger;
    }
}
