/*
 * Builds the app's single Room database and offers its GroupDao for injection.
 */
package com.talteto.online_bc_kunjkheda.core.data;

import android.content.Context;
import androidx.room.Room;
import com.talteto.online_bc_kunjkheda.core.data.dao.GroupDao;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public final class RoomModule {
  private RoomModule() {
  }

  @Provides
  @Singleton
  public static AppDatabase provideDatabase(@ApplicationContext Context context) {
    // The file name finance_app.db fixes where the data lives on disk; a new name would open a
    // different, empty database.
    return Room.databaseBuilder(context, AppDatabase.class, "finance_app.db").build();
  }

  /**
   * This provider is unscoped, so each injection asks the singleton database for its dao.
   */
  @Provides
  public static GroupDao provideGroupDao(AppDatabase database) {
    return database.groupDao();
  }
}
