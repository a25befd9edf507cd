/*
 * Declares ConfigHolder as ke0 parameterized by dc1, constructed with false.
 */
package unnamed

class ConfigHolder : ke0<dc1>(false)
