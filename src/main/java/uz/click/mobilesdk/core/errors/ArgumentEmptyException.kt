/*
 * Exception subclass with no fields and no message; only its type carries meaning.
 */
package uz.click.mobilesdk.core.errors

class ArgumentEmptyException : Exception()
