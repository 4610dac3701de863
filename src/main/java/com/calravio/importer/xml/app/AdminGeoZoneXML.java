package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminGeoZone;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminGeoZone table
 */
@XmlRootElement(name = "AdminGeoZoneXML")
public class AdminGeoZoneXML
{
    /**
     * One entry per geoZones element, in file order; left null when the file contains none.
     */
    private AdminGeoZone[] geoZones;

    /**
     * @return the geoZones
     */
    public AdminGeoZone[] getGeoZones()
    {
        return geoZones;
    }

    /**
     * @param geoZones
     *            the geoZones to set
     */
    public void setGeoZones(AdminGeoZone[] geoZones)
    {
        this.geoZones = geoZones;
    }

}
