/*
 * Exception with a nullable, mutable code and msg, read through its own properties rather than
 * message.
 */
package uz.click.mobilesdk.core.errors

class ServerNotAvailableException (var code: Int?, var msg: String?) : Exception()
