/*
 * Declares the one method through which a component injects dependencies into a FinanceApp
 * instance.
 */
package com.talteto.online_bc_kunjkheda;

public interface FinanceApp_GeneratedInjector {
  void injectFinanceApp(FinanceApp financeApp);
}
