/*
 * Exception storing a nullable code and msg in its own properties, not in Exception.message.
 */
package uz.click.mobilesdk.core.errors

class ServerErrorException(var code: Int?, var msg: String?) : Exception()
