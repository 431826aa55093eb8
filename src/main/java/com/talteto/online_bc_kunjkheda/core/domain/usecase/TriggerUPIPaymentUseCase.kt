package com.talteto.online_bc_kunjkheda.core.domain.usecase

import android.net.Uri
import javax.inject.Inject

/**
 * Builds the link string only; nothing here launches an app. The payee name and note are URL
 * encoded, and currency is fixed to INR.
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
        return "upi://pay?pa=$vpa&pn=${Uri.encode(name)}&am=$amount&cu=INR&tn=${Uri.encode(note)}"
    }
}
