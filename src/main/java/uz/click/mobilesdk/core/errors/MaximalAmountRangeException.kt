/*
 * Exception with a nullable code and msg, both reassignable after it is constructed.
 */
package uz.click.mobilesdk.core.errors

class MaximalAmountRangeException (var code: Int?, var msg: String?) : Exception()
