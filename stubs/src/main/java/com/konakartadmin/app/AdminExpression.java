// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminExpression record: an expression with its variables.
 * A plain JavaBean that JAXB binds and the stand-in engine stores serialized.
 */
public class AdminExpression extends AdminRecord {

    private static final long serialVersionUID = 1L;

    private AdminExpressionVariable[] variableArray;

    /**
     * @return the variableArray
     */
    public AdminExpressionVariable[] getVariableArray() {
        return variableArray;
    }

    /**
     * @param variableArray
     *            the variableArray to set
     */
    public void setVariableArray(AdminExpressionVariable[] variableArray) {
        this.variableArray = variableArray;
    }
}
