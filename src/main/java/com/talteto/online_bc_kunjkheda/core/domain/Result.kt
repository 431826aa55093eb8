package com.talteto.online_bc_kunjkheda.core.domain

/**
 * Outcome of a repository call or stream emission.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    /**
     * Loading carries no data. Result<Nothing> lets it stand in for any Result<T>.
     */
    object Loading : Result<Nothing>()
}
