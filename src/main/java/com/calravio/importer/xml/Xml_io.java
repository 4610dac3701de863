package com.calravio.importer.xml;

import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.appif.KKAdminIf;
import com.konakartadmin.blif.ExportXMLDataIf;
import com.konakartadmin.blif.Xml_io_If;
import com.konakartadmin.db.ExecuteSQL;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Import or export XML data held in CalraVio.
 */
public class Xml_io implements Xml_io_If {

    /**
     * Log object for this class
     */
    protected static Log log = LogFactory.getLog(Xml_io.class);

    /**
     * Usage: Xml_io -i|o ...
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {

        boolean debug = false;

        int returnCode = 0;

        boolean useSOAP = false;

        // Defaults to export; the last -i or -o given wins.
        int direction = 2; // 1 = import, 2 = export

        String bootstrapFile = null;
        String emptyDBFile = null;
        String xmlFileRoot = "./xml_io";
        String kkPropsFile = "konakartadmin.properties";
        String confFile = null;

        String userName = "admin@shop.example";
        String password = "CHANGE_ME";

        String webServiceUrl = "http://localhost:8780/konakartadmin/services/KKWSAdmin";

        int engineMode = 0;
        
        boolean customersShared = false;
        boolean productsShared = false;
        boolean categoriesShared = false;

        String storeId = "store1";

        String usage = "Usage: " + Xml_io.class.getSimpleName() + "                                                    \n"
                + "     (-i|-o)              Import or Export                         \n"
                + "     [-b bootstrapFile]   Bootstrap file - an sql file run prior to importing \n"
                + "                          data to initialise the DB. If not set no bootstrap \n"
                + "                          is executed.     \n"
                + "     [-e emptyDBFile]     An sql file used that's run prior to importing data\n"
                + "                          to empty the DB. If not set no empty DB is executed.\n"
                + "     [-r xmlRootDir]      Root directory of the XML data files on disk. \n"
                + "                          Default: " + xmlFileRoot + "\n"
                + "                          The directory is created if it doesn't exist.  \n"
                + "     [-prop propsFile]    Calravio Admin properties file name which must be\n"
                + "                          on the classpath. Default:                \n"
                + "                          " + kkPropsFile + "\n"
                + "     [-conf confFile]     Configuration file that defines which parts of the\n"
                + "                          CalraVio database are imported/exported.          \n"
                + "     [-usr userName]      User name to access the Calravio Admin engine.\n"
                + "                          Default: " + userName + "\n"
                + "     [-pwd password]      Password to access the Calravio Admin engine.\n"
                + "                          Default: " + password + "\n"
                + "     [-s storeId]         The store to import to or export from.   \n"
                + "                          Default: " + storeId + "\n"
                + "     [-m engineMode]      CalraVio Engine Mode                     \n"
                + "                          0 = Single Store (default)               \n"
                + "                          1 = Multi Store MultipleDB               \n"
                + "                          2 = Multi Store SingleDB                 \n"
                + "     [-c (true|false)]    Shared customers (only relevant in Engine Mode 2).\n"
                + "                          Default is false.                        \n"
                + "     [-ps (true|false)]   Shared products (only relevant in Engine Mode 2).\n"
                + "                          Default is false.                        \n"
                + "     [-cas (true|false)]  Shared categories (only relevant in Engine Mode 2).\n"
                + "                          Default is false.                        \n"
                + "     [-soap]              Use SOAP to access the Admin Engine.     \n"
                + "                          Default is to use direct java calls      \n"
                + "     [-ws url]            The endpoint for the Admin Web Services. Default: \n"
                + "                          " + webServiceUrl + "\n"
                + "                          Only relevant when -soap is specified    \n"
                + "     [-d]                 to enable debug                          \n"
                + "     [-h|-?]              to show usage information                \n";

        // Process command line arguments
        if (args == null || args.length < 1) {
            System.out.println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // Each option that takes a value reads it with args[++i]. If that value is missing at the
        // end of the list, an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-i")) {
                direction = 1;
            } else if (args[i].equals("-o")) {
                direction = 2;
            } else if (args[i].equals("-b")) {
                bootstrapFile = args[++i];
            } else if (args[i].equals("-e")) {
                emptyDBFile = args[++i];
            } else if (args[i].equals("-r")) {
                xmlFileRoot = args[++i];
            } else if (args[i].equals("-prop")) {
                kkPropsFile = args[++i];
            } else if (args[i].equals("-conf")) {
                confFile = args[++i];
            } else if (args[i].equals("-usr")) {
                userName = args[++i];
            } else if (args[i].equals("-pwd")) {
                password = args[++i];
            } else if (args[i].equals("-ws")) {
                webServiceUrl = args[++i];
            } else if (args[i].equals("-s")) {
                storeId = args[++i];
            } else if (args[i].equals("-m")) {
                // A value that is not a number throws NumberFormatException.
                engineMode = Integer.parseInt(args[++i]);
            } else if (args[i].equals("-c")) {
                // Any value other than "true", in any case, leaves the flag false.
                if (args[++i].equalsIgnoreCase("true")) {
                    customersShared = true;
                }
            } else if (args[i].equals("-ps")) {
                if (args[++i].equalsIgnoreCase("true")) {
                    productsShared = true;
                }
            } else if (args[i].equals("-cas")) {
                if (args[++i].equalsIgnoreCase("true")) {
                    categoriesShared = true;
                }
            } else if (args[i].equals("-soap")) {
                useSOAP = true;
            } else if (args[i].equals("-d")) {
                debug = true;
            } else if (args[i].equals("-h") || args[i].equals("-?")) {
                System.out.println(usage);
                return;
            } else {
                // An unknown argument prints the usage and ends the run with no exit code set.
                System.out.println("Unknown argument: " + args[i] + "\n" + usage);
                return;
            }
        }

        if (debug) {
            // Trace the args passed into the program
            System.out.println("Args: ");
            for (int i = 0; i < args.length; i++) {
                System.out.println("    " + args[i]);
            }
            System.out.println();
        }

        // Checked here so the run stops before any engine is created; BaseConfig.validate applies
        // the same rule.
        if (categoriesShared && !productsShared) {
            System.out.println("Illegal Mode Specified.  If you specify shared categories you must also specify shared products\n" + usage);
            return;
        }
        
        XmlIoDataConfig dc = new XmlIoDataConfig();
        
        // With no -conf file, the XmlIoDataConfig defaults are used.
        if(confFile != null)
        {
        	System.out.println("Set XML import/export config using values in " + confFile);
        	dc.setFromFile(confFile);
        }
        else
        {
        	System.out.println("Set default XML import/export configuration");
        }

        // Call do_io
        returnCode = new Xml_io().do_io(emptyDBFile, bootstrapFile, direction, xmlFileRoot, kkPropsFile, userName, password, useSOAP,
                webServiceUrl, storeId, engineMode, customersShared, productsShared, categoriesShared, dc, debug);

        if (returnCode == 0) {
            System.out.println(Xml_io.class.getSimpleName() + " completed successfully.");
        } else {
            System.out.println("Error running " + Xml_io.class.getSimpleName() + ": " + returnCode);
        }

        // A non-zero code means the import or export failed or no direction was given.
        System.exit(returnCode);
    }

    /**
     * Generates XML files that contain data from the CalraVio database or loads the CalraVio database with 
     * data from the XML files processed.
     * 
     * @param emptyDBFile
     *            An sql file used that's run prior to importing data to empty the DB. If not set no empty DB is executed.
     * @param bootstrapFile
     *            Bootstrap file - an sql file run prior to importing data to initialise the DB. If not set no bootstrap is executed.
     * @param direction
     *            1 = import, 2 = export
     * @param xmlFileRoot
     *            The directory under which the xml files are created
     * @param kkPropsFile
     *            CalraVio Admin properties file name which must be on the classpath
     * @param userName
     * @param password
     * @param useSOAP
     *            true if we want to access the admin engine through SOAP
     * @param webServiceUrl
     *            The endpoint for the Admin Web Services. Only relevant when useSOAP = true.
     * @param storeId
     *            The store to import to or export from.
     * @param engineMode
     *            CalraVio Engine Mode: 0 = Single Store (default), 1 = Multi Store MultipleDB, 2 = Multi Store SingleDB
     * @param customersShared
     *            Shared customers - only relevant in engine Mode 2.
     * @param productsShared
     *            Shared products - only relevant in engine Mode 2.
     * @param categoriesShared
     *            Shared categories - only relevant in engine Mode 2.
     * @param debug
     *            used to set the debug level
     * @return Returns 0 if all OK
     * @throws Exception
     */
    public int
            do_io(String emptyDBFile, String bootstrapFile, int direction, String xmlFileRoot, String kkPropsFile, String userName, String password,
                    boolean useSOAP, String webServiceUrl, String storeId, int engineMode, boolean customersShared, boolean productsShared,
                    boolean categoriesShared, XmlIoDataConfig dc, boolean debug) throws Exception {
        /*
         * For an import the DB is initialised before the engine is set up, since truncating the DB may otherwise cause an exception when
         * setting up the engine.
         */
        Setup setup = new Setup();

        // For export no SQL files are run, so emptyDBFile and bootstrapFile are passed on to the
        // other do_io, which ignores them for export.
        if (direction == 2) {
            /*
             * We are doing an export. Create an admin engine and then call the other variation of do_io with it.
             */

            // Create an admin engine for export
            AdminEngineConfig adEngConfExport = new AdminEngineConfig();
            adEngConfExport.setPropertiesFileName(kkPropsFile);
            adEngConfExport.setMode(engineMode);
            adEngConfExport.setStoreId(storeId);
            adEngConfExport.setCustomersShared(customersShared);
            adEngConfExport.setProductsShared(productsShared);
            adEngConfExport.setCategoriesShared(categoriesShared);

            log.info("Create an admin engine on " + storeId + " with user " + userName + " for export");

            log.info("Admin Engine Config for export: " + adEngConfExport.toString());

            BaseConfig bc_export = setup.init(userName, password, useSOAP, webServiceUrl, adEngConfExport, dc);

            return do_io(bc_export.getSessionId(), bc_export.getEng(), emptyDBFile, bootstrapFile, direction, xmlFileRoot, kkPropsFile, storeId, dc,
                    debug);
        } else if (direction == 1) {
            /*
             * We are doing an import. First of all initialise the DB with the SQL file so that validation works correctly.
             */

            if (emptyDBFile != null) {
                // The empty and bootstrap SQL run before the engine exists, because emptying
                // tables can make engine set-up throw. The first non-zero result stops the run.
                int res = initialiseDB(emptyDBFile, setup.getFilePath(kkPropsFile));
                if (res != 0) {
                    return res;
                }
            }

            // Runs after the empty-DB file, so the bootstrap data is loaded into a database that
            // has already been emptied.
            if (bootstrapFile != null) {
                int res = initialiseDB(bootstrapFile, setup.getFilePath(kkPropsFile));
                if (res != 0) {
                    return res;
                }
            }

            // Create an admin engine for import
            AdminEngineConfig adEngConfImport = new AdminEngineConfig();
            adEngConfImport.setMode(engineMode);
            adEngConfImport.setStoreId(storeId);
            adEngConfImport.setCustomersShared(customersShared);
            adEngConfImport.setProductsShared(productsShared);
            adEngConfImport.setCategoriesShared(categoriesShared);
            adEngConfImport.setPropertiesFileName(kkPropsFile);

            log.info("Create an admin engine on " + storeId + " with user " + userName + " for import");

            log.info("Admin Engine Config for import: " + adEngConfImport.toString());

            BaseConfig bc_import = setup.init(userName, password, useSOAP, webServiceUrl, adEngConfImport, dc);

            /*
             * Call other variation of this method which does the import or export for an existing engine
             */
            return do_io(bc_import.getSessionId(), bc_import.getEng(), null, null, direction, xmlFileRoot, kkPropsFile, storeId, dc, debug);
        }

        log.warn("Direction of data not specified");

        // Any direction other than 1 or 2 gives return code 1.
        return 1;
    }

    /**
     * Generates XML files that contain data from the CalraVio database or loads the CalraVio database with 
     * data from the XML files processed.
     * 
     * @param sessionId An existing engine session id
     * @param eng An existing admin engine
     * @param emptyDBFile
     *            An sql file used that's run prior to importing data to empty the DB. If not set no empty DB is executed.
     * @param bootstrapFile
     *            Bootstrap file - an sql file run prior to importing data to initialise the DB. If not set no bootstrap is executed.
     * @param direction
     *            1 = import, 2 = export
     * @param xmlFileRoot
     *            The directory under which the xml files are created
     * @param kkPropsFile
     *            CalraVio Admin properties file name which must be on the classpath
     * @param storeId
     *            The store to import to or export from.
     * @param dc
     *            Defines which parts of the data are imported/exported
     * @param debug
     *            used to set the debug level
     * @return Returns 0 if all OK
     * @throws Exception
     */
    public int do_io(String sessionId, KKAdminIf eng, String emptyDBFile, String bootstrapFile, int direction, String xmlFileRoot,
            String kkPropsFile, String storeId, XmlIoDataConfig dc, boolean debug) throws Exception {

        /*
         * Used to locate the properties file when initialising the database for an import.
         */
        Setup setup = new Setup();

        // Entry point for callers that already have an engine and session. Export ignores
        // emptyDBFile and bootstrapFile.
        if (direction == 2) {
            // We are exporting

            // Populate the export config with the administration engine, xml data files
            // root directory and specify any preferences for the export.
            ExportConfig ec = new ExportConfig();
            ec.setData(dc);
            ec.setEng(eng);
            ec.setSessionId(sessionId);
            ec.setRootDir(new File(xmlFileRoot));

            // Export the data to xml files
            ExportXMLDataIf ed = new ExportXMLData();
            ed.doExport(ec);

        } else if (direction == 1) {
            // We are importing

            // Initialise the database.
            if (emptyDBFile != null) {
                // A non-zero result from the SQL run is returned at once, so nothing is imported
                // into a partly set-up database.
                int res = initialiseDB(emptyDBFile, setup.getFilePath(kkPropsFile));
                if (res != 0) {
                    return res;
                }
            }

            if (bootstrapFile != null) {
                int res = initialiseDB(bootstrapFile, setup.getFilePath(kkPropsFile));
                if (res != 0) {
                    return res;
                }
            }

            // Populate the import config with the administration engine, xml data files
            // root directory and specify other preferences for the import.
            ImportConfig ic = new ImportConfig();
            ic.setData(dc);
            ic.setEng(eng);
            ic.setSessionId(sessionId);
            ic.setRootDir(new File(xmlFileRoot));

            // Import the data from the xml files to the database
            ImportXMLData id = new ImportXMLData();

            id.doImport(ic);

        } else {
            log.warn("Direction of data not specified");
            return 1;
        }

        // Reached only after a complete export or import; any failure inside either comes out as
        // an exception, not a return code.
        return 0;
    }

    /**
     * Initialise the DB using an sql file
     * 
     * @param sqlFile
     * @param propsFile
     * @return
     */
    private static int initialiseDB(String sqlFile, String propsFile) {
        // A null file gives 1, so a caller reading the result as an error code stops the run.
        if (sqlFile != null) {
            return ExecuteSQL.execute(sqlFile, propsFile);
        }
        return 1;
    }
}
