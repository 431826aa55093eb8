/*
 * Empty final class with no members, state or behavior.
 */
package com.talteto.online_bc_kunjkheda;

public final class FinanceApp_ComponentTreeDeps {
}
