/*
 * The group getter returns 0, and the node and reusable-node getters return k1_2.b and k1_2.c.
 */
package androidx.compose.runtime

/**
 * Group kind values.
 */
class j1_2 private constructor() {
    constructor(marker: kotlin.jvm.internal.DefaultConstructorMarker?) : this()

    fun getGroup_ULZAiWs(): Int = 0

    fun getNode_ULZAiWs(): Int = k1_2.b

    fun getReusableNode_ULZAiWs(): Int = k1_2.c
}
