/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package app.passwordrecovery

class ChangePasswordHolder
