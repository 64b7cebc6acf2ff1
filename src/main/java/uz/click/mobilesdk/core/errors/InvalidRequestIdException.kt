/*
 * Holds a nullable code and msg as mutable properties on an Exception subclass.
 */
package uz.click.mobilesdk.core.errors

class InvalidRequestIdException(var code: Int?, var msg: String?) : Exception()
