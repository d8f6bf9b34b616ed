package com.ixtatia.ib.india.doip;

/**
 * Possible usecases for DoIP activation
 * <p>
 * The ordinal is used to look up a usecase by its integer value.
 */
public enum DoipUseCase {
    /**
     * activates Ethernet switch from Can to Ethernet
     */
    ETHERNET_ACTIVATION("activates Ethernet switch from Can to Ethernet"),
    /**
     * deactivates Ethernet switch from Ethernet to Can
     */
    ETHERNET_DEACTIVATION("deactivates Ethernet switch from Ethernet to Can");

    private final String name;

    DoipUseCase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps an ordinal to its constant, so reordering the constants changes the mapping. A null or
     * out-of-range value throws instead of returning null.
     */
    public static DoipUseCase getUseCaseByInteger(Integer useCase) {
        DoipUseCase[] usecases = values();
        return usecases[useCase];
    }
}
