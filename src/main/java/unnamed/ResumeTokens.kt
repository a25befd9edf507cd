/*
 * Declares one shared Symbol labelled RESUME_TOKEN, exposed as a static field.
 */
package unnamed

@JvmField
val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN")
