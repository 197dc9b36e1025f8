/*
 * A class with a private constructor and no members, so it cannot be instantiated.
 */
package compose

class NoInstanceHolder private constructor()
