// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminCustomerGroupSearch: search parameters.
 * The stand-in engine reads the members of AdminSearch that it needs.
 */
public class AdminCustomerGroupSearch extends AdminSearch {
}
