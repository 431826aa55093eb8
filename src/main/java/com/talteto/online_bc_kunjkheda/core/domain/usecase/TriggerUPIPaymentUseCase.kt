package com.talteto.online_bc_kunjkheda.core.domain.usecase

import javax.inject.Inject

/**
 * Builds the link string only; nothing here launches an app. Values are inserted raw, without URL
 * encoding, and currency is fixed to INR.
 */
class TriggerUPIPaymentUseCase @Inject constructor() {
    /**
     * Generates a UPI Intent deep link string (upi://pay)
     */
    operator fun invoke(
        vpa: String,
        name: String,
        amount: String,
        note: String
    ): String {
        return "upi://pay?pa=$vpa&pn=$name&am=$amount&cu=INR&tn=$note"
    }
}
