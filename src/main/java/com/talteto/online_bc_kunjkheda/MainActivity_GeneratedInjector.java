package com.talteto.online_bc_kunjkheda;

/**
 * Implemented by the activity component; calling it fills the activity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
