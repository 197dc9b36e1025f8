/*
 * Handles a call for a suspending method. The last argument is taken as the continuation and d.c
 * wraps the call. When e is true, w_2.c handles the call as Unit-typed; otherwise w_2.b handles
 * it.
 */
package retrofit2

import coroutine.ContinuationHandle
import kotlin.coroutines.intrinsics.CoroutineSingletons

class q_2(
    retrofit: o0_2,
    callFactory: okhttp3.Call.Factory,
    requestFactory: m_2<Any?, Any?>,
    @JvmField val d: f_2<Any?, Any?>,
    @JvmField val e: Boolean
) : s_2<Any?, Any?>(retrofit, callFactory, requestFactory) {
    override fun b(call: z_2<Any?>, args: Array<Any?>): Any? {
        val call2 = d.c(call) as Call<Any?>?
        val continuation = args[args.size - 1] as ContinuationHandle
        return try {
            if (this.e) {
                w_2.c(call2 as Call<Unit?>, continuation)
            } else {
                w_2.b(call2, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (t: Throwable) {
            w_2.q(t, continuation)
            CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
