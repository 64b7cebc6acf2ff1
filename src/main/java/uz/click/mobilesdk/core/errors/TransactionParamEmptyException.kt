/*
 * Stateless Exception subclass; handlers identify it only by its type.
 */
package uz.click.mobilesdk.core.errors

class TransactionParamEmptyException : Exception()
