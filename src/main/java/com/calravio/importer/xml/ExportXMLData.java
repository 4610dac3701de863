/*
 * Writes the store's admin data out as XML files under the configured root directory, with one
 * exporter method for each kind of record. doExport creates the root directory, validates the
 * config and then runs the exporters in a fixed order. Each exporter first checks its own flag on
 * config.getData(). Most exporters then delete their old file, read records through
 * config.getEng(), put the array into a JAXB holder class and marshal it as UTF-8 using a context
 * from JAXBContextMgr. Products, customers, orders, audit records and per-customer tags are
 * written in pages, as one file per record or per page, into subdirectories that are deleted and
 * recreated first. exportOrder, exportOrderToXmlString and validateOrderForExport are public, so a
 * single order can also be checked and written on its own.
 */
package com.calravio.importer.xml;

import com.calravio.app.KKException;
import com.calravio.importer.xml.app.AdminAddressFormatXML;
import com.calravio.importer.xml.app.AdminAuditXML;
import com.calravio.importer.xml.app.AdminCategoryToTagGroupXML;
import com.calravio.importer.xml.app.AdminCategoryXML;
import com.calravio.importer.xml.app.AdminConfigurationGroupXML;
import com.calravio.importer.xml.app.AdminConfigurationXML;
import com.calravio.importer.xml.app.AdminContentTypeXML;
import com.calravio.importer.xml.app.AdminContentXML;
import com.calravio.importer.xml.app.AdminCountryXML;
import com.calravio.importer.xml.app.AdminCouponXML;
import com.calravio.importer.xml.app.AdminCurrencyXML;
import com.calravio.importer.xml.app.AdminCustomerGroupXML;
import com.calravio.importer.xml.app.AdminCustomerTagXML;
import com.calravio.importer.xml.app.AdminCustomerTagsPerCustXML;
import com.calravio.importer.xml.app.AdminCustomerXML;
import com.calravio.importer.xml.app.AdminDigitalDownloadXML;
import com.calravio.importer.xml.app.AdminExpressionXML;
import com.calravio.importer.xml.app.AdminGeoZoneXML;
import com.calravio.importer.xml.app.AdminIpnHistoryXML;
import com.calravio.importer.xml.app.AdminLanguageXML;
import com.calravio.importer.xml.app.AdminManufacturerXML;
import com.calravio.importer.xml.app.AdminMessagesXML;
import com.calravio.importer.xml.app.AdminOrderStatusXML;
import com.calravio.importer.xml.app.AdminOrderXML;
import com.calravio.importer.xml.app.AdminProductOptionValueXML;
import com.calravio.importer.xml.app.AdminProductOptionXML;
import com.calravio.importer.xml.app.AdminProductXML;
import com.calravio.importer.xml.app.AdminProductsToStoresXML;
import com.calravio.importer.xml.app.AdminTagGroupToTagXML;
import com.calravio.importer.xml.app.AdminTagGroupXML;
import com.calravio.importer.xml.app.AdminTagXML;
import com.calravio.importer.xml.app.AdminTaxClassXML;
import com.calravio.importer.xml.app.AdminTaxRateXML;
import com.calravio.importer.xml.app.AdminWishListXML;
import com.calravio.importer.xml.app.AdminZoneXML;
import com.calravio.importer.xml.app.AdminZonesToGeoZonesXML;
import com.calravio.util.FileUtils;
import com.calravio.util.Utils;
import com.konakartadmin.app.AdminAddressFormat;
import com.konakartadmin.app.AdminAudit;
import com.konakartadmin.app.AdminAuditSearch;
import com.konakartadmin.app.AdminAuditSearchResult;
import com.konakartadmin.app.AdminCategory;
import com.konakartadmin.app.AdminCategoryToTagGroup;
import com.konakartadmin.app.AdminConfigurationGroup;
import com.konakartadmin.app.AdminContent;
import com.konakartadmin.app.AdminContentSearch;
import com.konakartadmin.app.AdminContentSearchResult;
import com.konakartadmin.app.AdminContentType;
import com.konakartadmin.app.AdminContentTypeSearch;
import com.konakartadmin.app.AdminContentTypeSearchResult;
import com.konakartadmin.app.AdminCountry;
import com.konakartadmin.app.AdminCoupon;
import com.konakartadmin.app.AdminCouponSearch;
import com.konakartadmin.app.AdminCouponSearchResult;
import com.konakartadmin.app.AdminCreditCard;
import com.konakartadmin.app.AdminCurrency;
import com.konakartadmin.app.AdminCurrencySearch;
import com.konakartadmin.app.AdminCurrencySearchResult;
import com.konakartadmin.app.AdminCustomer;
import com.konakartadmin.app.AdminCustomerGroup;
import com.konakartadmin.app.AdminCustomerGroupSearch;
import com.konakartadmin.app.AdminCustomerGroupSearchResult;
import com.konakartadmin.app.AdminCustomerSearch;
import com.konakartadmin.app.AdminCustomerSearchResult;
import com.konakartadmin.app.AdminCustomerTag;
import com.konakartadmin.app.AdminCustomerTagSearch;
import com.konakartadmin.app.AdminCustomerTagSearchResult;
import com.konakartadmin.app.AdminDataDescriptor;
import com.konakartadmin.app.AdminDigitalDownload;
import com.konakartadmin.app.AdminDigitalDownloadSearch;
import com.konakartadmin.app.AdminDigitalDownloadSearchResult;
import com.konakartadmin.app.AdminExpression;
import com.konakartadmin.app.AdminExpressionSearch;
import com.konakartadmin.app.AdminExpressionSearchResult;
import com.konakartadmin.app.AdminGeoZone;
import com.konakartadmin.app.AdminIpnHistories;
import com.konakartadmin.app.AdminIpnHistory;
import com.konakartadmin.app.AdminIpnSearch;
import com.konakartadmin.app.AdminKkMsg;
import com.konakartadmin.app.AdminKkMsgSearch;
import com.konakartadmin.app.AdminKkMsgSearchResult;
import com.konakartadmin.app.AdminLanguage;
import com.konakartadmin.app.AdminManufacturer;
import com.konakartadmin.app.AdminOrder;
import com.konakartadmin.app.AdminOrderProduct;
import com.konakartadmin.app.AdminOrderSearch;
import com.konakartadmin.app.AdminOrderSearchResult;
import com.konakartadmin.app.AdminOrderStatusName;
import com.konakartadmin.app.AdminOrderStatusNameSearch;
import com.konakartadmin.app.AdminOrderStatusNameSearchResult;
import com.konakartadmin.app.AdminProduct;
import com.konakartadmin.app.AdminProductOption;
import com.konakartadmin.app.AdminProductOptionValue;
import com.konakartadmin.app.AdminProductSearch;
import com.konakartadmin.app.AdminProductToStore;
import com.konakartadmin.app.AdminProducts;
import com.konakartadmin.app.AdminReviews;
import com.konakartadmin.app.AdminSearch;
import com.konakartadmin.app.AdminSubZone;
import com.konakartadmin.app.AdminSubZoneSearch;
import com.konakartadmin.app.AdminSubZoneSearchResult;
import com.konakartadmin.app.AdminTag;
import com.konakartadmin.app.AdminTagGroup;
import com.konakartadmin.app.AdminTagGroupSearchResult;
import com.konakartadmin.app.AdminTagGroupToTag;
import com.konakartadmin.app.AdminTagSearchResult;
import com.konakartadmin.app.AdminTaxClassSearch;
import com.konakartadmin.app.AdminTaxClassSearchResult;
import com.konakartadmin.app.AdminTaxRateSearch;
import com.konakartadmin.app.AdminTaxRateSearchResult;
import com.konakartadmin.app.AdminWishList;
import com.konakartadmin.app.AdminWishListItem;
import com.konakartadmin.app.AdminWishListSearch;
import com.konakartadmin.app.AdminWishLists;
import com.konakartadmin.app.AdminZone;
import com.konakartadmin.app.AdminZoneSearch;
import com.konakartadmin.app.AdminZoneSearchResult;
import com.konakartadmin.app.AdminZonesToGeoZones;
import com.konakartadmin.app.KKAdminException;
import com.konakartadmin.app.KKConfiguration;
import com.konakartadmin.bl.AdminMgrUtils;
import com.konakartadmin.blif.AdminMgrUtilsIf;
import com.konakartadmin.blif.ExportConfigIf;
import com.konakartadmin.blif.ExportXMLDataIf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports a database to XML
 */
public class ExportXMLData implements ExportXMLDataIf {

    /**
     * Logger shared by every exporter in this class. Most info and debug messages sit behind level
     * checks, so their string building is skipped when that level is off. Many warnings are logged
     * without a check.
     */
    protected static Log log = LogFactory.getLog(ExportXMLData.class);

    /**
     * Page size for the product loop in exportProducts. Each search asks for 20 products from the
     * current offset, and a page shorter than 20 ends the loop. The field is static and not final,
     * so every instance of this class uses the same value.
     */
    private static int MAX_PRODS = 20;
    /**
     * Page size shared by exportCustomers and exportCustomerTagsForCusts. In both loops, a page
     * with fewer than 10 customers, or a null result, ends the paging.
     */
    private static int MAX_CUSTOMERS = 10;
    /**
     * Page size for exportOrders. For example, 25 orders are read as pages of 10, 10 and 5, and
     * the short last page ends the loop.
     */
    private static int MAX_ORDERS = 10;

    /**
     * Entry point for a whole export run. doExport has no catch of its own, so the first exception
     * from any exporter stops the run and the later kinds are not written. Files already written
     * by earlier steps stay on disk. Every exporter tests its data flag before touching any file,
     * so a kind that is switched off leaves its old file or directory in place.
     */
    @Override
    public void doExport(ExportConfigIf config) throws KKException, IOException,
            KKAdminException, JAXBException {

        // If the root directory doesn't exist, create it
        if (config.getRootDir() != null && !config.getRootDir().exists()) {
            // The root directory is created only when one is set and it does not exist yet. mkdirs
            // also creates any missing parent directories.
            if (log.isInfoEnabled()) {
                log.info("Creating XML Root Directory: " + config.getRootDir().getAbsolutePath());
            }
            // The boolean result of mkdirs is not checked. If creation fails, the first
            // FileOutputStream opened under this directory throws FileNotFoundException instead.
            config.getRootDir().mkdirs();
        }

        if (log.isInfoEnabled()) {
            // getData() is called here, before validateConfig, so the config passed in must
            // already be non-null when this info line is logged.
            log.info("Export using: " + " " + config.getData().toString());
        }

        // Ensure that the configuration elements are correctly set
        validateConfig(config);

        // Export Address Formats
        exportAddressFormats(config);

        // Export IPN History
        exportIpnHistories(config);

        // Export Audit
        exportAudit(config);

        // Export ConfigurationGroups
        exportConfigurationGroups(config);

        // Export Configurations
        exportConfigurations(config);

        // Export Countries
        exportCountries(config);

        // Export Content
        exportContent(config);

        // Export Content Types
        exportContentTypes(config);

        // Export Coupons
        exportCoupons(config);

        // Export Customer Groups
        exportCustomerGroups(config);

        // Export Currencies
        exportCurrencies(config);

        // Export Customers (doesn't include tags)
        exportCustomers(config);

        // Export Customer Tags
        exportCustomerTags(config);

        // Export Customer Tags For Customer
        exportCustomerTagsForCusts(config);

        // Export Expression
        exportExpressions(config);

        // Export Languages
        exportLanguages(config);

        // Export Order Statuses
        exportOrderStatuses(config);

        // Export Tag Groups
        exportTagGroups(config);

        // Export Tags
        exportTags(config);

        // Export Tag Group To Tags
        exportTagGroupToTags(config);

        // Export Geo Zones
        exportGeoZones(config);

        // Export Zones
        exportZones(config);

        // Export Sub Zones
        exportSubZones(config);

        // Export Messages
        exportMessages(config);

        // Export Manufacturers
        exportManufacturers(config);

        // Export Tax Classes
        exportTaxClasses(config);

        // Export Tax Rates
        exportTaxRates(config);

        // Export Categories
        exportCategories(config);

        // Export Categories To Tag Groups
        exportCategoriesToTagGroups(config);

        // Export Products
        exportProducts(config);

        // Export Options
        exportProductOptions(config);

        // Export Option Values
        exportProductOptionValues(config);

        // Export Products to Stores
        exportProductsToStores(config);

        // Export Orders
        exportOrders(config);

        // Export WishLists
        exportWishLists(config);

        // Export Digital Downloads
        exportDigitalDownloads(config);

        // Reached only when every exporter above has returned normally.
        if (log.isInfoEnabled()) {
            log.info("Export completed successfully");
        }
    }

    /**
     * Export Address Formats
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportAddressFormats(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Address formats are switched by the countries flag. exportCountries, exportCurrencies
        // and exportOrderStatuses use the same flag, so turning countries off skips all four of
        // these files.
        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Address Formats");
        }

        // Both handles start as null so that the finally block can tell whether a file was ever
        // opened. The early returns below leave them null, and no file is created.
        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.ADDRESS_FORMAT_FILE_NAME);
            // The old file is deleted before the data is read. If the query then returns nothing,
            // no address format file is left rather than a stale one. A failure to delete reaches
            // the caller as KKAdminException.
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminAddressFormat[] dbData = config.getEng().getAllAddressFormats();

            // A null or empty result returns without any log line, once the old file has already
            // been removed.
            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Prepare to stream the data
            AdminAddressFormatXML xmlData = new AdminAddressFormatXML();
            xmlData.setAddressFormats(dbData);

            // The file is opened only after the data is known to be non-empty, so an empty result
            // never leaves a zero-length file behind.
            fos = new FileOutputStream(exportFile);
            // The writer encodes the characters as UTF-8. The marshaller's encoding property is
            // not set, so the XML declaration uses the JAXB default, which is also UTF-8.
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminAddressFormatXML.class);
            // A new marshaller is made for this single write. The context comes from
            // JAXBContextMgr and is looked up by holder class.
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            // The writer is closed first so that its buffered, encoded characters are flushed into
            // fos. Closing the writer also closes fos.
            if (out != null)
                out.close();

            // Covers the case where fos was opened but building the writer threw, which would
            // otherwise leave the file handle open.
            if (fos != null)
                fos.close();
        }
    }

    /**
     * Export the Languages
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportLanguages(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the languages flag alone.
        if (!config.getData().isLanguages()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Languages");
        }

        // Same open, write and close pattern as exportAddressFormats. The handles stay null on
        // every early return.
        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.LANGUAGE_FILE_NAME);
            // Deleting first means that an empty language list leaves no languages file at all.
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminLanguage[] dbData = config.getEng().getAllLanguages();

            // An empty or null language list ends the method with no log line.
            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Prepare to stream the data
            AdminLanguageXML xmlData = new AdminLanguageXML();
            xmlData.setLanguages(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminLanguageXML.class);
            Marshaller marshaller = context.createMarshaller();
            // The holder wraps the whole language array, so every language goes into this one
            // file.
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * Export the Countries
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCountries(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // The third exporter switched by the countries flag.
        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Countries");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.COUNTRY_FILE_NAME);
            // The countries file is removed before getAllCountriesFull is called, so it is gone
            // even if the read fails.
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminCountry[] dbData = config.getEng().getAllCountriesFull();

            // An empty result is logged as a warning. Because the old file was already deleted, no
            // countries file remains.
            if (dbData == null || dbData.length == 0) {
                log.warn("No countries found to export");
                return;
            }

            // Prepare to stream the data
            AdminCountryXML xmlData = new AdminCountryXML();
            // The whole country array, as returned by getAllCountriesFull, goes into one holder
            // and one file.
            xmlData.setCountries(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCountryXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportContent(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the content flag.
        if (!config.getData().isContent()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Content");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CONTENT_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminContentSearch search = new AdminContentSearch();
            // Asks the content search to include descriptions for each content record.
            search.setRetrieveDescriptions(true);

            AdminDataDescriptor dataDesc = new AdminDataDescriptor();
            // Offset 0, limit -1 and ascending id order are sent in one call. No paging loop
            // follows, so the file holds exactly what this single result carries, sorted by id.
            dataDesc.setOffset(0);
            dataDesc.setLimit(-1);
            dataDesc.setOrderBy("ORDER_BY_ID_ASCENDING");

            // The session id is passed because this engine call takes one. The result acsr is used
            // without a null check below.
            AdminContentSearchResult acsr = config.getEng().getContents(config.getSessionId(),
                    search, dataDesc);

            AdminContent[] dbData = acsr.getContents();

            // Unlike most exporters, an empty result here only logs a warning and carries on. A
            // content file is still written, holding the holder object with a null or empty array.
            if (dbData == null || dbData.length == 0) {
                log.warn("No content records found to export");
            }

            // Prepare to stream the data
            AdminContentXML xmlData = new AdminContentXML();

            // dbData may be null or empty at this point, as explained above.
            xmlData.setContent(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminContentXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportContentTypes(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the content types flag.
        if (!config.getData().isContentTypes()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Content Types");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CONTENT_TYPES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminContentTypeSearch search = new AdminContentTypeSearch();
            // Mirrors exportContent: descriptions are requested, and one call at offset 0 with
            // limit -1 is made in ascending id order.
            search.setRetrieveDescriptions(true);

            AdminDataDescriptor dataDesc = new AdminDataDescriptor();
            dataDesc.setOffset(0);
            dataDesc.setLimit(-1);
            dataDesc.setOrderBy("ORDER_BY_ID_ASCENDING");

            AdminContentTypeSearchResult acsr = config.getEng().getContentTypes(
                    config.getSessionId(), search, dataDesc);

            AdminContentType[] dbData = acsr.getContentTypes();

            // As with content, an empty result only warns. The content types file is still written
            // with an empty holder.
            if (dbData == null || dbData.length == 0) {
                log.warn("No content type records found to export");
            }

            // Prepare to stream the data
            AdminContentTypeXML xmlData = new AdminContentTypeXML();
            // The holder receives the array exactly as returned, even when it is null.
            xmlData.setContentTypes(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminContentTypeXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * Export the Currencies
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCurrencies(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // The fourth exporter switched by the countries flag, so currencies are written only when
        // countries are.
        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Currencies");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CURRENCY_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminCurrencySearch search = null;
            // getCurrencies is called with a null search, and its result acr is used directly,
            // without a null check.
            AdminCurrencySearchResult acr = config.getEng().getCurrencies(search);
            AdminCurrency[] dbData = acr.getCurrencies();

            // An empty currency list warns and returns after the old file has been deleted.
            if (dbData == null || dbData.length == 0) {
                log.warn("No currencies found to export");
                return;
            }

            // Prepare to stream the data
            AdminCurrencyXML xmlData = new AdminCurrencyXML();
            xmlData.setCurrencies(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCurrencyXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportTaxClasses(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the tax classes flag.
        if (!config.getData().isTaxClasses()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Tax Classes");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.TAX_CLASSES_FILE_NAME);
            removeFileIfPresent(exportFile);

            AdminTaxClassSearch search = new AdminTaxClassSearch();
            // One call with a fresh, unmodified AdminTaxClassSearch. Its result is checked for
            // null before use.
            AdminTaxClassSearchResult res = config.getEng().getTaxClasses(search);
            // A null result, a null array or an empty array all end the method silently, after the
            // old file has been removed.
            if (res == null || res.getTaxClasses() == null || res.getTaxClasses().length == 0) {
                return;
            }

            AdminTaxClassXML tcX = new AdminTaxClassXML();
            tcX.setTaxClasses(res.getTaxClasses());

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            JAXBContext context = JAXBContextMgr.getContext(AdminTaxClassXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(tcX, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportTaxRates(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the tax rates flag.
        if (!config.getData().isTaxRates()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Tax Rates");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.TAX_RATES_FILE_NAME);
            removeFileIfPresent(exportFile);

            AdminTaxRateSearch search = new AdminTaxRateSearch();
            int offset = 0;
            int size = -1;
            // A single read at offset 0 with size -1. No loop follows, so the file holds only this
            // one result.
            AdminTaxRateSearchResult res = config.getEng().getTaxRates(search, offset, size);
            // A null result, a null array or an empty array return without logging.
            if (res == null || res.getTaxRates() == null || res.getTaxRates().length == 0) {
                return;
            }

            AdminTaxRateXML trX = new AdminTaxRateXML();
            trX.setTaxRates(res.getTaxRates());

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            JAXBContext context = JAXBContextMgr.getContext(AdminTaxRateXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(trX, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportManufacturers(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // When the flag is off, this exporter logs the skip at info level, as exportCategories and
        // exportProducts also do.
        if (!config.getData().isManufacturers()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Manufacturers");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Manufacturers");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.MANUFACTURER_FILE_NAME);
            removeFileIfPresent(exportFile);

            // getAllManufacturers supplies only the list of ids to visit. The objects that get
            // written come from the loop below.
            AdminManufacturer[] manus = config.getEng().getAllManufacturers();
            if (manus == null || manus.length == 0) {
                return;
            }

            // Each entry is replaced in place by getManufacturer for its id, which costs one extra
            // engine call per manufacturer: 30 manufacturers take 31 calls in all. A failure on
            // any id ends the method and writes no file.
            for (int i = 0; i < manus.length; i++) {
                manus[i] = config.getEng().getManufacturer(manus[i].getId());
            }

            AdminManufacturerXML manuX = new AdminManufacturerXML();
            manuX.setManufacturers(manus);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            JAXBContext context = JAXBContextMgr.getContext(AdminManufacturerXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(manuX, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCategories(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the categories flag.
        if (!config.getData().isCategories()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Categories");
            }
            return;
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        if (log.isInfoEnabled()) {
            log.info("Export Categories");
        }

        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CATEGORIES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // getCategoryTree(-1, false) returns nodes whose getChildren() arrays drive the walk.
            // The objects actually written are re-read individually with getCategory.
            AdminCategory[] cats = config.getEng().getCategoryTree(-1, false);
            if (cats == null || cats.length == 0) {
                return;
            }

            // Each root is re-read and added, and then recurseCats appends its subtree, which
            // gives a depth-first pre-order. Example: roots A and E, where A has children B and C
            // and B has child D, produce the list A, B, D, C, E.
            ArrayList<AdminCategory> catList = new ArrayList<AdminCategory>();
            for (int i = 0; i < cats.length; i++) {
                AdminCategory cat = config.getEng().getCategory(cats[i].getId(), false, -1);
                catList.add(cat);
                recurseCats(config, cats[i], catList);
            }

            // Copies the list into an array of the same size, in list order, because the holder
            // takes AdminCategory[].
            AdminCategory[] catArray = new AdminCategory[catList.size()];
            int i = 0;
            for (AdminCategory adminCategory : catList) {
                catArray[i] = adminCategory;
                i++;
            }

            AdminCategoryXML catX = new AdminCategoryXML();
            catX.setCategories(catArray);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            JAXBContext context = JAXBContextMgr.getContext(AdminCategoryXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(catX, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @param category
     * @param catList
     * @throws KKAdminException
     */
    private void recurseCats(ExportConfigIf config, AdminCategory category,
            ArrayList<AdminCategory> catList) throws KKAdminException {
        // Base case of the recursion: a null node, or one with a null or empty children array,
        // adds nothing.
        if (category == null || category.getChildren() == null
                || category.getChildren().length == 0) {
            return;
        }

        // Recursion depth equals the depth of the category tree, with one stack frame per level.
        for (int i = 0; i < category.getChildren().length; i++) {

            // Each child is re-read by id and appended before its own children, so every parent
            // appears before its descendants in catList. Each re-read is one engine call.
            AdminCategory cat = config.getEng().getCategory(category.getChildren()[i].getId(),
                    false, -1);
            catList.add(cat);

            // The recursion follows the child node from the tree, not the re-read object, so the
            // shape of the walk comes only from getCategoryTree.
            recurseCats(config, category.getChildren()[i], catList);
        }

    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportProducts(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {
        // Switched by the products flag. When the flag is off, the skip is logged at info level.
        if (!config.getData().isProducts()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Products");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Products");
        }

        // Counts only the product files actually written, so products rejected by validProduct are
        // not included.
        int totalProducts = 0;

        // Get the directory for products
        String prodPathStr = config.getRootDir().getPath() + File.separator
                + BaseConfig.PRODUCTS_PATH_NAME;
        // The products subdirectory sits directly under the root directory.
        File prodPath = new File(prodPathStr);

        // The whole directory is deleted first, so no file for a product that no longer exists, or
        // that now fails validProduct, survives from an earlier run.
        removeDirectoryIfPresent(prodPath);

        // mkdir creates only this one level, so it relies on the root directory already existing.
        if (!prodPath.exists())
            prodPath.mkdir();

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        try {
            int prodOffset = 0;

            AdminProductSearch search = new AdminProductSearch();
            // One descriptor is reused for every page: ascending id order, invisible products
            // included, at most MAX_PRODS per page. Only the offset changes on each pass.
            AdminDataDescriptor dd = new AdminDataDescriptor();
            dd.setLimit(MAX_PRODS);
            dd.setOrderBy("ORDER_BY_ID_ASCENDING");
            dd.setShowInvisible(true);

            boolean loop = true;
            while (loop) {
                dd.setOffset(prodOffset);
                // products is used without a null check. Only its array is allowed to be null, and
                // a null array is handled as the last page.
                AdminProducts products = config.getEng().searchForProducts(config.getSessionId(),
                        dd, search, -1);

                if (products.getProductArray() != null) {
                    for (int i = 0; i < products.getProductArray().length; i++) {
                        AdminProduct prod = products.getProductArray()[i];

                        // Get the XML Object for a full product
                        AdminProductXML prodX = getFullProduct(config, prod);

                        // Ensure that the product meets requirements to be
                        // exported
                        if (validProduct(prodX)) {

                            // Write out the file
                            File prodFile = new File(prodPathStr, Integer.toString(prod.getId())
                                    + ".xml");

                            if (log.isInfoEnabled()) {
                                log.info("Export Product to " + prodFile);
                            }

                            // One file is opened and closed per product, so at most one product
                            // file is open at a time. If marshalling throws, the finally block
                            // closes the pair that is still open.
                            fos = new FileOutputStream(prodFile);
                            out = new OutputStreamWriter(fos, "UTF-8");

                            JAXBContext context = JAXBContextMgr.getContext(AdminProductXML.class);
                            Marshaller marshaller = context.createMarshaller();
                            marshaller.marshal(prodX, out);

                            // The writer is closed before fos so the encoded bytes are flushed
                            // before the file is closed.
                            out.close();
                            fos.close();

                            totalProducts++;
                        }
                    }
                }
                // The offset always moves by the full page size, whatever number of products
                // passed validation, so rejected products do not shift the later pages.
                prodOffset += MAX_PRODS;

                // A null or short page ends the loop. With 45 products, offsets 0, 20 and 40
                // return 20, 20 and 5, and the 5 stops it. With exactly 40 products, the third
                // call at offset 40 returns no products and stops it.
                if (products.getProductArray() == null
                        || products.getProductArray().length < MAX_PRODS) {
                    loop = false;
                }
            }
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }

        // Logged only when the whole loop finishes without an exception.
        if (log.isInfoEnabled()) {
            log.info(totalProducts + " Products Exported");
        }

    }

    /**
     * @param prod
     * @return true if the product is valid and can be exported
     */
    private boolean validProduct(AdminProductXML prod) {
        // A null product, meaning the re-read returned nothing, is rejected without a log line.
        if (prod.getProduct() == null) {
            return false;
        }

        // Products with a null or empty category array are rejected, with a warning naming the id
        // and model. They are left out of both the export and totalProducts.
        if (prod.getProduct().getCategories() == null
                || prod.getProduct().getCategories().length == 0) {
            log.warn("Product Id " + prod.getProduct().getId() + " "
                    + prod.getProduct().getModel() + " not exported - no categories found");
            return false;
        }

        return true;
    }

    /**
     * Fetch a completely populated product
     * 
     * @param config
     * @param prodIn
     * @return returns a product object
     * @throws KKAdminException
     */
    private AdminProductXML getFullProduct(ExportConfigIf config, AdminProduct prodIn)
            throws KKAdminException {
        // Each field of the holder is filled only when its matching flag is set. Unselected lists
        // stay unset.
        AdminProductXML prodX = new AdminProductXML();

        // The product is re-read by id with the session instead of using the search result object
        // that was passed in.
        AdminProduct prod = config.getEng().getProduct(config.getSessionId(), prodIn.getId());
        prodX.setProduct(prod);

        // One descriptor with limit 100 and the default offset is shared by every related-product
        // call and by the review call, so each list is requested from its start, at most 100
        // entries at a time.
        AdminDataDescriptor dataDesc = new AdminDataDescriptor();
        dataDesc.setLimit(100);

        if (config.getData().isBundledProducts()) {
            // The fourth argument to getRelatedProducts picks the relation kind. This method
            // passes 5 for bundled products, 1 for up-sell, 2 for cross-sell, 3 for accessory and
            // 4 for dependent products. Each result's array is stored without a null check on the
            // result.
            AdminProducts bundledProds = config.getEng().getRelatedProducts(config.getSessionId(),
                    dataDesc, prodIn.getId(), 5, -1);
            prodX.setBundledProducts(bundledProds.getProductArray());
        }

        if (config.getData().isUpSellProducts()) {
            AdminProducts upSellProducts = config.getEng().getRelatedProducts(config.getSessionId(),
                    dataDesc, prodIn.getId(), 1, -1);
            prodX.setUpSellProducts(upSellProducts.getProductArray());
        }

        if (config.getData().isCrossSellProducts()) {
            AdminProducts crossSellProducts = config.getEng().getRelatedProducts(
                    config.getSessionId(), dataDesc, prodIn.getId(), 2, -1);
            prodX.setCrossSellProducts(crossSellProducts.getProductArray());
        }

        if (config.getData().isAccessoryProducts()) {
            AdminProducts accessoryProducts = config.getEng().getRelatedProducts(
                    config.getSessionId(), dataDesc, prodIn.getId(), 3, -1);
            prodX.setAccessoryProducts(accessoryProducts.getProductArray());
        }

        if (config.getData().isDependentProducts()) {
            AdminProducts dependentProducts = config.getEng().getRelatedProducts(
                    config.getSessionId(), dataDesc, prodIn.getId(), 4, -1);
            prodX.setDependentProducts(dependentProducts.getProductArray());
        }

        // Reviews use the same 100-entry descriptor and are read only when the reviews flag is
        // set.
        if (config.getData().isReviews()) {
            AdminReviews reviews = config.getEng().getReviewsPerProduct(config.getSessionId(),
                    dataDesc, prodIn.getId());
            prodX.setReviews(reviews.getReviewArray());
        }

        // Tags for the product are read with -1 as the last argument, and only when the product
        // tags flag is set.
        if (config.getData().isProductTags()) {
            AdminTag[] tags = config.getEng().getTagsPerProduct(config.getSessionId(),
                    prodIn.getId(), -1);
            prodX.setProductTags(tags);
        }

        return prodX;
    }

    /**
     * Ensures that the configuration elements are correctly set
     * 
     * @param config
     * @throws KKException
     * @throws KKAdminException
     */
    private void validateConfig(ExportConfigIf config) throws KKException, KKAdminException {

        // A null config is rejected with KKException. Checks beyond that are left to
        // config.validate().
        if (config == null) {
            throw new KKException("ExportConfig cannot be set to null");
        }

        // Runs after the root directory was already handled in doExport, so a config that fails
        // validation can still have created that directory.
        config.validate();
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCustomerGroups(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the customer groups flag.
        if (!config.getData().isCustomerGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Customer Groups");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CUST_GROUPS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminCustomerGroupSearch search = null;
            // getCustomerGroups is called with a null search.
            AdminCustomerGroupSearchResult result = config.getEng().getCustomerGroups(search);

            // A null result and an empty array are logged separately, each at info level, and
            // neither writes a file.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No Customer Groups exported");
                }
                return;
            }

            AdminCustomerGroup[] dbData = result.getCustomerGroups();

            // The old file is already gone, so no customer groups file remains after this return.
            if (dbData == null || dbData.length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No Customer Groups found to export");
                }
                return;
            }

            // Prepare to stream the data
            AdminCustomerGroupXML xmlData = new AdminCustomerGroupXML();

            xmlData.setCustomerGroups(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCustomerGroupXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportTags(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // When the tags flag is off, the skip is logged at info level.
        if (!config.getData().isTags()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Tags");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Tags");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.TAGS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminSearch search = new AdminSearch();
            search.setIncludeChildren(false);
            // Tags are read without children and with language id -2, in one call at offset 0 with
            // size -1.
            search.setLanguageId(-2);

            int offset = 0;
            int size = -1;
            AdminTagSearchResult result = config.getEng().getTags(config.getSessionId(), search,
                    offset, size);

            // A null result logs at info level. A null or empty tag array returns silently.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No tags exported");
                }
                return;
            }

            AdminTag[] dbData = result.getTags();

            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Prepare to stream the data
            AdminTagXML xmlData = new AdminTagXML();

            xmlData.setTags(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminTagXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportTagGroups(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        if (!config.getData().isTagGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Tag Groups");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.TAG_GROUPS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminSearch search = new AdminSearch();
            search.setIncludeChildren(false);
            search.setLanguageId(-2);
            // Tag groups use language id -2 and ascending id order, matching the tags read, and
            // come back in a single call.
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            int offset = 0;
            int size = -1;
            AdminTagGroupSearchResult result = config.getEng().getTagGroups(config.getSessionId(),
                    search, offset, size);

            // Both empty cases log at info level and leave no tag groups file.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No Tag Groups exported");
                }
                return;
            }

            AdminTagGroup[] dbData = result.getTagGroups();

            if (dbData == null || dbData.length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No Tag Groups found to export");
                }
                return;
            }

            // Each group is given the ids of its categories, at the cost of one engine call per
            // group. A group with no categories keeps whatever categories value the read returned.
            for (int tg = 0; tg < dbData.length; tg++) {
                int tagGroupId = dbData[tg].getId();

                int[] catIds = config.getEng().getCategoriesPerTagGroup(config.getSessionId(),
                        tagGroupId);

                // catIds is used without a null check, so getCategoriesPerTagGroup must return an
                // array, which may be empty.
                int numCatIds = catIds.length;
                if (numCatIds > 0) {
                    if (log.isInfoEnabled()) {
                        // The outer info check only gates two debug lines that differ in singular
                        // and plural wording.
                        if (numCatIds == 1) {
                            if (log.isDebugEnabled()) {
                                log.debug("Setting " + numCatIds + " category for tag group "
                                        + tagGroupId);
                            }
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("Setting " + numCatIds + " categories for tag group "
                                        + tagGroupId);
                            }
                        }
                    }
                    // Changes the records in dbData in place, so the marshalled holder carries the
                    // category ids.
                    dbData[tg].setCategories(catIds);
                }
            }

            // Prepare to stream the data
            AdminTagGroupXML xmlData = new AdminTagGroupXML();

            xmlData.setTagGroups(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminTagGroupXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportTagGroupToTags(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by its own flag, separate from the tags and tag groups flags.
        if (!config.getData().isTagGroupToTags()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Tag Group To Tags");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(),
                    BaseConfig.TAG_GROUPS_TO_TAGS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminSearch search = new AdminSearch();
            // Children are excluded. Unlike tags and tag groups, no language id is set.
            search.setIncludeChildren(false);

            int offset = 0;
            int size = -1;
            // The engine returns the array directly rather than a result wrapper, so only a null
            // or empty array needs checking.
            AdminTagGroupToTag[] dbData = config.getEng().getTagGroupToTags(config.getSessionId(),
                    search, offset, size);

            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Prepare to stream the data
            AdminTagGroupToTagXML xmlData = new AdminTagGroupToTagXML();

            xmlData.setTagGroupToTags(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminTagGroupToTagXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportGeoZones(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the geo zones flag.
        if (!config.getData().isGeoZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Geo Zones");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.GEO_ZONES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminGeoZone[] dbData = config.getEng().getAllGeoZones();

            if (dbData == null || dbData.length == 0) {
                // The first empty check covers a null or empty read. The one below covers a read
                // in which every row has id 0.
                log.warn("No Geo Zones found to export");
                return;
            }

            // Records with a geoZoneId of 0 are left out of the export
            int foundZeroCount = 0;
            int numResultsFromDB = dbData.length;
            for (int g = 0; g < numResultsFromDB; g++) {
                // First pass: count the rows whose geo zone id is 0. These rows are left out of
                // the file.
                if (dbData[g].getGeoZoneId() == 0) {
                    foundZeroCount++;
                }
            }
            // Example: 5 rows of which 2 have id 0 give goodRecords = 3.
            int goodRecords = (numResultsFromDB - foundZeroCount);

            // If every row has id 0, this warns exactly as for an empty read, and no file is
            // written.
            if (goodRecords == 0) {
                log.warn("No Geo Zones found to export");
                return;
            }

            // The debug dump lists only the rows that will be kept, followed by the three counts.
            if (log.isDebugEnabled()) {
                log.debug("GeoZones Found:\n");
                for (int g = 0; g < numResultsFromDB; g++) {
                    if (dbData[g].getGeoZoneId() != 0) {
                        log.debug(dbData[g].toString());
                    }
                }
                log.debug("numResultsFromDB = " + numResultsFromDB);
                log.debug("foundZeroCount   = " + foundZeroCount);
                log.debug("goodRecords      = " + goodRecords);
            }

            // The array is rebuilt only when something was dropped, and the kept rows stay in
            // their original order. For example, ids [7, 0, 9] become [7, 9] in a new array of
            // length 2.
            if (foundZeroCount > 0) {
                AdminGeoZone[] dbData2 = new AdminGeoZone[goodRecords];
                int newInd = 0;
                for (int g = 0; g < numResultsFromDB; g++) {
                    if (dbData[g].getGeoZoneId() != 0) {
                        dbData2[newInd++] = dbData[g];
                    }
                }
                dbData = dbData2;
            }

            // Prepare to stream the data
            AdminGeoZoneXML xmlData = new AdminGeoZoneXML();

            xmlData.setGeoZones(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminGeoZoneXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportZones(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the zones flag.
        if (!config.getData().isZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Zones");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.ZONES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminZoneSearch search = null;
            int offset = 0;
            int size = -1;
            // getZones is called with a null search, offset 0 and size -1, in one read.
            AdminZoneSearchResult dbData = config.getEng().getZones(search, offset, size);

            // A null result or an empty zone array logs a warning and leaves no zones file.
            if (dbData == null || dbData.getZones().length == 0) {
                log.warn("No Zones found to export");
                return;
            }

            AdminZone[] aZones = dbData.getZones();

            // Prepare to stream the data
            AdminZoneXML xmlData = new AdminZoneXML();

            // The full zone array from the single read is written as returned.
            xmlData.setZones(aZones);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminZoneXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportSubZones(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the sub zones flag.
        if (!config.getData().isSubZones()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Sub Zones");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.SUB_ZONES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminSubZoneSearch search = null;
            int offset = 0;
            int size = -1;
            // One read with a null search, offset 0 and size -1.
            AdminSubZoneSearchResult dbData = config.getEng().getSubZones(search, offset, size);

            // All three empty cases warn and return after the old file has been removed.
            if (dbData == null || dbData.getSubZones() == null || dbData.getSubZones().length == 0) {
                log.warn("No Sub Zones found to export");
                return;
            }

            // Convert each AdminSubZone into an AdminZonesToGeoZones object
            AdminSubZone[] asz = dbData.getSubZones();
            // The output array has the same length and index order as the input, with one
            // AdminZonesToGeoZones for each sub zone.
            AdminZonesToGeoZones[] ztgz = new AdminZonesToGeoZones[asz.length];
            for (int z = 0; z < asz.length; z++) {
                AdminSubZone subZone = asz[z];
                AdminZonesToGeoZones newZtgz = new AdminZonesToGeoZones();
                // Six fields are copied: association id, date added, geo zone id, last modified,
                // zone country id and zone id. No other field of the sub zone reaches the file.
                newZtgz.setAssociationId(subZone.getAssociationId());
                newZtgz.setDateAdded(subZone.getDateAdded());
                newZtgz.setGeoZoneId(subZone.getGeoZoneId());
                newZtgz.setLastModified(subZone.getLastModified());
                newZtgz.setZoneCountryId(subZone.getZoneCountryId());
                newZtgz.setZoneId(subZone.getZoneId());
                ztgz[z] = newZtgz;
            }

            // Prepare to stream the data
            AdminZonesToGeoZonesXML xmlData = new AdminZonesToGeoZonesXML();

            // The file therefore holds zones-to-geo-zones records, not AdminSubZone objects.
            xmlData.setZonesToGeoZones(ztgz);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminZonesToGeoZonesXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCustomers(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the customers flag.
        if (!config.getData().isCustomers()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Customers");
        }

        // Counts the customer files written. It decides between the warning and the info line at
        // the end.
        int exportCount = 0;

        // Get the directory for customers
        String filePathStr = config.getRootDir().getPath() + File.separator
                + BaseConfig.CUSTOMERS_PATH_NAME;
        File filePath = new File(filePathStr);

        // The customers directory is deleted and recreated, so only customers from this run have
        // files there.
        removeDirectoryIfPresent(filePath);

        if (!filePath.exists())
            filePath.mkdir();

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        try {
            int dataOffset = 0;

            AdminCustomerSearch search = new AdminCustomerSearch();
            // Ascending id order keeps the pages in the same order as the offsets used below.
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            boolean finished = false;
            while (!finished) {
                // The full customer records are read, MAX_CUSTOMERS at a time from dataOffset.
                // Each one is written directly, without a re-read.
                AdminCustomerSearchResult result = config.getEng().getCustomers(
                        config.getSessionId(), search, dataOffset, MAX_CUSTOMERS);

                if (result != null && result.getCustomers() != null) {

                    for (int i = 0; i < result.getCustomers().length; i++) {
                        AdminCustomer cust = result.getCustomers()[i];

                        // The default address is given the customer's id and the default address
                        // id before marshalling, so the exported address points back to its owner.
                        // getDefaultAddr() is used without a null check, so every customer read
                        // here must have one.
                        cust.getDefaultAddr().setCustomerId(cust.getId());
                        cust.getDefaultAddr().setId(cust.getDefaultAddrId());

                        // Product notifications are attached with one extra engine call per
                        // customer.
                        cust.setProdNotifications(config.getEng().getProductNotificationsForCustomer(
                                config.getSessionId(), cust.getId()));
                        AdminCustomerXML custX = new AdminCustomerXML();
                        custX.setCustomer(cust);

                        // Write out the file
                        File expFile = new File(filePathStr, Integer.toString(cust.getId())
                                + ".xml");

                        // One file per customer, named by the customer id plus .xml. Each file is
                        // closed before the next is opened.
                        fos = new FileOutputStream(expFile);
                        out = new OutputStreamWriter(fos, "UTF-8");

                        JAXBContext context = JAXBContextMgr.getContext(AdminCustomerXML.class);
                        Marshaller marshaller = context.createMarshaller();
                        marshaller.marshal(custX, out);

                        exportCount++;

                        out.close();
                        fos.close();
                    }
                }
                // The offset moves on by the full page size after every read.
                dataOffset += MAX_CUSTOMERS;

                // A null result, a null array or a page shorter than 10 ends the loop. For
                // example, 23 customers are read as 10, 10 and 3.
                if (result == null || result.getCustomers() == null
                        || result.getCustomers().length < MAX_CUSTOMERS) {
                    finished = true;
                }
            }

            // Unlike the product exporter, this summary is logged without an info-level check.
            if (exportCount == 0) {
                log.warn("No Customers exported");
            } else {
                log.info(exportCount + " Customers exported");
            }

        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportProductOptions(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the product options flag.
        if (!config.getData().isProductOptions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Product Options");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.PROD_OPTIONS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminProductOption[] dbData = config.getEng().getAllProductOptions(-2);

            // An empty result warns and leaves no product options file.
            if (dbData == null || dbData.length == 0) {
                log.warn("No product options found to export");
                return;
            }

            // Prepare to stream the data
            AdminProductOptionXML xmlData = new AdminProductOptionXML();
            xmlData.setProductOptions(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminProductOptionXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportProductOptionValues(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // Also switched by the product options flag, so option values are exported exactly when
        // options are.
        if (!config.getData().isProductOptions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Product Option Values");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(),
                    BaseConfig.PROD_OPTION_VALUES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminProductOptionValue[] dbData = config.getEng().getAllProductOptionValues(
                    config.getSessionId(), -2);

            // An empty result warns and leaves no option values file.
            if (dbData == null || dbData.length == 0) {
                log.warn("No product option values found to export");
                return;
            }

            // Prepare to stream the data
            AdminProductOptionValueXML xmlData = new AdminProductOptionValueXML();
            xmlData.setProductOptionValues(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminProductOptionValueXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportConfigurations(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // When the configurations flag is off, the skip is logged at info level.
        if (!config.getData().isConfigurations()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Configurations");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Configurations");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CONFIGURATIONS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            KKConfiguration[] dbData = config.getEng().getAllConfigurations(config.getSessionId());

            // An empty result warns and returns after the old configurations file has been
            // deleted.
            if (dbData == null || dbData.length == 0) {
                log.warn("No configurations found to export");
                return;
            }

            // Prepare to stream the data
            AdminConfigurationXML xmlData = new AdminConfigurationXML();
            xmlData.setConfigurations(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminConfigurationXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportConfigurationGroups(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // Switched by its own flag, separate from the configurations flag.
        if (!config.getData().isConfigurationGroups()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Configuration Groups");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(),
                    BaseConfig.CONFIGURATION_GROUPS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminConfigurationGroup[] dbData = config.getEng().getAllConfigurationGroups(
                    config.getSessionId());

            // An empty result warns and leaves no configuration groups file.
            if (dbData == null || dbData.length == 0) {
                log.warn("No configuration groups found to export");
                return;
            }

            // Prepare to stream the data
            AdminConfigurationGroupXML xmlData = new AdminConfigurationGroupXML();

            xmlData.setConfigurationGroups(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminConfigurationGroupXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCoupons(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the coupons flag.
        if (!config.getData().isCoupons()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Coupons");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.COUPON_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminCouponSearch search = null;
            int offset = 0;
            int size = -1;
            // Coupons are read with a null search, offset 0 and size -1, in one call.
            AdminCouponSearchResult result = config.getEng().getCoupons(config.getSessionId(),
                    search, offset, size);

            // A null result, a null array or an empty array logs at info level and writes no file.
            if (result == null || result.getCoupons() == null || result.getCoupons().length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No coupons found to export");
                }
                return;
            }

            AdminCoupon[] dbData = result.getCoupons();

            // Prepare to stream the data
            AdminCouponXML xmlData = new AdminCouponXML();
            xmlData.setCoupons(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCouponXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportIpnHistories(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the IPN history flag, which also switches exportDigitalDownloads.
        if (!config.getData().isIpnHistory()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export IPN History");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.IPN_HISTORY_FILE_NAME);
            removeFileIfPresent(exportFile);

            AdminDataDescriptor dataDesc = new AdminDataDescriptor();
            dataDesc.setLimit(-1);
            // The limit is -1 and no offset is set, in a single read. Records are ordered by order
            // id, descending, so the newest orders come first in the file.
            dataDesc.setOrderBy("ORDER_BY_ORDER_ID_DESCENDING");

            AdminIpnSearch ipnSearch = new AdminIpnSearch();

            AdminIpnHistories result = config.getEng().searchForIpnHistory(config.getSessionId(),
                    dataDesc, ipnSearch);
            // All three empty cases log at info level and leave no IPN history file.
            if (result == null || result.getIpnHistoryArray() == null
                    || result.getIpnHistoryArray().length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No IPN History records found to export");
                }
                return;
            }

            AdminIpnHistory[] dbData = result.getIpnHistoryArray();

            // Prepare to stream the data
            AdminIpnHistoryXML xmlData = new AdminIpnHistoryXML();
            xmlData.setIpnHistories(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminIpnHistoryXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportAudit(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {
        // Number of audit records per read and per file. This value decides both the page size and
        // how the files are split.
        final int AUDIT_GROUP_SIZE = 100;

        // Audit files are numbered from 1, in the order they are written.
        int fileNumber = 1;
        int recordsWritten = 0;

        // The locals above are set before the flag check, but no file work happens until after it.
        if (!config.getData().isAudit()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Audit");
        }

        // Create a directory for the audit records
        String auditPathStr = config.getRootDir().getPath() + File.separator
                + BaseConfig.AUDIT_PATH_NAME;
        File auditPath = new File(auditPathStr);

        // The audit directory is deleted and recreated, so file numbering restarts at 1.xml on
        // each run.
        removeDirectoryIfPresent(auditPath);

        if (!auditPath.exists()) {
            auditPath.mkdir();
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            /*
             * We need a loop to read and write the data in groups of no more
             * than AUDIT_GROUP_SIZE records
             */
            AdminAuditSearch auditSearch = new AdminAuditSearch();
            // Ascending id order means the files hold consecutive id ranges: 1.xml has the lowest
            // ids.
            auditSearch.setOrderBy("ORDER_BY_ID_ASCENDING");
            int offset = 0;
            int size = AUDIT_GROUP_SIZE;

            boolean loop = true;

            while (loop) {
                AdminAuditSearchResult result = config.getEng().getAuditData(config.getSessionId(),
                        auditSearch, offset, size);

                // A null or empty page ends the loop without writing a file. This is how a total
                // that is an exact multiple of 100 ends.
                if (result == null || result.getAuditArray() == null
                        || result.getAuditArray().length < 1) {
                    loop = false;
                } else {
                    // Get the data out
                    AdminAudit[] dbData = result.getAuditArray();

                    // Prepare to stream the data
                    AdminAuditXML xmlData = new AdminAuditXML();
                    xmlData.setAudits(dbData);
                    // Counted before the file is written, so after a marshalling failure the count
                    // already includes that page. The count is only logged if the method
                    // completes.
                    recordsWritten += dbData.length;

                    // Example: 250 records give 1.xml with 100, 2.xml with 100 and 3.xml with 50,
                    // and the short page of 50 ends the loop. With exactly 200 records, a third
                    // read returns nothing and the branch above stops it.
                    File auditFile = new File(auditPathStr, String.valueOf(fileNumber++) + ".xml");

                    fos = new FileOutputStream(auditFile);
                    out = new OutputStreamWriter(fos, "UTF-8");

                    // Stream the data
                    JAXBContext context = JAXBContextMgr.getContext(AdminAuditXML.class);
                    Marshaller marshaller = context.createMarshaller();
                    marshaller.marshal(xmlData, out);

                    // Each page's file is closed before the next read, so only one audit file is
                    // open at a time.
                    out.close();
                    fos.close();

                    // Update the offset value
                    offset += AUDIT_GROUP_SIZE;

                    // A page shorter than AUDIT_GROUP_SIZE ends the loop without another read.
                    if (result.getAuditArray().length < AUDIT_GROUP_SIZE) {
                        loop = false;
                    }
                }
            }
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }

        // Logged without a level check. A count of 0 also covers the case where the table had no
        // rows.
        if (recordsWritten == 0) {
            log.info("No audit records found to be exported");
        } else {
            log.info(recordsWritten + " audit records exported");
        }
    }

    /**
     * A wrapper round FileUtils.removeFileIfPresent which throws KKAdminException in case of any
     * errors
     * 
     * @param fileName
     * @throws KKAdminException
     */
    private void removeFileIfPresent(File fileName) throws KKAdminException {
        try{
            // Any exception from FileUtils, checked or unchecked, is logged and wrapped, so
            // callers only ever see KKAdminException from this step.
            FileUtils.removeFileIfPresent(fileName);
        } catch(Exception e){
            String msg = "Problems removing file: " + fileName;
            log.warn(msg + e.getMessage());
            // The original exception is kept as the cause.
            throw new KKAdminException(msg, e);
        }
    }

    /**
     * A wrapper round FileUtils.deleteDirectory which throws KKAdminException in case of any
     * errors
     * 
     * @param dirName
     * @throws KKAdminException
     */
    private void removeDirectoryIfPresent(File dirName) throws KKAdminException {
        try{
            // Same wrapping as removeFileIfPresent. Every paged exporter calls this before
            // recreating its directory.
            FileUtils.deleteDirectory(dirName);
        } catch(Exception e){
            String msg = "Problems removing directory: " + dirName;
            log.warn(msg + e.getMessage());
            throw new KKAdminException(msg, e);
        }
    }

    /**
     * Export order status names (not records from the order status history table)
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportOrderStatuses(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Order status names are also switched by the countries flag.
        if (!config.getData().isCountries()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Order Statuses");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.ORDER_STATUSES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminOrderStatusNameSearch search = new AdminOrderStatusNameSearch();
            // Language id -2 and ascending id order, in one call with no paging.
            search.setLanguageId(-2);
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            AdminOrderStatusNameSearchResult result = config.getEng().getOrderStatusNames(search);
            // Two separate checks, one for a null result or array and one for an empty array, log
            // the same warning.
            if (result == null || result.getOrderStatusNames() == null) {
                log.warn("No order statuses found to export");
                return;
            }
            AdminOrderStatusName[] dbData = result.getOrderStatusNames();

            if (dbData == null || dbData.length == 0) {
                log.warn("No order statuses found to export");
                return;
            }

            // Prepare to stream the data
            AdminOrderStatusXML xmlData = new AdminOrderStatusXML();
            xmlData.setOrderStatusNames(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminOrderStatusXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * Export the ProductsToStores entries
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportProductsToStores(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // Switched by the products-to-stores flag.
        if (!config.getData().isProductsToStores()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export ProductsToStores");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(),
                    BaseConfig.PRODUCTS_TO_STORES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminDataDescriptor dataDesc = new AdminDataDescriptor();
            dataDesc.setOffset(0);
            dataDesc.setLimit(-1);

            AdminSearch search = new AdminSearch();
            // The search name carries the export config's store id and the id is set to -1. The
            // descriptor reads from offset 0 with limit -1 in one call.
            search.setName(config.getStoreId());
            search.setId(-1);
            AdminProductToStore[] dbData = config.getEng().getProductsToStores(
                    config.getSessionId(), dataDesc, search);

            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Only export records whose product exists
            List<AdminProductToStore> validDataList = new ArrayList<AdminProductToStore>();
            int prodsFound = 0;
            // One doesProductExist call per mapping. Rows whose product is missing are dropped
            // with a warning, so 10 rows with 2 missing products leave 8 to write.
            for (int p = 0; p < dbData.length; p++) {
                AdminProductToStore ptos = dbData[p];
                if (config.getEng().doesProductExist(config.getSessionId(), ptos.getProductId())) {
                    validDataList.add(ptos);
                    prodsFound++;
                } else {
                    log.warn("ProductToStores record not exported because productId "
                            + ptos.getProductId() + " was not found");
                }
            }

            // If no row survives, the method returns with only a debug line, and no file is
            // written.
            if (prodsFound == 0) {
                log.debug("No valid products found to export in ProductsToStores");
                return;
            }

            // The surviving rows keep their original order in the new array.
            AdminProductToStore[] validData = validDataList.toArray(new AdminProductToStore[0]);

            // Prepare to stream the data
            AdminProductsToStoresXML xmlData = new AdminProductsToStoresXML();
            xmlData.setProductsToStores(validData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminProductsToStoresXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
            log.debug("Exported " + dbData.length + " ProductsToStores");
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * Export Categories to Tag Groups
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCategoriesToTagGroups(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // When the flag is off, the skip is logged at info level.
        if (!config.getData().isCategoriesToTagGroups()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Categories to Tag Groups");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Categories to Tag Groups");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(),
                    BaseConfig.CATEGORIES_TO_TAG_GROUPS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // All rows are read in one session call.
            AdminCategoryToTagGroup[] dbData = config.getEng().getCategoriesToTagGroups(
                    config.getSessionId());

            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Print out records retrieved from database
            for (int a = 0; a < dbData.length; a++) {
                if (log.isInfoEnabled()) {
                    log.info("Export: " + dbData[a].toStringBrief());
                }

                if (dbData[a].getCategoryId() == 0) {
                    log.warn("Unexpected - CategoryId is 0");
                }
            }

            // Prepare to stream the data
            AdminCategoryToTagGroupXML xmlData = new AdminCategoryToTagGroupXML();
            xmlData.setCategoryToTagGroups(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCategoryToTagGroupXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws KKException
     * @throws JAXBException
     */
    private void exportOrders(ExportConfigIf config) throws IOException, KKAdminException,
            KKException, JAXBException {

        // Switched by the orders flag.
        if (!config.getData().isOrders()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Orders");
        }

        int exportCount = 0;

        // Get the directory for orders
        String dirPathStr = config.getRootDir().getPath() + File.separator
                + BaseConfig.ORDERS_PATH_NAME;
        File dirPath = new File(dirPathStr);

        // The orders directory is deleted first. mkdirs then recreates it, including any missing
        // parent directories.
        removeDirectoryIfPresent(dirPath);

        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }

        // The paging here has no try/finally, because exportOrder opens and closes each file
        // itself.
        int dataOffset = 0;

        AdminOrderSearch search = new AdminOrderSearch();
        search.setOrderBy("ORDER_BY_ID_ASCENDING");

        AdminOrderSearchResult result;

        boolean finished = false;
        while (!finished) {
            // Lightweight orders are read a page of MAX_ORDERS at a time, with -1 as the last
            // argument. Only their ids are used.
            result = config.getEng().getOrdersLite(config.getSessionId(), search, dataOffset,
                    MAX_ORDERS, -1);

            if (result != null && result.getOrders() != null) {
                for (int i = 0; i < result.getOrders().length; i++) {
                    AdminOrder liteOrder = result.getOrders()[i];

                    // Get the fully populated order object
                    AdminOrder heavyOrder = config.getEng().getOrderForOrderId(config.getSessionId(),
                            liteOrder.getId());

                    // Each order is re-read in full and then checked. Only orders that pass are
                    // written, to the order id plus .xml, through exportOrder, which encrypts the
                    // card fields first.
                    if (validateOrderForExport(config, heavyOrder)) {
                        exportOrder(heavyOrder, dirPathStr, Integer.toString(heavyOrder.getId())
                                + ".xml");
                        exportCount++;
                    }
                }
            }
            // The offset advances by the full page size, even when some orders in the page were
            // rejected.
            dataOffset += MAX_ORDERS;

            // A null result, a null array or a page shorter than 10 ends the loop.
            if (result == null || result.getOrders() == null
                    || result.getOrders().length < MAX_ORDERS) {
                finished = true;
            }
        }

        if (exportCount == 0) {
            if (log.isWarnEnabled()) {
                log.warn("No Orders exported");
            }
        } else {
            if (log.isInfoEnabled()) {
                log.info(exportCount + " Orders exported");
            }
        }
    }

    /**
     * Decides whether exportOrders may write an order. It returns false, with a warning, when no
     * customer has the order's email, when any product id in the order does not exist, or, with
     * shared products, when a product has no product-to-store row for the engine's store. The
     * first failing check ends the method. An order with a null product array passes once its
     * customer is found.
     */
    public boolean validateOrderForExport(ExportConfigIf config, AdminOrder heavyOrder)
            throws KKAdminException {
        // Orders are only exported when their customer exists
        if (!config.getEng().doesCustomerExistForEmail(config.getSessionId(),
                heavyOrder.getCustomerEmail())) {
            if (log.isWarnEnabled()) {
                log.warn("Order " + heavyOrder.getId() + " not exported because Customer ("
                        + heavyOrder.getCustomerEmail() + ") was not found");
            }
            return false;
        }

        /*
         * Each product referred to in the order must exist and, where products
         * are shared, must be accessible to the current store.
         */
        AdminOrderProduct[] oProds = heavyOrder.getOrderProducts();
        if (oProds != null) {
            for (int o = 0; o < oProds.length; o++) {
                AdminOrderProduct op = oProds[o];
                // Each product line costs at least one engine call. With shared products it costs
                // one more.
                if (!config.getEng().doesProductExist(config.getSessionId(), op.getProductId())) {
                    if (log.isWarnEnabled()) {
                        log.warn("Order " + heavyOrder.getId() + " not exported because Product ("
                                + op.getProductId() + ") was not found");
                    }
                    return false;
                }

                // Store access is checked only when the engine configuration says products are
                // shared. The lookup uses the engine configuration's store id and asks for at most
                // one row matching this product id. An empty array means the product is not
                // accessible.
                if (config.getEng().getEngConf().isProductsShared()) {
                    AdminDataDescriptor dataDesc = new AdminDataDescriptor();
                    dataDesc.setLimit(1);
                    dataDesc.setOffset(0);
                    AdminSearch search = new AdminSearch();
                    search.setId(op.getProductId());
                    search.setName(config.getEng().getEngConf().getStoreId());
                    AdminProductToStore[] prodToStores = config.getEng().getProductsToStores(
                            config.getSessionId(), dataDesc, search);

                    if (prodToStores.length == 0) {
                        if (log.isWarnEnabled()) {
                            log.warn("Order " + heavyOrder.getId()
                                    + " not exported because Product (" + op.getProductId()
                                    + ") was not accessible to the current store");
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Exports an order to an XML string after encrypting its credit card details.
     * 
     * @param order
     * @return Returns an XML string containing the order
     * @throws KKAdminException
     */
    public String exportOrderToXmlString(AdminOrder order) throws KKAdminException {
        // Encrypt the credit card details
        AdminCreditCard cc = new AdminCreditCard();
        // The five card fields are copied into an AdminCreditCard so they can be encrypted
        // together under the order's own encryption key.
        cc.setCcCVV(order.getCcCVV());
        cc.setCcExpires(order.getCcExpires());
        cc.setCcNumber(order.getCcNumber());
        cc.setCcOwner(order.getCcOwner());
        cc.setCcType(order.getCcType());

        // A new AdminMgrUtils is created on each call to perform the encryption.
        AdminMgrUtilsIf mgrUtils = new AdminMgrUtils();
        AdminCreditCard encCC = mgrUtils.encryptCreditCard(cc, order.getEncKey());

        // When encryption returns null, the order keeps its original card fields. Otherwise those
        // fields are overwritten on the order that was passed in, so this method changes the
        // caller's object.
        if (encCC != null) {
            // Set the fields in the Order object
            order.setCcCVV(encCC.getCcCVV());
            order.setCcExpires(encCC.getCcExpires());
            order.setCcNumber(encCC.getCcNumber());
            order.setCcOwner(encCC.getCcOwner());
            order.setCcType(encCC.getCcType());
        }

        // Prepare to stream the order
        AdminOrderXML orderX = new AdminOrderXML();
        orderX.setOrder(order);
        // The XML is built in memory first, so no file is needed to produce the string.
        StringWriter sw = new StringWriter();
        try {
            JAXBContext context = JAXBContextMgr.getContext(AdminOrderXML.class);
            Marshaller marshaller = context.createMarshaller();
            // This property only sets the encoding named in the XML declaration. The characters go
            // to a StringWriter, so the actual encoding happens later, when exportOrder writes the
            // string through its UTF-8 writer.
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaller.marshal(orderX, sw);
        } catch (PropertyException pe) {
            throw new KKAdminException("Failed to Export Order to String (1)", pe);
        } catch (JAXBException jaxbe) {
            throw new KKAdminException("Failed to Export Order to String (2)", jaxbe);
        }
        return sw.toString();
    }

    /**
     * Export an order to the file system
     * 
     * @param order
     * @param dirName
     * @param fileName
     * @throws KKAdminException
     */
    public void exportOrder(AdminOrder order, String dirName, String fileName)
            throws KKAdminException {

        // The directory and file name are joined with FileUtils.FILE_SEPARATOR, and the result is
        // both logged and opened.
        String fullPathName = dirName + FileUtils.FILE_SEPARATOR + fileName;

        if (log.isInfoEnabled()) {
            log.info("Export Order to " + fullPathName);
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File dirFile = new File(dirName);
            // The directory is created when missing, so exportOrder also works when called on its
            // own, outside exportOrders.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File expFile = new File(fullPathName);

            // The file is opened before the XML string is built. If exportOrderToXmlString throws,
            // an empty file is left, and its KKAdminException passes through unchanged.
            fos = new FileOutputStream(expFile);
            out = new OutputStreamWriter(fos, "UTF-8");
            // The whole order is marshalled to a string, with its card fields encrypted, before
            // any of its content is written to the file.
            out.write(exportOrderToXmlString(order));
            // Closed explicitly on success. The finally block closes again, which has no further
            // effect once the streams are closed.
            out.close();
            fos.close();

        } catch (UnsupportedEncodingException uee) {
            throw new KKAdminException("Failed to Export Order (1)", uee);
        } catch (FileNotFoundException fnfe) {
            throw new KKAdminException("Failed to Export Order (2)", fnfe);
        } catch (IOException ioe) {
            throw new KKAdminException("Failed to Export Order (3)", ioe);
        } finally {
            // A failure while closing is also wrapped. If it happens after an earlier exception,
            // this exception replaces the earlier one.
            try {
                if (out != null)
                    out.close();

                if (fos != null)
                    fos.close();
            } catch (IOException ioe) {
                throw new KKAdminException("Failed to Export Order (5)", ioe);
            }
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportWishLists(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the wish lists flag.
        if (!config.getData().isWishLists()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export WishLists");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {

            File exportFile = new File(config.getRootDir(), BaseConfig.WISHLISTS_FILE_NAME);
            removeFileIfPresent(exportFile);

            AdminWishListSearch search = new AdminWishListSearch();
            // Children are included so that each wish list arrives with its items, which the loop
            // below reads. Lists are ordered by ascending id.
            search.setIncludeChildren(true);
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            int offset = 0;
            int size = -1;
            // One read at offset 0 with size -1, with no paging.
            AdminWishLists result = config.getEng().getWishLists(config.getSessionId(), search,
                    offset, size);

            // A null result logs at info level. A null or empty array returns silently.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No WishLists exported");
                }
                return;
            }

            AdminWishList[] dbData = result.getWishListArray();

            if (dbData == null || dbData.length == 0) {
                return;
            }

            // This pass only checks and logs. It never removes lists or items, so every wish list
            // read is exported.
            for (int w = 0; w < dbData.length; w++) {
                AdminWishList wl = dbData[w];
                for (int wi = 0; wi < wl.getWishListItems().length; wi++) {
                    AdminWishListItem wli = wl.getWishListItems()[wi];
                    // The item's encoded product string is split into parts, and the first part is
                    // parsed as the product id. A non-numeric first part throws
                    // NumberFormatException, which ends the whole export run.
                    List<String> ids = Utils.getListOfItemsFromEncodedString(wli.getEncodedProduct());
                    int productId = Integer.parseInt(ids.get(0));
                    // Logged for every item without a level check, so large wish list tables
                    // produce one info line per item.
                    log.info("WishList: " + wl.getName() + " itemId:" + wli.getId()
                            + " encodedProd: " + wli.getEncodedProduct() + " productId: "
                            + productId);

                    // A missing product only logs a warning. The item is still written exactly as
                    // read.
                    boolean prodExists = config.getEng().doesProductExist(config.getSessionId(),
                            productId);
                    if (!prodExists) {
                        log.warn("Product " + productId + " does not exist");
                    }
                }
            }

            // Prepare to stream the data
            AdminWishListXML xmlData = new AdminWishListXML();
            xmlData.setWishLists(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminWishListXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
            // The count is logged after marshalling, while the file is still open. The finally
            // block then closes it.
            if (log.isInfoEnabled()) {
                log.info(dbData.length + " WishLists exported");
            }
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCustomerTags(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // When the flag is off, the skip is logged at info level.
        if (!config.getData().isCustomerTags()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Customer Tags");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Customer Tags");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.CUSTOMER_TAGS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminCustomerTagSearch search = new AdminCustomerTagSearch();
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            int offset = 0;
            int size = -1;
            // All customer tag definitions are read in one call, in ascending id order.
            AdminCustomerTagSearchResult result = config.getEng().getCustomerTags(
                    config.getSessionId(), search, offset, size);

            // A null result and an empty array log separately at info level, and neither writes a
            // file.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No Customer Tags exported");
                }
                return;
            }

            AdminCustomerTag[] dbData = result.getCustomerTags();

            if (dbData == null || dbData.length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No Customer Tags found to be exported");
                }
                return;
            }

            // Prepare to stream the data
            AdminCustomerTagXML xmlData = new AdminCustomerTagXML();

            xmlData.setCustomerTags(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminCustomerTagXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
            if (log.isInfoEnabled()) {
                log.info(dbData.length + " Customer Tags exported");
            }
            // In debug mode, the id and name of each exported tag are listed after the write.
            if (log.isDebugEnabled()) {
                for (AdminCustomerTag tag : dbData) {
                    log.debug("Exported " + tag.getId() + " " + tag.getName());
                }
            }
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportCustomerTagsForCusts(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // Switched by its own flag, which is separate from the customer tags flag.
        if (!config.getData().isCustomerTagsForCusts()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Customer Tags For Customers");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Customer Tags For Customers");
        }

        int exportCount = 0;

        // Get the directory for customer tags per customer
        String filePathStr = config.getRootDir().getPath() + File.separator
                + BaseConfig.CUSTOMER_TAGS_PER_CUST_PATH_NAME;
        // Per-customer tag files go into a separate subdirectory, which is deleted and recreated
        // below.
        File filePath = new File(filePathStr);

        removeDirectoryIfPresent(filePath);

        if (!filePath.exists()) {
            filePath.mkdir();
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        try {
            int dataOffset = 0;

            AdminCustomerSearch custSearch = new AdminCustomerSearch();
            custSearch.setOrderBy("ORDER_BY_ID_ASCENDING");

            boolean finished = false;
            while (!finished) {
                // Lightweight customer records are enough here, because only each customer's id is
                // used.
                AdminCustomerSearchResult custResult = config.getEng().getCustomersLite(
                        config.getSessionId(), custSearch, dataOffset, MAX_CUSTOMERS);

                if (custResult != null && custResult.getCustomers() != null) {

                    for (int i = 0; i < custResult.getCustomers().length; i++) {
                        AdminCustomer cust = custResult.getCustomers()[i];

                        // One engine call per customer fetches that customer's tags.
                        AdminCustomerTag[] custTags = config.getEng().getCustomerTagsForCustomer(
                                config.getSessionId(), cust.getId());
                        // A customer with no tags gets no file, only a debug line, so the
                        // directory holds files only for tagged customers.
                        if (custTags != null && custTags.length != 0) {
                            AdminCustomerTagsPerCustXML custX = new AdminCustomerTagsPerCustXML();
                            custX.setCustomerTags(custTags);

                            // Write out the file
                            File expFile = new File(filePathStr, Integer.toString(cust.getId())
                                    + ".xml");

                            fos = new FileOutputStream(expFile);
                            out = new OutputStreamWriter(fos, "UTF-8");

                            // The JAXBContext is created here with JAXBContext.newInstance, once
                            // for every file written.
                            JAXBContext context = JAXBContext
                                    .newInstance(AdminCustomerTagsPerCustXML.class);

                            Marshaller marshaller = context.createMarshaller();
                            marshaller.marshal(custX, out);

                            exportCount++;

                            out.close();
                            fos.close();
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("No Customer Tags found for Customer Id " + cust.getId());
                            }
                        }
                    }
                    // The offset advances only after a non-null page. A null page also ends the
                    // loop below, so the two never disagree.
                    dataOffset += MAX_CUSTOMERS;
                }

                // A page shorter than 10 customers ends the loop, even when none of them had tags.
                if (custResult == null || custResult.getCustomers() == null
                        || custResult.getCustomers().length < MAX_CUSTOMERS) {
                    finished = true;
                }
            }

            // The count is of customers with tag files, not of tags.
            if (exportCount == 0) {
                log.warn("No Customer Tags for Customers exported");
            } else {
                if (log.isInfoEnabled()) {
                    log.info(exportCount + " Customer Tags for Customers exported");
                }
            }

        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportExpressions(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // Switched by the expressions flag.
        if (!config.getData().isExpressions()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Expressions");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.EXPRESSIONS_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminExpressionSearch search = new AdminExpressionSearch();
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            int offset = 0;
            int size = -1;
            // Expressions are read in one call in ascending id order.
            AdminExpressionSearchResult result = config.getEng().getExpressions(
                    config.getSessionId(), search, offset, size);

            // Both empty cases log at info level and leave no expressions file.
            if (result == null) {
                if (log.isInfoEnabled()) {
                    log.info("No Expressions exported");
                }
                return;
            }

            AdminExpression[] dbData = result.getExpressions();

            if (dbData == null || dbData.length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No Expressions found to export");
                }
                return;
            }

            // Add the correct variables to each expression
            for (int e = 0; e < dbData.length; e++) {
                // Each expression's variable array is replaced by the engine's variables for its
                // id, one call per expression, before marshalling.
                dbData[e].setVariableArray(config.getEng().getExpressionVariablesForExpression(
                        config.getSessionId(), dbData[e].getId()));
            }

            // Prepare to stream the data
            AdminExpressionXML xmlData = new AdminExpressionXML();

            // The holder receives the expressions together with their attached variable arrays.
            xmlData.setExpressions(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminExpressionXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
            if (log.isInfoEnabled()) {
                log.info(dbData.length + " Expressions exported");
            }
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * Exports the digital download records
     * 
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportDigitalDownloads(ExportConfigIf config) throws IOException,
            KKAdminException, JAXBException {

        // Switched by the IPN history flag, so digital downloads are written exactly when IPN
        // history is.
        if (!config.getData().isIpnHistory()) {
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Digital Downloads");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;

        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.DIGITAL_DOWNLOADS_FILE_NAME);
            removeFileIfPresent(exportFile);

            AdminDigitalDownloadSearch search = new AdminDigitalDownloadSearch();
            int offset = 0;
            int size = -1;
            search.setOrderBy("ORDER_BY_ID_ASCENDING");

            // One read at offset 0 with size -1, in ascending id order.
            AdminDigitalDownloadSearchResult result = config.getEng().searchDigitalDownloads(
                    config.getSessionId(), search, offset, size);

            // All three empty cases log at info level and leave no digital downloads file.
            if (result == null || result.getDigDownloads() == null
                    || result.getDigDownloads().length == 0) {
                if (log.isInfoEnabled()) {
                    log.info("No Digital Download records found to export");
                }
                return;
            }

            AdminDigitalDownload[] dbData = result.getDigDownloads();

            // Prepare to stream the data
            AdminDigitalDownloadXML xmlData = new AdminDigitalDownloadXML();
            xmlData.setDigDownloads(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminDigitalDownloadXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
            if (log.isInfoEnabled()) {
                log.info("Exported " + result.getDigDownloads().length
                        + " Digital Download records");
            }
        } catch (Exception e) {
            throw new KKAdminException(e);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }

    /**
     * @param config
     * @throws IOException
     * @throws KKAdminException
     * @throws JAXBException
     */
    private void exportMessages(ExportConfigIf config) throws IOException, KKAdminException,
            JAXBException {

        // When the messages flag is off, the skip is logged at info level.
        if (!config.getData().isMessages()) {
            if (log.isInfoEnabled()) {
                log.info("Do not Export Messages");
            }
            return;
        }

        if (log.isInfoEnabled()) {
            log.info("Export Messages");
        }

        FileOutputStream fos = null;
        OutputStreamWriter out = null;
        try {
            File exportFile = new File(config.getRootDir(), BaseConfig.MESSAGES_FILE_NAME);
            removeFileIfPresent(exportFile);

            // Get the data that we want to export
            AdminKkMsgSearch search = new AdminKkMsgSearch();

            int offset = 0;
            int groupSize = -1;
            // searchMsg takes the size before the offset, the reverse of the other search calls in
            // this class. Here a size of -1 and an offset of 0 are passed in one call.
            AdminKkMsgSearchResult result = config.getEng().searchMsg(search, groupSize, offset);
            // The result is used without a null check. Only its messages array is tested below.
            AdminKkMsg[] dbData = result.getMessages();

            // A null or empty message array returns silently, after the old messages file has been
            // deleted.
            if (dbData == null || dbData.length == 0) {
                return;
            }

            // Prepare to stream the data
            AdminMessagesXML xmlData = new AdminMessagesXML();

            xmlData.setMessages(dbData);

            fos = new FileOutputStream(exportFile);
            out = new OutputStreamWriter(fos, "UTF-8");

            // Stream the data
            JAXBContext context = JAXBContextMgr.getContext(AdminMessagesXML.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(xmlData, out);
        } finally {
            if (out != null)
                out.close();

            if (fos != null)
                fos.close();
        }
    }
}
