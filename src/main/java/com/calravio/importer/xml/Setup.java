/*
 * Builds a logged-in admin engine for the XML import/export tool and wraps the engine and its
 * login session id in a BaseConfig. The engine is either a SOAP web-service client or an
 * in-process engine. The class also turns a properties file name into a full path, which the
 * import path uses before it runs SQL files against the database.
 */
package com.calravio.importer.xml;

import com.calravio.app.KKException;
import com.calravio.util.PropertyFileFinder;
import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.appif.KKAdminIf;
import com.konakartadmin.bl.KKAdmin;
import com.konakartadmin.ws.KKWSAdmin;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets up the admin engine
 */
public class Setup {
    
    /**
     * Log for this class
     */
    protected static Log log = LogFactory.getLog(Setup.class);

    /**
     * Sets up the KKAdmin engine and returns an object that allows it to be accessed
     * 
     * @param userName
     * @param password
     * @param adEngConf
     * @return
     * @throws Exception
     */
    public BaseConfig init(String userName, String password, boolean useSOAPService, String webServiceUrl, 
            AdminEngineConfig adEngConf, XmlIoDataConfig dc) throws Exception {
        // Setup the KKAdminEngine
        return setupEngine(userName, password, useSOAPService, webServiceUrl, adEngConf);
    }

    /**
     * When SOAP is chosen without a parseable endpoint, this fails before any login, so no engine
     * is created for a bad URL. The returned BaseConfig holds only the engine and session id. Its
     * getStoreId then falls back to the engine config's store id, and defaultLanguageId stays -1
     * until validate is called.
     */
    private BaseConfig setupEngine(String userName, String password, boolean useSOAPService, String webServiceUrl,
            AdminEngineConfig adEngConf) 
    throws KKException, ClassNotFoundException, InstantiationException, IllegalAccessException, KKAdminException 
    {
        URL endpointUrl = null;
        KKAdminIf adminEng = null;

        if (useSOAPService) {
            if (webServiceUrl == null) {
                throw new KKException("No web service URL has been specified");
            }

            try {
                // The URL object only checks the string and feeds the debug log; the engine
                // receives the original string.
                endpointUrl = new URL(webServiceUrl);
            } catch (Exception e) {
                throw new KKException("The property webservice_endpoint is set to " + webServiceUrl + ", which is not a valid URL");
            }

            log.debug("Web Services endpoint    = " + endpointUrl.toString());

            log.info("Using the CalraVio Admin SOAP web service interface");
            adminEng = new KKWSAdmin(adEngConf);
            adminEng.setEndpoint(webServiceUrl);
        } else {
            log.info("Creating a CalraVio Admin Engine");
            adminEng = new KKAdmin(adEngConf);
        }

        if (log.isDebugEnabled()) {
            log.debug("Set up admin engine with these parameters:\n" + adEngConf.toString());
        }

        // Login
        String sessionId = adminEng.login(userName, password);
        // A null session id is taken as rejected credentials, rather than relying on login to
        // throw.
        if (sessionId == null) {
            throw new KKException("The username (" + userName + ") / password combination used for the Admin Engine on store '"
                    + adEngConf.getStoreId() + "' are invalid.");
        }
        if (log.isDebugEnabled()) {
            log.debug("Logged in user " + userName + " (creating session = " + sessionId + ") on admin engine");
        }

        BaseConfig bc = new BaseConfig();
        bc.setEng(adminEng);
        bc.setSessionId(sessionId);

        return bc;
    }

    /**
     * When the finder throws a KKException, this prints the message and returns null; any other
     * exception goes on to the caller.
     */
    public String getFilePath(String fileName) throws Exception {

        String theFilePath = null;

        try {
            // Find the full path name of the properties file
            theFilePath = PropertyFileFinder.findProperties(fileName);
        } catch (Exception e) {
            if (e instanceof KKException) {
                System.out.println("ERROR: " + e.getMessage());
                return null;
            } else {
                throw e;
            }
        }

        System.out.println("Properties file found = " + theFilePath);

        return theFilePath;
    }
    
}
