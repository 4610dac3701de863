// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;

/**
 * Stand-in for the admin engine's AdminGeoZone record: a geo zone, keyed by its geoZoneId.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminGeoZone implements Serializable {

    private static final long serialVersionUID = 1L;

    private int geoZoneId;

    /**
     * @return the geoZoneId
     */
    public int getGeoZoneId() {
        return geoZoneId;
    }

    /**
     * @param geoZoneId
     *            the geoZoneId to set
     */
    public void setGeoZoneId(int geoZoneId) {
        this.geoZoneId = geoZoneId;
    }

    @Override
    public String toString() {
        return "AdminGeoZone: geoZoneId=" + geoZoneId;
    }
}
