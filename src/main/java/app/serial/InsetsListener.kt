/*
 * Helpers for serial descriptors: toDescriptorArray freezes a descriptor list into an array (a null
 * or empty list gives the shared empty array), describe prints a descriptor as
 * "serialName(element: elementSerialName, ...)".
 */
package app.serial

import constants.SerialDescriptor

object InsetsListener {
    private val EMPTY_DESCRIPTOR_ARRAY: Array<SerialDescriptor> = arrayOf()

    @JvmStatic
    fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> =
        if (list.isNullOrEmpty()) EMPTY_DESCRIPTOR_ARRAY else list.toTypedArray()

    @JvmStatic
    fun describe(descriptor: SerialDescriptor): String =
        (0 until descriptor.getElementsCount()).joinToString(", ", "${descriptor.getSerialName()}(", ")") { i ->
            descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).getSerialName()
        }
}
