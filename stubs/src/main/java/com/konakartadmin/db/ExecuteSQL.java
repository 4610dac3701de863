// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.db;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.h2.tools.RunScript;

/**
 * Stand-in for the admin engine's ExecuteSQL: runs the statements of an SQL file, in the order
 * they are written, on the database that a properties file names (jdbc.url, jdbc.user,
 * jdbc.password), with H2's script runner.
 */
public class ExecuteSQL {

    protected static Log log = LogFactory.getLog(ExecuteSQL.class);

    /**
     * Runs an SQL file on the database.
     * 
     * @param sqlFile
     *            the SQL file
     * @param propsFile
     *            the full path of the properties file
     * @return 0 when every statement ran; 1 when the properties file can't be read, 2 when the SQL
     *         file can't be read, 3 when a statement fails
     */
    public static int execute(String sqlFile, String propsFile) {
        Properties props = new Properties();
        if (propsFile == null) {
            log.error("No properties file to run " + sqlFile + " with");
            return 1;
        }
        try (InputStream in = new FileInputStream(propsFile)) {
            props.load(in);
        } catch (Exception e) {
            log.error("Could not read the properties file " + propsFile + ": " + e.getMessage());
            return 1;
        }
        try (Reader reader = new FileReader(sqlFile, java.nio.charset.StandardCharsets.UTF_8);
                Connection conn = DriverManager.getConnection(props.getProperty("jdbc.url"),
                        props.getProperty("jdbc.user"), props.getProperty("jdbc.password"))) {
            RunScript.execute(conn, reader);
            if (log.isInfoEnabled()) {
                log.info("Ran " + sqlFile);
            }
            return 0;
        } catch (java.io.IOException e) {
            log.error("Could not read the SQL file " + sqlFile + ": " + e.getMessage());
            return 2;
        } catch (Exception e) {
            log.error("Error running " + sqlFile + ": " + e.getMessage());
            return 3;
        }
    }
}
