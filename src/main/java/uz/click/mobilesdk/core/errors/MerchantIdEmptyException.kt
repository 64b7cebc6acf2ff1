/*
 * Field-less Exception subclass whose message and cause are left unset by its constructor.
 */
package uz.click.mobilesdk.core.errors

class MerchantIdEmptyException : Exception()
