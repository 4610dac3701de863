// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminProduct record: a product with its model and categories.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminProduct extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private String model;
    private AdminCategory[] categories;

    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * @param model
     *            the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return the categories
     */
    public AdminCategory[] getCategories() {
        return categories;
    }

    /**
     * @param categories
     *            the categories to set
     */
    public void setCategories(AdminCategory[] categories) {
        this.categories = categories;
    }
}
