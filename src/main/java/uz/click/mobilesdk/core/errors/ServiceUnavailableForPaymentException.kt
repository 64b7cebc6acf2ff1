/*
 * Exception carrying a nullable code and msg as var properties set at construction.
 */
package uz.click.mobilesdk.core.errors

class ServiceUnavailableForPaymentException (var code: Int?, var msg: String?) : Exception()
