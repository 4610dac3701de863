package com.calravio.importer.xml.app;

import com.konakartadmin.app.AdminExpression;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Provides information for importing an XML file into the AdminExpression table
 */
@XmlRootElement(name = "AdminExpressionXML")
public class AdminExpressionXML
{
    private AdminExpression[] expressions;

    /**
     * @return the expressions
     */
    public AdminExpression[] getExpressions()
    {
        // Returns the stored array itself, not a copy; it is null when the file had no expressions
        // elements.
        return expressions;
    }

    /**
     * @param expressions
     *            the expressions to set
     */
    public void setExpressions(AdminExpression[] expressions)
    {
        this.expressions = expressions;
    }

}
