/*
 * Exception type with no state; it is built with Exception's no-argument constructor.
 */
package uz.click.mobilesdk.core.errors

class LocaleEmptyException : Exception()
