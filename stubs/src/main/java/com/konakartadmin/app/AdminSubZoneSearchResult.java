// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminSubZoneSearchResult: the AdminSubZone records that a read
 * returned.
 */
public class AdminSubZoneSearchResult {

    private AdminSubZone[] subZones;

    /**
     * @param subZones
     *            the records read, never null
     */
    public AdminSubZoneSearchResult(AdminSubZone[] subZones) {
        this.subZones = subZones;
    }

    /**
     * @return the subZones
     */
    public AdminSubZone[] getSubZones() {
        return subZones;
    }
}
