package com.talteto.online_bc_kunjkheda.core.data.source

/**
 * An installed UPI app the payment chooser can offer.
 */
data class UpiApp(
    val name: String,
    val packageName: String
)
