// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the admin engine's AdminSubZone record: a zone of a geo zone, keyed by its
 * associationId.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminSubZone implements Serializable {

    private static final long serialVersionUID = 1L;

    private int associationId;
    private Date dateAdded;
    private int geoZoneId;
    private Date lastModified;
    private int zoneCountryId;
    private int zoneId;

    /**
     * @return the associationId
     */
    public int getAssociationId() {
        return associationId;
    }

    /**
     * @param associationId
     *            the associationId to set
     */
    public void setAssociationId(int associationId) {
        this.associationId = associationId;
    }

    /**
     * @return the dateAdded
     */
    public Date getDateAdded() {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            the dateAdded to set
     */
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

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

    /**
     * @return the lastModified
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return the zoneCountryId
     */
    public int getZoneCountryId() {
        return zoneCountryId;
    }

    /**
     * @param zoneCountryId
     *            the zoneCountryId to set
     */
    public void setZoneCountryId(int zoneCountryId) {
        this.zoneCountryId = zoneCountryId;
    }

    /**
     * @return the zoneId
     */
    public int getZoneId() {
        return zoneId;
    }

    /**
     * @param zoneId
     *            the zoneId to set
     */
    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
}
