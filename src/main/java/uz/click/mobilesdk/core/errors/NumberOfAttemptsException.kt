/*
 * Exception holding a nullable code and msg; either may be null or replaced later.
 */
package uz.click.mobilesdk.core.errors

class NumberOfAttemptsException(var code: Int?, var msg: String?) : Exception()
