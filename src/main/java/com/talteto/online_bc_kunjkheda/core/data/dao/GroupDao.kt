package com.talteto.online_bc_kunjkheda.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talteto.online_bc_kunjkheda.core.data.entity.GroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
    /**
     * Emits null while no row has this id, and again after every change to the table.
     */
    @Query("SELECT * FROM groups WHERE groupId = :groupId")
    fun getGroupById(groupId: String): Flow<GroupEntity?>

    /**
     * REPLACE deletes and reinserts a row with the same groupId, so inserting doubles as an update
     * and getGroupById re-emits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(group: GroupEntity)

    /**
     * Deleting an absent id does nothing. Watchers of an existing id then receive null.
     */
    @Query("DELETE FROM groups WHERE groupId = :groupId")
    suspend fun deleteGroupById(groupId: String)
}
