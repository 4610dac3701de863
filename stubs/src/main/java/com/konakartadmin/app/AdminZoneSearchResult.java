// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminZoneSearchResult: the AdminZone records that a read
 * returned.
 */
public class AdminZoneSearchResult {

    private AdminZone[] zones;

    /**
     * @param zones
     *            the records read, never null
     */
    public AdminZoneSearchResult(AdminZone[] zones) {
        this.zones = zones;
    }

    /**
     * @return the zones
     */
    public AdminZone[] getZones() {
        return zones;
    }
}
