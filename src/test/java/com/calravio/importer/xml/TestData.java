/*
 * Builds the fixtures that the importer tests share: engines for store1 on an in-memory H2
 * database, connections to that database, and records for every section. Tests call emptyEngine,
 * then fillEverySection, then export or import through the first do_io form using PROPS, USER and
 * PASSWORD. Many records name the ids of other records, so the ids chosen in fillEverySection tie
 * the sections together.
 */
package com.calravio.importer.xml;

import com.konakartadmin.app.AdminAddress;
import com.konakartadmin.app.AdminAddressFormat;
import com.konakartadmin.app.AdminAudit;
import com.konakartadmin.app.AdminCategory;
import com.konakartadmin.app.AdminCategoryToTagGroup;
import com.konakartadmin.app.AdminConfigurationGroup;
import com.konakartadmin.app.AdminContent;
import com.konakartadmin.app.AdminContentType;
import com.konakartadmin.app.AdminCountry;
import com.konakartadmin.app.AdminCoupon;
import com.konakartadmin.app.AdminCurrency;
import com.konakartadmin.app.AdminCustomer;
import com.konakartadmin.app.AdminCustomerGroup;
import com.konakartadmin.app.AdminCustomerTag;
import com.konakartadmin.app.AdminDigitalDownload;
import com.konakartadmin.app.AdminEngineConfig;
import com.konakartadmin.app.AdminExpression;
import com.konakartadmin.app.AdminExpressionVariable;
import com.konakartadmin.app.AdminGeoZone;
import com.konakartadmin.app.AdminIpnHistory;
import com.konakartadmin.app.AdminKkMsg;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.AdminManufacturer;
import com.konakartadmin.app.AdminOrder;
import com.konakartadmin.app.AdminOrderProduct;
import com.konakartadmin.app.AdminOrderStatusName;
import com.konakartadmin.app.AdminProduct;
import com.konakartadmin.app.AdminProductNotification;
import com.konakartadmin.app.AdminProductOption;
import com.konakartadmin.app.AdminProductOptionValue;
import com.konakartadmin.app.AdminProductToStore;
import com.konakartadmin.app.AdminRecord;
import com.konakartadmin.app.AdminReview;
import com.konakartadmin.app.AdminSubZone;
import com.konakartadmin.app.AdminTag;
import com.konakartadmin.app.AdminTagGroup;
import com.konakartadmin.app.AdminTagGroupToTag;
import com.konakartadmin.app.AdminTaxClass;
import com.konakartadmin.app.AdminTaxRate;
import com.konakartadmin.app.AdminWishList;
import com.konakartadmin.app.AdminWishListItem;
import com.konakartadmin.app.AdminZone;
import com.konakartadmin.app.KKConfiguration;
import com.konakartadmin.app.XmlIoDataConfig;
import com.konakartadmin.bl.KKAdmin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;

/**
 * Test helper: an engine on the tests' in-memory database, emptied, and records of every section.
 */
class TestData {

    /**
     * PROPS must be on the class path; SetupTest shows that a name that is not gives no database.
     * USER and PASSWORD are the login that do_io checks, and the wrong-password message names
     * USER.
     */
    static final String PROPS = "test_admin.properties";
    static final String USER = "admin@shop.example";
    static final String PASSWORD = "CHANGE_ME";

    /** An engine for store1 on the test database. */
    static KKAdmin engine(boolean productsShared) throws Exception {
        // The store id is store1, which every do_io call in these tests passes as its store.
        AdminEngineConfig conf = new AdminEngineConfig();
        conf.setPropertiesFileName(PROPS);
        conf.setStoreId("store1");
        // Mode and the products-shared flag come from one argument, so the two are set together.
        conf.setMode(productsShared ? 2 : 0);
        conf.setProductsShared(productsShared);
        return new KKAdmin(conf);
    }

    /** An engine for store1 on an emptied test database. */
    static KKAdmin emptyEngine(boolean productsShared) throws Exception {
        KKAdmin eng = engine(productsShared);
        // Emptying runs directly on the database, not through the engine, so it clears
        // ADMIN_RECORD whatever wrote the rows.
        try (Connection c = connect()) {
            c.createStatement().execute("DELETE FROM ADMIN_RECORD");
        }
        return eng;
    }

    /** A connection to the test database that test_admin.properties names. */
    static Connection connect() throws Exception {
        // Tests count ADMIN_RECORD rows through this connection to see what the engine stored or
        // the SQL files deleted.
        return DriverManager.getConnection("jdbc:h2:mem:xmliotest", "sa", "");
    }

    /** A record of that type with that id. */
    static <T extends AdminRecord> T rec(Class<T> type, int id) throws Exception {
        // The record type needs a no-argument constructor. Reflection failures surface as the
        // declared Exception.
        T r = type.getDeclaredConstructor().newInstance();
        r.setId(id);
        return r;
    }

    /** A product with the given categories. */
    static AdminProduct product(int id, AdminCategory... cats) {
        AdminProduct p = new AdminProduct();
        p.setId(id);
        p.setModel("M" + id);
        // An empty varargs call stores null, not an empty array.
        p.setCategories(cats.length == 0 ? null : cats);
        return p;
    }

    /** A customer with a default address. */
    static AdminCustomer customer(int id) {
        AdminCustomer c = new AdminCustomer();
        c.setId(id);
        c.setEmailAddr("c" + id + "@shop.example");
        // The default address id is ten times the customer id; for example, customer 12 gets 120.
        c.setDefaultAddrId(id * 10);
        c.setDefaultAddr(new AdminAddress());
        return c;
    }

    /** An order of that customer for those products, with card fields in clear. */
    static AdminOrder order(int id, int custId, int... prodIds) {
        AdminOrder o = new AdminOrder();
        o.setId(id);
        // The order links to its customer by the e-mail address that customer(custId) builds, not
        // by id.
        o.setCustomerEmail("c" + custId + "@shop.example");
        AdminOrderProduct[] ops = new AdminOrderProduct[prodIds.length];
        for (int i = 0; i < prodIds.length; i++) {
            ops[i] = new AdminOrderProduct();
            ops[i].setProductId(prodIds[i]);
        }
        o.setOrderProducts(ops);
        // The card fields are set in clear along with a key for each order. The export encrypts
        // them anew each time, so ImportXMLDataTest strips the cc elements before it compares
        // files.
        o.setEncKey("key" + id);
        o.setCcNumber("4111111111111111");
        o.setCcOwner("Ann Owner");
        return o;
    }

    /** A category under parentId. */
    static AdminCategory category(int id, int parentId) {
        AdminCategory c = new AdminCategory();
        c.setId(id);
        c.setParentId(parentId);
        return c;
    }

    /** Stores records of every section; most carry their section's number as their id. */
    static void fillEverySection(KKAdmin eng) throws Exception {
        eng.insertAddressFormat(rec(AdminAddressFormat.class, 1));
        eng.insertIpnHistory(rec(AdminIpnHistory.class, 2));
        eng.insertAudit(rec(AdminAudit.class, 3));
        eng.insertConfigurationGroup(rec(AdminConfigurationGroup.class, 4));
        eng.insertConfiguration(rec(KKConfiguration.class, 5));
        eng.insertCountry(rec(AdminCountry.class, 6));
        eng.insertContent(rec(AdminContent.class, 7));
        eng.insertContentType(rec(AdminContentType.class, 8));
        eng.insertCoupon(rec(AdminCoupon.class, 9));
        eng.insertCustomerGroup(rec(AdminCustomerGroup.class, 10));
        eng.insertCurrency(rec(AdminCurrency.class, 11));
        AdminCustomer cust = customer(12);
        AdminProductNotification pn = new AdminProductNotification();
        // The notification names product 33, which is inserted further down.
        pn.setProductId(33);
        cust.setProdNotifications(new AdminProductNotification[] { pn });
        eng.insertCustomer(cust);
        AdminCustomerTag tag = rec(AdminCustomerTag.class, 13);
        tag.setName("vip");
        eng.insertCustomerTag(tag);
        // Customer 12 gets tag 13 through a separate link call, made once both exist.
        eng.insertCustomerTagForCustomer(12, tag);
        AdminExpression exp = rec(AdminExpression.class, 14);
        exp.setVariableArray(new AdminExpressionVariable[] { rec(AdminExpressionVariable.class, 141) });
        eng.insertExpression(exp);
        eng.insertLanguage(rec(AdminLanguage.class, 15));
        eng.insertOrderStatusName(rec(AdminOrderStatusName.class, 16));
        AdminTagGroup group = rec(AdminTagGroup.class, 17);
        // Tag group 17 lists category 31, which is created later. The ctg link below joins the
        // same pair from the category side.
        group.setCategories(new int[] { 31 });
        eng.insertTagGroup(group);
        eng.insertTag(rec(AdminTag.class, 18));
        AdminTagGroupToTag gtt = new AdminTagGroupToTag();
        gtt.setTagGroupId(17);
        gtt.setTagId(18);
        eng.insertTagGroupToTag(gtt);
        AdminGeoZone gz = new AdminGeoZone();
        gz.setGeoZoneId(19);
        eng.insertGeoZone(gz);
        eng.insertZone(rec(AdminZone.class, 20));
        AdminSubZone sz = new AdminSubZone();
        sz.setAssociationId(21);
        sz.setGeoZoneId(19);
        sz.setZoneId(20);
        sz.setZoneCountryId(6);
        sz.setDateAdded(new Date(1700000000000L));
        eng.insertSubZone(sz);
        eng.insertMessage(rec(AdminKkMsg.class, 22));
        eng.insertManufacturer(rec(AdminManufacturer.class, 23));
        eng.insertTaxClass(rec(AdminTaxClass.class, 24));
        eng.insertTaxRate(rec(AdminTaxRate.class, 25));
        // Category 31 is a root (parent 0), and 32 is its child.
        eng.insertCategory(category(31, 0));
        eng.insertCategory(category(32, 31));
        AdminCategoryToTagGroup ctg = new AdminCategoryToTagGroup();
        ctg.setCategoryId(31);
        ctg.setTagGroupId(17);
        eng.insertCategoryToTagGroup(ctg);
        // Each product gets new AdminCategory objects whose ids and parents match the stored
        // categories.
        eng.insertProduct(product(33, category(31, 0)));
        eng.insertProduct(product(34, category(32, 31)));
        // This stores five related-product records, types 1 through 5, each linking product 33 to
        // product 34.
        for (int type = 1; type <= 5; type++) {
            eng.insertRelatedProduct(33, type, product(34, category(32, 31)));
        }
        eng.insertReview(33, rec(AdminReview.class, 35));
        eng.insertTagForProduct(33, rec(AdminTag.class, 18));
        eng.insertProductOption(rec(AdminProductOption.class, 36));
        eng.insertProductOptionValue(rec(AdminProductOptionValue.class, 37));
        AdminProductToStore pts = new AdminProductToStore();
        pts.setStoreId("store1");
        pts.setProductId(33);
        eng.insertProductToStore(pts);
        // Order 38 belongs to customer 12 and holds one line, for product 33.
        eng.insertOrder(order(38, 12, 33));
        AdminWishList wl = rec(AdminWishList.class, 39);
        wl.setName("birthday");
        AdminWishListItem item = rec(AdminWishListItem.class, 40);
        // The encoded product uses the ids of product 33 and of records 36 and 37, stored just
        // above.
        item.setEncodedProduct("33{36}37");
        wl.setWishListItems(new AdminWishListItem[] { item });
        eng.insertWishList(wl);
        eng.insertDigitalDownload(rec(AdminDigitalDownload.class, 41));
    }

    /** The file's text. */
    static String read(File dir, String name) throws Exception {
        // Reads the whole file as UTF-8; a missing file throws.
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** A new empty folder. */
    static File tempDir() throws Exception {
        // Each call makes a new, uniquely named folder under the system temp directory.
        return Files.createTempDirectory("xmlio").toFile();
    }

    /** Exports with the first do_io form: an engine that do_io creates on the test database. */
    static int export(File dir, XmlIoDataConfig dc) throws Exception {
        // Mode 2 with no session or engine makes do_io log in with USER and PASSWORD on store1.
        // The tests expect 0 back on success.
        return new Xml_io().do_io(null, null, 2, dir.getPath(), PROPS, USER, PASSWORD, false, null, "store1", 0, false,
                false, false, dc, false);
    }
}
