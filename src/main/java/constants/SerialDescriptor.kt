/*
 * Declares the read-only view of a serializable type's shape: its serial name, its kind and its
 * child elements, addressed by index or name. Class annotations, nullability and inlining have
 * defaults, so implementers supply only the element accessors.
 */
package constants

import app.coroutine.Serializable2

/**
 * Descriptor of a serializable entity: its serial name, its kind and its child elements.
 * Indices of the child elements are spanned from 0 to [getElementsCount] - 1.
 */
@Serializable2
interface SerialDescriptor {
    /**
     * Serial name of the described type.
     */
    fun getSerialName(): String

    /**
     * The kind of this descriptor.
     */
    fun getKind(): SerialKind

    /**
     * The number of declared elements for this descriptor.
     */
    fun getElementsCount(): Int

    /**
     * The name of the element on the given [index].
     */
    fun getElementName(index: Int): String

    /**
     * Whether the element on the given [index] is optional.
     */
    fun isElementOptional(index: Int): Boolean

    /**
     * The annotations associated with the element on the given [index].
     */
    fun getElementAnnotations(index: Int): List<Annotation>

    /**
     * The descriptor of the element on the given [index].
     */
    fun getElementDescriptor(index: Int): SerialDescriptor

    /**
     * The index of the element with the given [name].
     */
    fun getElementIndex(name: String): Int

    /**
     * List of annotations that were applied to the serialized class, empty list if there are none.
     */
    fun getAnnotations(): List<Annotation> = emptyList()

    /**
     * Returns false unless an implementation overrides it, and PluginGeneratedSerialDescriptor
     * does not.
     */
    fun isNullable(): Boolean = false

    /**
     * Likewise false unless overridden, so the shown descriptor reports neither nullable nor
     * inline.
     */
    fun isInline(): Boolean = false
}
