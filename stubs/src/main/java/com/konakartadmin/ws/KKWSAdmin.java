// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.ws;

import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.bl.KKAdmin;

/**
 * Stand-in for the admin engine's web-service client, KKWSAdmin. No web service is called: it is
 * the same engine as KKAdmin, over the same database, and keeps the endpoint that it is given.
 */
public class KKWSAdmin extends KKAdmin {

    private String endpoint;

    /**
     * @param engConf
     * @throws KKAdminException
     *             when the properties file or the database can't be read
     */
    public KKWSAdmin(AdminEngineConfig engConf) throws KKAdminException {
        super(engConf);
    }

    /**
     * Keeps the endpoint URL; no call is made to it.
     */
    @Override
    public void setEndpoint(String url) throws KKAdminException {
        this.endpoint = url;
        if (log.isInfoEnabled()) {
            log.info("Web service endpoint set to " + endpoint);
        }
    }
}
