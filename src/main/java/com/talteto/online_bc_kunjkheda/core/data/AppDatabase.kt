/*
 * Room database with the single groups table at version 1, with no exported schema, reached
 * through groupDao.
 */
package com.talteto.online_bc_kunjkheda.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talteto.online_bc_kunjkheda.core.data.dao.GroupDao
import com.talteto.online_bc_kunjkheda.core.data.entity.GroupEntity

@Database(entities = [GroupEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun groupDao(): GroupDao
}
