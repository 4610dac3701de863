package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminZone;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminZone table
 */
@XmlRootElement(name = "AdminZoneXML")
public class AdminZoneXML
{
    private AdminZone[] zones;

    /**
     * @return the zones
     */
    public AdminZone[] getZones()
    {
        // Returns the stored array itself; it is null when no zones elements were read.
        return zones;
    }

    /**
     * @param zones
     *            the zones to set
     */
    public void setZones(AdminZone[] zones)
    {
        this.zones = zones;
    }

}
