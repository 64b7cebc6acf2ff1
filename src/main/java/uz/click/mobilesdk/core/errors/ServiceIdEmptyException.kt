/*
 * Exception subclass without properties, built through Exception's no-argument constructor, so
 * message is null.
 */
package uz.click.mobilesdk.core.errors

class ServiceIdEmptyException : Exception()
