package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminZonesToGeoZones;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminZonesToGeoZones table
 */
@XmlRootElement(name = "AdminZonesToGeoZonesXML")
public class AdminZonesToGeoZonesXML
{
    /**
     * Entries are AdminZonesToGeoZones objects, one per zonesToGeoZones element; the array stays
     * null when the file holds none.
     */
    private AdminZonesToGeoZones[] zonesToGeoZones;

    /**
     * @return the zonesToGeoZones
     */
    public AdminZonesToGeoZones[] getZonesToGeoZones()
    {
        return zonesToGeoZones;
    }

    /**
     * @param zonesToGeoZones
     *            the zonesToGeoZones to set
     */
    public void setZonesToGeoZones(AdminZonesToGeoZones[] zonesToGeoZones)
    {
        this.zonesToGeoZones = zonesToGeoZones;
    }

}
