/*
 * Exception carrying a nullable code and msg; handlers must read those properties, not message.
 */
package uz.click.mobilesdk.core.errors

class UnknownErrorException (var code: Int?, var msg: String?) : Exception()
