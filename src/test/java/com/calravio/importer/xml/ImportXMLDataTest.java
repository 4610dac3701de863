package com.calravio.importer.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.bl.KKAdmin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Jobs 3 and 4: an import of an export gives the same export again; the SQL files run first.
 */
public class ImportXMLDataTest {

    /** Runs the import with the first do_io form. */
    private static int importFrom(File dir, String emptyFile, String bootFile) throws Exception {
        // Mode 1 imports, where TestData.export passes 2 to export. Passing null as the bootstrap
        // file runs only the empty file.
        return new Xml_io().do_io(emptyFile, bootFile, 1, dir.getPath(), TestData.PROPS, TestData.USER,
                TestData.PASSWORD, false, null, "store1", 0, false, false, false, new XmlIoDataConfig(), false);
    }

    /** An SQL file holding the statements. */
    private static String sqlFile(String statements) throws Exception {
        File f = File.createTempFile("xmlio", ".sql");
        Files.write(f.toPath(), statements.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /** The relative paths of the files under dir, sorted. */
    private static List<String> files(File dir, String prefix) {
        List<String> names = new ArrayList<String>();
        // dir must be an existing folder. listFiles gives null otherwise, and the loop then
        // throws.
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                names.addAll(files(f, prefix + f.getName() + "/"));
            } else {
                names.add(prefix + f.getName());
            }
        }
        // File.listFiles guarantees no order, so sorting lets the lists of two folders be compared
        // directly.
        Collections.sort(names);
        return names;
    }

    /** The number of records the engine holds. */
    private static int records() throws Exception {
        try (Connection c = TestData.connect();
                ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM ADMIN_RECORD")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void anImportedExportExportsTheSameFiles() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        TestData.fillEverySection(eng);
        // The count is taken before the import's empty file deletes every record, so the count
        // afterwards shows what the import alone put back.
        int stored = records();
        File a = TestData.tempDir();
        assertEquals(0, TestData.export(a, new XmlIoDataConfig()));

        assertEquals(0, importFrom(a, sqlFile("DELETE FROM ADMIN_RECORD;"), null));
        assertEquals(stored, records());
        File b = TestData.tempDir();
        assertEquals(0, TestData.export(b, new XmlIoDataConfig()));

        List<String> names = files(a, "");
        // The export writes 37 files for the sections filled by TestData.fillEverySection.
        assertEquals(37, names.size());
        assertEquals(names, files(b, ""));
        for (String name : names) {
            // The export encrypts the card fields anew each time.
            String cardFree = "<(cc[A-Za-z]+)>[^<]*</\\1>";
            assertEquals(name, TestData.read(a, name).replaceAll(cardFree, ""),
                    TestData.read(b, name).replaceAll(cardFree, ""));
        }
    }

    @Test
    public void theEmptyThenTheBootstrapFileRunBeforeTheImportAndAFailureStopsIt() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        TestData.fillEverySection(eng);
        File dir = TestData.tempDir();
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));
        String empty = sqlFile("DELETE FROM ADMIN_RECORD;\nDROP TABLE IF EXISTS BOOT_MARK;");
        String boot = sqlFile("CREATE TABLE BOOT_MARK (X INT);\nINSERT INTO BOOT_MARK VALUES (1);");

        // The bootstrap file, run after the empty one, leaves its table in place.
        assertEquals(0, importFrom(dir, empty, boot));
        try (Connection c = TestData.connect();
                ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM BOOT_MARK")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }

        // A failing bootstrap file returns its code, after the empty file ran, and nothing is imported.
        assertNotEquals(0, importFrom(dir, empty, sqlFile("INSERT INTO NO_SUCH_TABLE VALUES (1);")));
        // The empty file's DELETE had already run, and the failing bootstrap stopped the import,
        // so no records are left.
        assertEquals(0, records());
        // A missing empty file also stops the run with a nonzero code.
        assertNotEquals(0, importFrom(dir, new File(dir, "missing.sql").getPath(), null));
        assertEquals(0, records());
        // A properties file that is not on the class path gives no database to run them on.
        assertNotEquals(0, new Xml_io().do_io("session", eng, empty, null, 1, dir.getPath(), "missing.properties",
                "store1", new XmlIoDataConfig(), false));

        // The second do_io form runs them too, on the database the properties file names.
        TestData.fillEverySection(eng);
        assertEquals(0, new Xml_io().do_io(eng.login(TestData.USER, TestData.PASSWORD), eng, empty, null, 1,
                TestData.tempDir().getPath(), TestData.PROPS, "store1", new XmlIoDataConfig(), false));
        // The import reads a new, empty folder, so after the DELETE nothing is put back.
        assertEquals(0, records());
    }
}
