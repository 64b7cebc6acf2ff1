/*
 * Exception type carrying no data, so handlers can match on its class alone.
 */
package uz.click.mobilesdk.core.errors

class MerchantUserIdEmptyException : Exception()
