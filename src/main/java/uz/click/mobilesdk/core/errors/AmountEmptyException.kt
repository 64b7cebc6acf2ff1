/*
 * Stateless Exception subclass; callers can tell it apart only by its type.
 */
package uz.click.mobilesdk.core.errors

class AmountEmptyException : Exception()
