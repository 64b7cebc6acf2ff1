/*
 * Exception with a nullable code and msg, kept outside the base Exception's message.
 */
package uz.click.mobilesdk.core.errors

class WrongServiceIdException(var code: Int?, var msg: String?) : Exception()
