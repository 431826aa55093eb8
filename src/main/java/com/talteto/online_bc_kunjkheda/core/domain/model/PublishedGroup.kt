/*
 * Holds the details of a published group, with a default for every field, and implements
 * Parcelable by hand so the object can be passed between Android components. writeToParcel writes
 * the fields one after another in declaration order, and Creator.createFromParcel reads them back
 * positionally in that same order. The two sequences must stay in step: any field added, removed
 * or reordered has to change both in the same way. Dates go through the parcel as Serializable
 * values.
 */
package com.talteto.online_bc_kunjkheda.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Domain model for a published group visible to all users
 */
data class PublishedGroup(
    val groupId: String = "",
    val groupName: String = "",
    val adminUid: String = "",
    val adminName: String = "",
    val description: String = "",
    val startingDate: Date = Date(),
    val totalAmount: Long = 0L,
    val monthlyContribution: Long = 0L,
    val durationMonths: Int = 0,
    val maxMembers: Int = 0,
    val currentMemberCount: Int = 0,
    val status: String = "OPEN",
    val termsAndConditions: String = "",
    val coverImageUrl: String? = null,
    val createdAt: Date = Date(),
    val publishedAt: Date = Date()
) : Parcelable {

    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(adminUid)
        parcel.writeString(adminName)
        parcel.writeString(description)
        // The Date is written as a Serializable object, so the reader has to cast it back with `as
        // Date`.
        parcel.writeSerializable(startingDate)
        parcel.writeLong(totalAmount)
        parcel.writeLong(monthlyContribution)
        parcel.writeInt(durationMonths)
        parcel.writeInt(maxMembers)
        parcel.writeInt(currentMemberCount)
        parcel.writeString(status)
        parcel.writeString(termsAndConditions)
        // coverImageUrl is the only nullable field; writeString accepts null, and the matching
        // read uses readString() without `!!`.
        parcel.writeString(coverImageUrl)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(publishedAt)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PublishedGroup> {
        override fun createFromParcel(parcel: Parcel): PublishedGroup {
            // The constructor arguments are positional, so each read must match the type and
            // position of its write. For example, swapping the two writeLong calls would swap
            // totalAmount and monthlyContribution without raising any error.
            return PublishedGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<PublishedGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublishedGroup> = Creator()
    }
}
