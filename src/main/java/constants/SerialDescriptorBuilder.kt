/*
 * Collects a descriptor's elements into parallel lists, one entry per element in registration
 * order, so index i in elementNames, elementDescriptors, elementAnnotations and elementOptional
 * describes the same element, while uniqueNames rejects repeated names.
 */
package constants

class SerialDescriptorBuilder(val serialName: String) {
    var classAnnotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val uniqueNames = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptional = ArrayList<Boolean>()

    companion object {
        /** Registers an element that has no annotations and is not optional. */
        @JvmStatic
        fun element(builder: SerialDescriptorBuilder, elementName: String, descriptor: SerialDescriptor) {
            val annotations = emptyList<Annotation>()
            // add returns false for a name already present, so require throws
            // IllegalArgumentException before any list grows, keeping all four lists the same
            // length.
            require(builder.uniqueNames.add(elementName)) {
                "Element with name '$elementName' is already registered in ${builder.serialName}"
            }
            builder.elementNames.add(elementName)
            builder.elementDescriptors.add(descriptor)
            builder.elementAnnotations.add(annotations)
            builder.elementOptional.add(false)
        }
    }
}
