// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminZonesToGeoZones record: a zone of a geo zone as
 * sub_zones.xml carries it, with the same members as AdminSubZone.
 * A plain JavaBean that JAXB binds.
 */
public class AdminZonesToGeoZones extends AdminSubZone {

    private static final long serialVersionUID = 1L;
}
