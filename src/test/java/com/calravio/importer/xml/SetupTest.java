/*
 * Tests engine access and login through both do_io forms, and the checks that BaseConfig.validate
 * makes. exportFails and assertInvalid each turn a thrown KKException into its message and fail
 * when nothing is thrown. The web-service test fills the shared test database before it exports
 * through the engine that Setup.init returns.
 */
package com.calravio.importer.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calravio.app.KKException;
import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.bl.KKAdmin;
import com.konakartadmin.ws.KKWSAdmin;

import java.io.File;

import org.junit.Test;

/**
 * Job 6: engine access and login; and the checks of BaseConfig that every import and export runs.
 */
public class SetupTest {

    /** Exports through do_io with that password and web-service choice, and returns the error. */
    private static String exportFails(String password, boolean soap, String url) throws Exception {
        try {
            // Mode 2 is the export mode that TestData.export also uses. With no session or engine,
            // do_io logs in itself, so a bad password or URL comes back as its KKException.
            new Xml_io().do_io(null, null, 2, TestData.tempDir().getPath(), TestData.PROPS, TestData.USER,
                    password, soap, url, "store1", 0, false, false, false, new XmlIoDataConfig(), false);
        } catch (KKException e) {
            return e.getMessage();
        }
        // This line runs only when do_io returned without throwing. fail always throws, so the
        // return below only satisfies the compiler.
        fail("no error");
        return null;
    }

    /** Asserts that validate throws the message. */
    private static void assertInvalid(BaseConfig bc, String message) throws Exception {
        try {
            bc.validate();
            // fail throws an AssertionError, which the KKException catch does not take, so a
            // validate that passes fails the test.
            fail("valid");
        } catch (KKException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void aWrongLoginOrWebServiceUrlEndsInItsMessageAndAValidUrlExportsThroughTheWebService()
            throws Exception {
        TestData.fillEverySection(TestData.emptyEngine(false));
        // With soap false and a wrong password, the message names USER and the store.
        assertEquals("The username (" + TestData.USER + ") / password combination used for the Admin Engine on store"
                + " 'store1' are invalid.", exportFails("wrong", false, null));
        assertEquals("No web service URL has been specified", exportFails(TestData.PASSWORD, true, null));
        assertEquals("The property webservice_endpoint is set to no-url, which is not a valid URL",
                exportFails(TestData.PASSWORD, true, "no-url"));

        AdminEngineConfig conf = TestData.engine(false).getEngConf();
        // init with soap true and a URL yields a web-service engine. Its session id and engine
        // then go to the second do_io form, which takes no user or password.
        BaseConfig bc = new Setup().init(TestData.USER, TestData.PASSWORD, true, "http://localhost:8780/x", conf,
                new XmlIoDataConfig());
        assertTrue(bc.getEng() instanceof KKWSAdmin);
        File dir = TestData.tempDir();
        assertEquals(0, new Xml_io().do_io(bc.getSessionId(), bc.getEng(), null, null, 2, dir.getPath(),
                TestData.PROPS, "store1", new XmlIoDataConfig(), false));
        assertTrue(new File(dir, "countries.xml").exists());
    }

    @Test
    public void validateChecksEngineSessionAndSharingBeforeSettingTheDefaultLanguage() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        BaseConfig bc = new BaseConfig();
        assertInvalid(bc, "The Admin Engine instance in BaseConfig cannot be set to null");
        bc.setEng(eng);
        assertInvalid(bc, "The SessionId in BaseConfig cannot be set to null");
        bc.setSessionId("session");
        // Shared categories without shared products are refused. Language 4 is stored first to
        // show that the default language stays -1 when validate fails.
        eng.getEngConf().setCategoriesShared(true);
        eng.insertLanguage(TestData.rec(AdminLanguage.class, 4));
        assertInvalid(bc, "The Admin Engine's Config is invalid. You cannot have shared categories without"
                + " shared products");
        assertEquals(-1, bc.getDefaultLanguageId());

        eng.getEngConf().setProductsShared(true);
        eng.insertLanguage(TestData.rec(AdminLanguage.class, 2));
        // Now the config is valid and validate sets the default language. It reads 2 here, not 4,
        // with both languages stored.
        bc.validate();
        assertEquals(2, bc.getDefaultLanguageId());

        try {
            // doImport checks its argument first, so null fails with its own message.
            new ImportXMLData().doImport(null);
            fail("imported");
        } catch (KKException e) {
            assertEquals("ImportConfig cannot be set to null", e.getMessage());
        }
    }

    @Test
    public void theStoreIdFallsBackToTheEnginesStore() throws Exception {
        BaseConfig bc = new BaseConfig();
        assertNull(bc.getStoreId());
        // With no store id of its own, BaseConfig takes the engine's store (store1); a value set
        // later wins.
        bc.setEng(TestData.engine(false));
        assertEquals("store1", bc.getStoreId());
        bc.setStoreId("store2");
        assertEquals("store2", bc.getStoreId());
    }
}
