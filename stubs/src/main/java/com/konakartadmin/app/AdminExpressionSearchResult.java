// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminExpressionSearchResult: the AdminExpression records that a
 * read returned.
 */
public class AdminExpressionSearchResult {

    private AdminExpression[] expressions;

    /**
     * @param expressions
     *            the records read, never null
     */
    public AdminExpressionSearchResult(AdminExpression[] expressions) {
        this.expressions = expressions;
    }

    /**
     * @return the expressions
     */
    public AdminExpression[] getExpressions() {
        return expressions;
    }
}
