/*
 * Tests the XML export from end to end: each test loads records into an admin engine through
 * TestData, runs an export into a temporary root directory and reads the written files back as
 * strings to look for XML snippets. An export return value of 0 is taken as success. The tests
 * cover which files each section writes, leaving sections out through a properties file, limiting
 * products and orders to one store when products are shared, writing a single order with its card
 * fields encrypted, checking an order before export, reading every page of large record sets,
 * category order and filtering, and clearing an earlier export.
 */
package com.calravio.importer.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.konakartadmin.app.AdminAudit;
import com.konakartadmin.app.AdminCustomerTag;
import com.konakartadmin.app.AdminGeoZone;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.AdminOrder;
import com.konakartadmin.app.AdminProductToStore;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.bl.KKAdmin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Jobs 2, 5, 7 and 8, and the rules that the export's sections follow.
 */
public class ExportXMLDataTest {

    /** Asserts that the file holds every snippet. */
    private static void assertHolds(File dir, String name, String... snippets) throws Exception {
        // Each snippet is checked on its own with contains, so only its presence as one unbroken
        // run of text is proven, not its position relative to the other snippets. The failure
        // message carries the whole file so it can be compared with the expected snippet.
        String xml = TestData.read(dir, name);
        for (String snippet : snippets) {
            assertTrue(name + " lacks " + snippet + ": " + xml, xml.contains(snippet));
        }
    }

    /** A product-to-store row. */
    private static AdminProductToStore productToStore(String storeId, int productId) {
        // Only the store id and the product id are set; every other field keeps its default.
        AdminProductToStore pts = new AdminProductToStore();
        pts.setStoreId(storeId);
        pts.setProductId(productId);
        return pts;
    }

    /** An export config on a logged-in engine. */
    private static ExportConfig config(KKAdmin eng, File dir) throws Exception {
        // The session id comes from a fresh login on the given engine, and the data config is a
        // new XmlIoDataConfig with nothing set on it.
        ExportConfig ec = new ExportConfig();
        ec.setEng(eng);
        ec.setSessionId(eng.login(TestData.USER, TestData.PASSWORD));
        ec.setData(new XmlIoDataConfig());
        ec.setRootDir(dir);
        return ec;
    }

    @Test
    public void everySectionIsWrittenWithItsRecords() throws Exception {
        TestData.fillEverySection(TestData.emptyEngine(false));
        // The "new/root" folder does not exist before the run, so a passing test shows that the
        // export creates missing parent folders.
        File dir = new File(TestData.tempDir(), "new/root");
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));

        // fillEverySection puts one record with its own id into each section. Most sections go to
        // one named file, while audits, customers, products and orders go into subfolders.
        assertHolds(dir, "address_formats.xml", "<addressFormats><id>1</id></addressFormats>");
        assertHolds(dir, "ipn_history.xml", "<ipnHistories><id>2</id></ipnHistories>");
        assertHolds(dir, "audit/1.xml", "<audits><id>3</id></audits>");
        assertHolds(dir, "configuration_groups.xml", "<configurationGroups><id>4</id></configurationGroups>");
        assertHolds(dir, "configurations.xml", "<configurations><id>5</id></configurations>");
        assertHolds(dir, "countries.xml", "<countries><id>6</id></countries>");
        assertHolds(dir, "content.xml", "<content><id>7</id></content>");
        assertHolds(dir, "content_types.xml", "<contentTypes><id>8</id></contentTypes>");
        assertHolds(dir, "coupons.xml", "<coupons><id>9</id></coupons>");
        assertHolds(dir, "customer_groups.xml", "<customerGroups><id>10</id></customerGroups>");
        assertHolds(dir, "currencies.xml", "<currencies><id>11</id></currencies>");
        // The customer file is named after customer id 12 and embeds the default address, the
        // email address and a notification for product 33.
        assertHolds(dir, "customers/12.xml", "<defaultAddr><id>120</id><customerId>12</customerId></defaultAddr>",
                "<emailAddr>c12@shop.example</emailAddr>", "<prodNotifications><productId>33</productId>");
        assertHolds(dir, "customer_tags.xml", "<customerTags><id>13</id><name>vip</name></customerTags>");
        // Tag 13 is written twice: in the shop-wide list and in a per-customer file named after
        // customer 12.
        assertHolds(dir, "cust_tags_per_cust/12.xml", "<customerTags><id>13</id><name>vip</name></customerTags>");
        assertHolds(dir, "expressions.xml", "<id>14</id><variableArray><id>141</id></variableArray>");
        assertHolds(dir, "languages.xml", "<languages><id>15</id></languages>");
        assertHolds(dir, "order_statuses.xml", "<orderStatusNames><id>16</id></orderStatusNames>");
        assertHolds(dir, "tag_groups.xml", "<tagGroups><id>17</id><categories>31</categories></tagGroups>");
        assertHolds(dir, "tags.xml", "<tags><id>18</id></tags>");
        assertHolds(dir, "tag_groups_to_tags.xml", "<tagGroupId>17</tagGroupId><tagId>18</tagId>");
        assertHolds(dir, "geo_zones.xml", "<geoZones><geoZoneId>19</geoZoneId></geoZones>");
        assertHolds(dir, "zones.xml", "<zones><id>20</id></zones>");
        // The association links geo zone 19, country 6 and zone 20, which are the same ids checked
        // in the geo zone, country and zone files.
        assertHolds(dir, "sub_zones.xml", "<zonesToGeoZones><associationId>21</associationId><dateAdded>",
                "<geoZoneId>19</geoZoneId><zoneCountryId>6</zoneCountryId><zoneId>20</zoneId>");
        assertHolds(dir, "messages.xml", "<messages><id>22</id></messages>");
        assertHolds(dir, "manufacturers.xml", "<manufacturers><id>23</id></manufacturers>");
        assertHolds(dir, "tax_classes.xml", "<taxClasses><id>24</id></taxClasses>");
        assertHolds(dir, "tax_rates.xml", "<taxRates><id>25</id></taxRates>");
        // Both categories sit in one snippet, so parent 31 (parentId 0) must come directly before
        // its child 32.
        assertHolds(dir, "categories.xml", "<categories><id>31</id><parentId>0</parentId></categories>"
                + "<categories><id>32</id><parentId>31</parentId></categories>");
        assertHolds(dir, "categories_to_tag_groups.xml", "<categoryId>31</categoryId><tagGroupId>17</tagGroupId>");
        // Related product 34 is expected in the same form in all five relation lists, with its
        // category 32 nested and its model.
        String related = "><id>34</id><categories><id>32</id><parentId>31</parentId></categories><model>M34</model></";
        assertHolds(dir, "products/33.xml", "<product><id>33</id><categories><id>31</id>", "<model>M33</model>",
                "<upSellProducts" + related + "upSellProducts>", "<crossSellProducts" + related + "crossSellProducts>",
                "<accessoryProducts" + related + "accessoryProducts>",
                "<dependentProducts" + related + "dependentProducts>", "<bundledProducts" + related + "bundledProducts>",
                "<productTags><id>18</id></productTags>", "<reviews><id>35</id></reviews>");
        assertHolds(dir, "products/34.xml", "<product><id>34</id>");
        assertHolds(dir, "product_options.xml", "<productOptions><id>36</id></productOptions>");
        assertHolds(dir, "product_option_values.xml", "<productOptionValues><id>37</id></productOptionValues>");
        assertHolds(dir, "products_to_stores.xml", "<productId>33</productId><storeId>store1</storeId>");
        assertHolds(dir, "orders/38.xml", "<order><id>38</id>", "<customerEmail>c12@shop.example</customerEmail>",
                "<orderProducts><productId>33</productId></orderProducts>");
        // The encoded product 33{36}37 has the form that Utils splits into 33, 36 and 37, which
        // are the product, option and option value ids written in the files above.
        assertHolds(dir, "wishlists.xml", "<wishLists><id>39</id><name>birthday</name><wishListItems><id>40</id>"
                + "<encodedProduct>33{36}37</encodedProduct></wishListItems></wishLists>");
        assertHolds(dir, "digital_downloads.xml", "<digDownloads><id>41</id></digDownloads>");
    }

    @Test
    public void aConfFileLeavesItsSectionsOut() throws Exception {
        TestData.fillEverySection(TestData.emptyEngine(false));
        File conf = File.createTempFile("xmlio", ".properties");
        // The keys are section switches, written with spaces around "=" and in upper case to test
        // how the file is parsed; the assertions below expect each false value to take effect.
        Files.write(conf.toPath(), "countries=false\nproducts = false\nipnHistory=FALSE\nzones=true\n"
                .getBytes(StandardCharsets.UTF_8));
        XmlIoDataConfig dc = new XmlIoDataConfig();
        dc.setFromFile(conf.getPath());
        File dir = TestData.tempDir();
        assertEquals(0, TestData.export(dir, dc));

        // Besides the three sections switched off, the test expects address formats, currencies,
        // order statuses and digital downloads to be absent as well; "products" is a folder.
        for (String name : new String[] { "countries.xml", "address_formats.xml", "currencies.xml",
                "order_statuses.xml", "products", "ipn_history.xml", "digital_downloads.xml" }) {
            assertFalse(name, new File(dir, name).exists());
        }
        // Sections switched on or not named are still written, and orders are written even though
        // products is off.
        for (String name : new String[] { "zones.xml", "orders/38.xml", "categories.xml", "languages.xml" }) {
            assertTrue(name, new File(dir, name).exists());
        }
    }

    @Test
    public void onlyTheStoresProductsAndWithSharedProductsOnlyItsOrdersAreExported() throws Exception {
        // The flag is true here, which the test name ties to shared products.
        KKAdmin eng = TestData.emptyEngine(true);
        TestData.fillEverySection(eng);
        // Product 34 is placed only in store2, store1 gets a row for product 99, which has no
        // product record, and order 50 holds products 33 and 34.
        eng.insertProductToStore(productToStore("store2", 34));
        eng.insertProductToStore(productToStore("store1", 99));
        eng.insertOrder(TestData.order(50, 12, 33, 34));
        File dir = TestData.tempDir();
        // do_io is called directly so that store id "store1" can be passed; the other positional
        // arguments are used as given.
        assertEquals(0, new Xml_io().do_io(null, null, 2, dir.getPath(), TestData.PROPS, TestData.USER,
                TestData.PASSWORD, false, null, "store1", 2, false, true, false, new XmlIoDataConfig(), false));

        String rows = TestData.read(dir, "products_to_stores.xml");
        assertTrue(rows.contains("<productId>33</productId><storeId>store1</storeId>"));
        // Both the row for the other store and the row for the unknown product 99 are left out.
        assertFalse(rows, rows.contains("store2") || rows.contains("<productId>99</productId>"));
        assertTrue(new File(dir, "orders/38.xml").exists());
        // Order 38 holds only product 33 and is kept, while order 50 is dropped because product 34
        // is not in store1.
        assertFalse(new File(dir, "orders/50.xml").exists());
    }

    @Test
    public void anOrderIsWrittenForOtherProgramsWithItsCardEncrypted() throws Exception {
        ExportXMLData ed = new ExportXMLData();
        // No engine or config is needed here; the card elements are present, but neither the plain
        // number nor the owner name appears, because both are encrypted with the order's key.
        String xml = ed.exportOrderToXmlString(TestData.order(38, 12, 33));
        assertTrue(xml, xml.contains("<id>38</id>") && xml.contains("<ccNumber>") && xml.contains("<ccOwner>"));
        assertFalse(xml, xml.contains("4111111111111111") || xml.contains("Ann Owner"));

        AdminOrder noKey = TestData.order(39, 12, 33);
        // With no key the card number is written unchanged.
        noKey.setEncKey(null);
        assertTrue(ed.exportOrderToXmlString(noKey).contains("<ccNumber>4111111111111111</ccNumber>"));

        File dir = new File(TestData.tempDir(), "not/yet");
        // The "not/yet" folder is created by exportOrder, and the file starts with a UTF-8 XML
        // declaration.
        ed.exportOrder(TestData.order(40, 12, 33), dir.getPath(), "40.xml");
        String written = TestData.read(dir, "40.xml");
        assertTrue(written.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"") && written.contains("<id>40</id>"));
        assertFalse(written.contains("4111111111111111"));
    }

    @Test
    public void anOrderIsRefusedForAnUnknownCustomerOrProductOrAProductOutsideTheSharedStore()
            throws Exception {
        KKAdmin eng = TestData.emptyEngine(true);
        TestData.fillEverySection(eng);
        ExportConfig ec = config(eng, TestData.tempDir());
        ExportXMLData ed = new ExportXMLData();
        // The arguments are order id, customer id and then product ids. Customer 12 with product
        // 33 passes, unknown customer 99 fails, unknown product 98 fails, and product 34 fails
        // because it has no store1 row in the shared-products setup.
        assertTrue(ed.validateOrderForExport(ec, TestData.order(1, 12, 33)));
        assertFalse(ed.validateOrderForExport(ec, TestData.order(1, 99, 33)));
        assertFalse(ed.validateOrderForExport(ec, TestData.order(1, 12, 33, 98)));
        assertFalse(ed.validateOrderForExport(ec, TestData.order(1, 12, 33, 34)));
        // Without shared products the store's rows are not asked for.
        assertTrue(ed.validateOrderForExport(config(TestData.engine(false), TestData.tempDir()),
                TestData.order(1, 12, 33, 34)));
    }

    @Test
    public void theProductCustomerOrderAuditAndTagLoopsReadEveryPage() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        eng.insertLanguage(TestData.rec(AdminLanguage.class, 1));
        // The record counts are set high enough that several pages must be read.
        for (int i = 1; i <= 45; i++) {
            eng.insertProduct(TestData.product(i, TestData.category(1, 0)));
        }
        for (int i = 1; i <= 25; i++) {
            eng.insertCustomer(TestData.customer(i));
        }
        // The tag is on the last customer, 25, so its file exists only if the final page of
        // customers is read.
        eng.insertCustomerTagForCustomer(25, TestData.rec(AdminCustomerTag.class, 3));
        for (int i = 1; i <= 20; i++) {
            eng.insertOrder(TestData.order(i, 1, 1));
        }
        // 250 audits make three files; the asserts below expect 1–100, 101–200 and 201–250, so the
        // third file holds 201 to 250 but not 200.
        for (int i = 1; i <= 250; i++) {
            eng.insertAudit(TestData.rec(AdminAudit.class, i));
        }
        File dir = TestData.tempDir();
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));

        assertEquals(45, new File(dir, "products").list().length);
        assertTrue(new File(dir, "products/45.xml").exists());
        assertEquals(25, new File(dir, "customers").list().length);
        assertEquals(20, new File(dir, "orders").list().length);
        assertTrue(new File(dir, "cust_tags_per_cust/25.xml").exists());
        assertEquals(3, new File(dir, "audit").list().length);
        assertHolds(dir, "audit/3.xml", "<id>201</id>", "<id>250</id>");
        assertFalse(TestData.read(dir, "audit/3.xml").contains("<id>200</id>"));
    }

    @Test
    public void categoriesComeParentsFirstAndZeroGeoZonesAndUncategorisedProductsAreLeftOut() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        eng.insertLanguage(TestData.rec(AdminLanguage.class, 1));
        // The arguments are category id and parent id: categories 1 under 3, 2 and 3 under 5, and
        // roots 4 and 5. The expected order 4, 5, 2, 3, 1 places every parent before its children.
        eng.insertCategory(TestData.category(1, 3));
        eng.insertCategory(TestData.category(2, 5));
        eng.insertCategory(TestData.category(3, 5));
        eng.insertCategory(TestData.category(4, 0));
        eng.insertCategory(TestData.category(5, 0));
        // Two geo zones with id 0 are mixed in, and only zone 19 must be written, as the last
        // element before the closing root tag.
        for (int id : new int[] { 0, 19, 0 }) {
            AdminGeoZone gz = new AdminGeoZone();
            gz.setGeoZoneId(id);
            eng.insertGeoZone(gz);
        }
        eng.insertProduct(TestData.product(33, TestData.category(1, 3)));
        // Product 60 has no category, so no file is expected for it.
        eng.insertProduct(TestData.product(60));
        File dir = TestData.tempDir();
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));

        // Parent ids are removed so that only the order of ids is compared.
        String cats = TestData.read(dir, "categories.xml").replaceAll("<parentId>\\d+</parentId>", "");
        assertTrue(cats, cats.contains("<categories><id>4</id></categories><categories><id>5</id></categories>"
                + "<categories><id>2</id></categories><categories><id>3</id></categories>"
                + "<categories><id>1</id></categories>"));
        String zones = TestData.read(dir, "geo_zones.xml");
        assertTrue(zones, zones.contains("<geoZones><geoZoneId>19</geoZoneId></geoZones></AdminGeoZoneXML>")
                && !zones.contains("<geoZoneId>0</geoZoneId>"));
        assertTrue(new File(dir, "products/33.xml").exists());
        assertFalse(new File(dir, "products/60.xml").exists());
    }

    @Test
    public void filesAndFoldersOfAnEarlierExportAreRemoved() throws Exception {
        KKAdmin eng = TestData.emptyEngine(false);
        TestData.fillEverySection(eng);
        File dir = TestData.tempDir();
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));
        // The stray file and folder stand for leftovers that the second run must delete.
        new File(dir, "audit/7.xml").createNewFile();
        new File(dir, "products/old").mkdirs();

        // The second run sees only a language, so only the files listed below remain, and every
        // subfolder is emptied.
        TestData.emptyEngine(false).insertLanguage(TestData.rec(AdminLanguage.class, 1));
        assertEquals(0, TestData.export(dir, new XmlIoDataConfig()));
        String[] left = dir.list();
        java.util.Arrays.sort(left);
        assertEquals("[audit, content.xml, content_types.xml, cust_tags_per_cust, customers, languages.xml, orders,"
                + " products]",
                java.util.Arrays.toString(left));
        for (String folder : new String[] { "audit", "cust_tags_per_cust", "customers", "orders", "products" }) {
            assertEquals(folder, 0, new File(dir, folder).list().length);
        }
    }
}
