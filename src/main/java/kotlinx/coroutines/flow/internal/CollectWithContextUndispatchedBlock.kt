/*
 * Suspending inline extension that passes the collector straight to the operator's j.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun ChannelFlowOperator<*, Any>.collectWithContextUndispatchedBlock(collector: FlowCollector<Any>): Unit = j(collector)
