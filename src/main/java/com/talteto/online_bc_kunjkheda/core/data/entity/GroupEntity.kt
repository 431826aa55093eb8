/*
 * Room row for a group, plus two mappers between that row and the domain Group.
 */
package com.talteto.online_bc_kunjkheda.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talteto.online_bc_kunjkheda.core.domain.model.Group

/**
 * Local copy of a group document; same fields as [Group], amounts in paise.
 */
@Entity(tableName = "groups")
data class GroupEntity(
    @PrimaryKey val groupId: String,
    val adminId: String,
    val name: String,
    val upiVpa: String,
    val monthlyAmount: Long,
    val chatMuted: Boolean,
    val pinnedMessage: String?
)

/**
 * Both mappers pass arguments by position in the shared field order, so adding or reordering a
 * field means changing both classes and both mappers.
 */
fun GroupEntity.toDomain(): Group =
    Group(groupId, adminId, name, upiVpa, monthlyAmount, chatMuted, pinnedMessage)

fun Group.toEntity(): GroupEntity =
    GroupEntity(groupId, adminId, name, upiVpa, monthlyAmount, chatMuted, pinnedMessage)
