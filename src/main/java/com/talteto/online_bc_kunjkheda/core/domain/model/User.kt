/*
 * Holds a user profile that is read from Firestore and can be passed between Android components as
 * a Parcelable. writeToParcel and Creator.createFromParcel handle the fields in the same fixed
 * order, so both must change together.
 */
package com.talteto.online_bc_kunjkheda.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.Date

/**
 * When a Firestore document is mapped to this class, document fields with no matching property are
 * skipped without a warning.
 */
@IgnoreExtraProperties
data class User(
    val uid: String = "",
    val displayName: String = "",
    val phone: String = "",
    val email: String = "",
    val otpVerifiedAt: Date? = null,
    val joinRequestIds: List<String> = emptyList(),
    val activeGroupIds: List<String> = emptyList(),
    val isAdminOf: List<String> = emptyList()
) : Parcelable {

    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(displayName)
        parcel.writeString(phone)
        parcel.writeString(email)
        // otpVerifiedAt may be null; the reader casts the value to the nullable Date? so that null
        // is kept.
        parcel.writeSerializable(otpVerifiedAt)
        // The lists are written with writeStringList and rebuilt with createStringArrayList, so
        // after a round trip each list is an ArrayList.
        parcel.writeStringList(joinRequestIds)
        parcel.writeStringList(activeGroupIds)
        parcel.writeStringList(isAdminOf)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads follow the write order exactly. The `!!` calls assume that the strings and
            // lists were written non-null, which the non-null properties ensure.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
