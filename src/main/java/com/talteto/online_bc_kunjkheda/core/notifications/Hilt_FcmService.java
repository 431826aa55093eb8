/*
 * Holds a lazily built ServiceComponentManager and runs field injection once, from onCreate. This
 * way FcmService's @Inject fields are set before any messaging callback uses them.
 */
package com.talteto.online_bc_kunjkheda.core.notifications;

import androidx.annotation.CallSuper;
import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that the Hilt Gradle plugin would put under FcmService: it injects the service when
 * it is created.
 */
public abstract class Hilt_FcmService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * The volatile field and the lock give double-checked creation, so callers on different threads
   * share one manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so anything the parent starts there already finds
    // userRepository set.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes any second call, including one from a subclass, a no-op, so fields are
    // injected only once.
    if (!injected) {
      injected = true;
      ((FcmService_GeneratedInjector) this.generatedComponent()).injectFcmService(UnsafeCasts.<FcmService>unsafeCast(this));
    }
  }
}
