/*
 * An SSP's load or show failure, given as a code and a message.
 */
package tech.jalvalor.core_sdk

data class AdsError(val code: Int, val message: String)
