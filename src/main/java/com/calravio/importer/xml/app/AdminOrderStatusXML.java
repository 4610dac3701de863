package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminOrderStatusName;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminOrderStatusName table
 */
@XmlRootElement(name = "AdminOrderStatusNamesXML")
public class AdminOrderStatusXML
{
    /**
     * The root element is AdminOrderStatusNamesXML, not the class name, so files must use that
     * root with orderStatusNames child elements.
     */
    private AdminOrderStatusName[] orderStatusNames;

    /**
     * @return the orderStatusNames
     */
    public AdminOrderStatusName[] getOrderStatusNames()
    {
        return orderStatusNames;
    }

    /**
     * @param orderStatusNames
     *            the orderStatusNames to set
     */
    public void setOrderStatusNames(AdminOrderStatusName[] orderStatusNames)
    {
        this.orderStatusNames = orderStatusNames;
    }

}
