/*
 * Exception pairing a nullable code with a nullable msg; Exception.message remains unset.
 */
package uz.click.mobilesdk.core.errors

class MinimalAmountRangeException (var code: Int?, var msg: String?) : Exception()
