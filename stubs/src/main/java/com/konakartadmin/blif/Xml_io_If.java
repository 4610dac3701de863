// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.blif;

import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.appif.KKAdminIf;

/**
 * Stand-in for the admin engine's Xml_io_If: the two ways other programs call the XML import and
 * export.
 */
public interface Xml_io_If {

    /**
     * Imports or exports with an engine that it creates and logs in to.
     * 
     * @return 0 if all OK
     * @throws Exception
     */
    int do_io(String emptyDBFile, String bootstrapFile, int direction, String xmlFileRoot, String kkPropsFile,
            String userName, String password, boolean useSOAP, String webServiceUrl, String storeId, int engineMode,
            boolean customersShared, boolean productsShared, boolean categoriesShared, XmlIoDataConfig dc,
            boolean debug) throws Exception;

    /**
     * Imports or exports with an engine and session that the caller already has.
     * 
     * @return 0 if all OK
     * @throws Exception
     */
    int do_io(String sessionId, KKAdminIf eng, String emptyDBFile, String bootstrapFile, int direction,
            String xmlFileRoot, String kkPropsFile, String storeId, XmlIoDataConfig dc, boolean debug)
            throws Exception;
}
