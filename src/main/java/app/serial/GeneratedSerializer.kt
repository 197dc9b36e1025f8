/*
 * A serial descriptor that also keeps the names of its elements as a set, for fast membership
 * checks (constants.PluginGeneratedSerialDescriptor implements it).
 */
package app.serial

interface GeneratedSerializer {
    fun namesSet(): Set<String>
}
