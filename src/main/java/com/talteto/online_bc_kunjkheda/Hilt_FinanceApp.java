/*
 * Builds the application-wide Dagger component on first use and injects the application's own
 * fields when it is created. The component manager calls the supplier to build the singleton
 * component, with the application as its context. generatedComponent returns that component, and
 * hiltInternalInject casts it to the injector and injects this instance before
 * Application.onCreate runs.
 */
package com.talteto.online_bc_kunjkheda;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that the Hilt Gradle plugin would put under FinanceApp: it builds the singleton
 * component and injects the application.
 */
public abstract class Hilt_FinanceApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so repeat calls to hiltInternalInject inject only once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFinanceApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FinanceApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set for any code that
    // runs after it in onCreate.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((FinanceApp_GeneratedInjector) generatedComponent()).injectFinanceApp(UnsafeCasts.<FinanceApp>unsafeCast(this));
    }
  }
}
