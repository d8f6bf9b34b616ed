/*
 * Lists the reasons an ECU entry is created or loaded, and gives each one three fixed flags read
 * through getters: whether it is in IB scope, whether initialization is required, and whether
 * CEBAS methods apply.
 */
package com.ixtatia.ib.common.manager;

public enum CreationPurpose {

    /**
     * These first seven purposes set all three flags to false.
     */
    CREATED_ECU(false, false, false),
    ADDED_DATA_INTERFACES(false, false, false),
    REGISTERED(false, false, false),
    LOADING_NEW_PING_DETECETED_ECU(false, false, false),
    LOADING_VEHICLE_MASTER_VEHICLE(false, false, false),
    LOADING_FOR_CEBAS_FCT_SEC_OC_IB(false, false, false),
    LOADING_FOR_CEBAS_FCT_CERT_REPLACEMENT(false, false, false),

    /**
     * These loading purposes are in scope and require initialization; of them, only the coding
     * dependency and the two dynamic VP dependencies also enable CEBAS.
     */
    LOADING_INITIAL_ENTRY_MASTER_ECU(true, true, false),
    LOADING_STATIC_PROG_DEPENDENCY(true, true, false),
    LOADING_STATIC_CODING_DEPENDENCY(true, true, true),
    LOADING_DYNAMIC_VP_ONLINE_DEPENDENCY(true, true, true),
    LOADING_DYNAMIC_VP_OFFLINE_DEPENDENCY(true, true, true),
    LOADING_EXCHANGED_MASTER_ECU(true, true, false),
    LOADING_ALL_VEHICLE_PING_ECUS_FOR_MBOS(true, true, false),
    LOADING_PING_ECUS_FOR_CODEALL(true, true, false),
    /**
     * This is the only purpose that requires initialization and CEBAS while staying out of IB
     * scope.
     */
    LOADING_CLEAR_DTC_ECU(false, true, true);

    private final boolean isInIbScope;
    private final boolean isInitRequired;
    private final boolean useCebas;

    private CreationPurpose(boolean isInIbScope, boolean isInitRequired, boolean useCebas) {
        this.isInIbScope = isInIbScope;
        this.isInitRequired = isInitRequired;
        this.useCebas = useCebas;
    }

    public boolean isInitRequired() {
        return isInitRequired;
    }

    public boolean isInIbScope() {
        return isInIbScope;
    }

    /**
     * The getter name differs from the field it returns, useCebas.
     */
    public boolean isUseCebasMethods() {
        return useCebas;
    }
}
