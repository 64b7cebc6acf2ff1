/*
 * Exception carrying a nullable code and msg; neither value is passed to Exception's message.
 */
package uz.click.mobilesdk.core.errors

class InvalidConfirmationCodeException(var code: Int?, var msg: String?) : Exception()
