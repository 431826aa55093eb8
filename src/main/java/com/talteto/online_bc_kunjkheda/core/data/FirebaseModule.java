package com.talteto.online_bc_kunjkheda.core.data;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;

/**
 * Java, like the rest of the DI wiring, so that dagger-compiler sees it as a source of its run.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class FirebaseModule {
  private FirebaseModule() {
  }

  @Provides
  @Singleton
  public static FirebaseAuth provideFirebaseAuth() {
    return FirebaseAuth.getInstance();
  }

  @Provides
  @Singleton
  public static FirebaseFirestore provideFirebaseFirestore() {
    return FirebaseFirestore.getInstance();
  }
}
