/*
 * A member's payment state, stored in Firestore by its constant name.
 */
package com.talteto.online_bc_kunjkheda.core.domain.model

enum class PaymentStatus { PAID, PENDING, OVERDUE }
