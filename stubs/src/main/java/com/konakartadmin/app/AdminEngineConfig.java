// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminEngineConfig: the properties file, mode and store that an
 * engine is built with.
 */
public class AdminEngineConfig {

    private String propertiesFileName;

    private int mode;

    private String storeId;

    private boolean customersShared;

    private boolean productsShared;

    private boolean categoriesShared;

    /**
     * @return the propertiesFileName
     */
    public String getPropertiesFileName() {
        return propertiesFileName;
    }

    /**
     * @param propertiesFileName
     *            the propertiesFileName to set
     */
    public void setPropertiesFileName(String propertiesFileName) {
        this.propertiesFileName = propertiesFileName;
    }

    /**
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * @param mode
     *            the mode to set
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return the storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId
     *            the storeId to set
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return the customersShared
     */
    public boolean isCustomersShared() {
        return customersShared;
    }

    /**
     * @param customersShared
     *            the customersShared to set
     */
    public void setCustomersShared(boolean customersShared) {
        this.customersShared = customersShared;
    }

    /**
     * @return the productsShared
     */
    public boolean isProductsShared() {
        return productsShared;
    }

    /**
     * @param productsShared
     *            the productsShared to set
     */
    public void setProductsShared(boolean productsShared) {
        this.productsShared = productsShared;
    }

    /**
     * @return the categoriesShared
     */
    public boolean isCategoriesShared() {
        return categoriesShared;
    }

    /**
     * @param categoriesShared
     *            the categoriesShared to set
     */
    public void setCategoriesShared(boolean categoriesShared) {
        this.categoriesShared = categoriesShared;
    }

    @Override
    public String toString() {
        return "AdminEngineConfig: propertiesFileName=" + propertiesFileName + " mode=" + mode + " storeId=" + storeId
                + " customersShared=" + customersShared + " productsShared=" + productsShared + " categoriesShared="
                + categoriesShared;
    }
}
