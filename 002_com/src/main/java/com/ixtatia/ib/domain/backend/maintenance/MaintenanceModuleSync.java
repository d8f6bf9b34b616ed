/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtatia.ib.domain.backend.maintenance;

class MaintenanceModuleSync {

}
