// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminConfigurationGroup record: a configuration group, keyed by
 * its id.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminConfigurationGroup extends AdminRecord {

    private static final long serialVersionUID = 1L;
}
