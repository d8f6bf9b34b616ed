package com.ixtatia.ib.domain.backend.maintenance.data;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.MaintenanceResponse.MaintenanceInformation;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data model of the maintenance data.
 */
public class MaintenanceDataModel extends AbstractDataModel {

    /**
     * Property to receive changes of new maintenance data.
     */
    public static final String NEW_DATA_PROPERTY = "maintenanceData";
    /**
     * Maps maintenance ID to its read flag as of the last refresh. Later setRead calls on list
     * entries do not change it until the next refresh. For duplicate IDs, the last entry wins.
     */
    private final Map<String, Boolean> initialReadState = Maps.newHashMap();
    private List<MaintenanceInformation> maintenanceData;

    /**
     * Get the list of {@link IMaintenanceInformation}.
     * 
     * @return The list.
     */
    public List<MaintenanceInformation> getMaintenanceData() {
        // Lazily created, so this getter never returns null.
        if (maintenanceData == null) {
            maintenanceData = Lists.newArrayList();
        }
        return maintenanceData;
    }

    /**
     * Set the list of {@link IMaintenanceInformation}.
     * 
     * @param maintenanceData The list.
     */
    public void setMaintenanceData(List<MaintenanceInformation> maintenanceData) {
        // The old list is copied before the replacement so its read flags can still be looked up
        // and sent as the old event value.
        List<MaintenanceInformation> oldData = new ArrayList<>(getMaintenanceData());
        // Null becomes an empty list; a non-null list is kept by reference.
        this.maintenanceData = maintenanceData == null ? Lists.newArrayList() : maintenanceData;
        // The snapshot is taken before read flags are copied over, so it holds the incoming flags.
        // False here because a single event is fired below.
        this.refreshInitialReadState(false);
        this.maintenanceData.forEach(maintenanceInfo -> transferReadState(maintenanceInfo, oldData));

        firePropertyChange(NEW_DATA_PROPERTY, oldData, this.maintenanceData);
    }

    /**
     * Transfer the read state for the given maintenance information.
     * 
     * @param maintenanceInfo The information.
     * @param oldData The old data.
     */
    private void transferReadState(MaintenanceInformation maintenanceInfo,
            List<MaintenanceInformation> oldData) {
        for (MaintenanceInformation oldMaintenanceData : oldData) {
            // First matching old entry wins. New entries without a match keep their own flag. A
            // null ID on an old entry throws.
            if (oldMaintenanceData.getMaintenanceId().equals(maintenanceInfo.getMaintenanceId())) {
                maintenanceInfo.setRead(oldMaintenanceData.isRead());
                break;
            }
        }
    }

    /**
     * Cache the status of isRead() from list elements.
     * 
     * @param fireNewData boolean flag to indicate cause of property change event
     */
    public void refreshInitialReadState(boolean fireNewData) {
        initialReadState.clear();
        // Iterates the field directly, so the list must have been set or fetched through the
        // getter first.
        for (MaintenanceInformation data : maintenanceData) {
            initialReadState.put(data.getMaintenanceId(), data.isRead());
        }
        if (fireNewData) {
            // The null old value marks a refresh of the same list rather than a new list.
            firePropertyChange(NEW_DATA_PROPERTY, null, maintenanceData);
        }
    }

    /**
     * The initial 'isRead' status.
     * 
     * @return init state
     */
    public Map<String, Boolean> getInitialReadState() {
        // Returns the live map, which is cleared and refilled on each refresh.
        return initialReadState;
    }

}
