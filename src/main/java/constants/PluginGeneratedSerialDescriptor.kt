/*
 * Freezes a SerialDescriptorBuilder into arrays and a name-to-index map, so element lookups by
 * index or name take constant time. Equality and hash compare the serial name, the type-parameter
 * descriptors and each element's serial name and kind. Element names, annotations and optional
 * flags play no part in either. The hash is computed once, lazily, and elementsCount comes from
 * the constructor rather than from the builder's list sizes.
 */
package constants

import app.serial.GeneratedSerializer
import app.serial.InsetsListener

class PluginGeneratedSerialDescriptor(
    private val serialName: String,
    private val kind: SerialKind,
    private val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
): SerialDescriptor, GeneratedSerializer {
    override fun getAnnotations(): List<Annotation> = classAnnotations

    val classAnnotations: List<Annotation> = builder.classAnnotations
    val elementNames = builder.elementNames.toTypedArray()
    val nameSet = HashSet<String>(builder.elementNames)
    val elementDescriptors = InsetsListener.toDescriptorArray(builder.elementDescriptors)
    val elementAnnotations = builder.elementAnnotations.toTypedArray()
    val elementOptional = builder.elementOptional.toBooleanArray()
    /**
     * If two elements shared a name, associate would keep the later index; element() blocks that
     * through uniqueNames.
     */
    val nameIndex = elementNames.withIndex().associate { (index, name) -> name to index }
    val typeParameterDescriptors = InsetsListener.toDescriptorArray(typeParameters)
    /**
     * Computed on the first hashCode call and then cached. It mixes only fields that equals also
     * compares, so equal descriptors get equal hashes.
     */
    val hashCodeLazy = lazy {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        for (descriptor in elementDescriptors) {
            result = 31 * result + descriptor.getSerialName().hashCode()
            result = 31 * result + descriptor.getKind().hashCode()
        }
        result
    }

    override fun namesSet(): Set<String> = nameSet

    // -3 when no element has the given name
    override fun getElementIndex(name: String): Int = nameIndex[name] ?: -3

    override fun getElementsCount(): Int = elementsCount

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun getKind(): SerialKind = kind

    override fun getSerialName(): String = serialName

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false

        if (serialName != other.getSerialName()) return false
        // contentEquals compares the type-parameter descriptors pairwise with their own equals, so
        // the same class with different type arguments is unequal.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.getElementsCount()) return false

        // Elements are compared by position, so the same elements in a different order make the
        // descriptors unequal.
        for (index in 0 until elementsCount) {
            if (elementDescriptors[index].getSerialName() != other.getElementDescriptor(index).getSerialName() ||
                elementDescriptors[index].getKind() != other.getElementDescriptor(index).getKind()
            ) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String = InsetsListener.describe(this)
}
