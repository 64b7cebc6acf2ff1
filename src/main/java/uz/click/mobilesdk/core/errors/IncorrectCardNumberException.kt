/*
 * Exception holding a nullable, mutable code and msg, kept apart from Exception.message.
 */
package uz.click.mobilesdk.core.errors

class IncorrectCardNumberException (var code: Int?, var msg: String?) : Exception()
