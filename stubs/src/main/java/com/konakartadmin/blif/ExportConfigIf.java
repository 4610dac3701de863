// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.blif;

import com.calravio.app.KKException;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.appif.KKAdminIf;

import java.io.File;

/**
 * Stand-in for the admin engine's ExportConfigIf: what an export reads from its configuration.
 */
public interface ExportConfigIf {

    /**
     * @return the flags that choose the sections
     */
    XmlIoDataConfig getData();

    /**
     * @return the admin engine
     */
    KKAdminIf getEng();

    /**
     * @return the session id from login
     */
    String getSessionId();

    /**
     * @return the directory the files are written under
     */
    File getRootDir();

    /**
     * @return the store exported from
     */
    String getStoreId();

    /**
     * Checks the configuration before an export.
     * 
     * @throws KKException
     * @throws KKAdminException
     */
    void validate() throws KKException, KKAdminException;
}
