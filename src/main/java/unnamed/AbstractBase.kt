/*
 * Declares an empty internal abstract class that only code in this module can extend.
 */
package unnamed

internal abstract class AbstractBase
