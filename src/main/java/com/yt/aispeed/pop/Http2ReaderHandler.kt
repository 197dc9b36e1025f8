/*
 * Serves two roles, chosen by the private constructor's kind. Kind 0 holds a dialog and a view,
 * and invoking it runs the dialog's confirm step. Kind 1 holds connection q_2 and reader w_2;
 * invoking it drives the HTTP/2 read loop, and the v_2 callbacks b, a and c handle headers, data
 * and request headers. The callbacks always cast owner to q_2, so they work only on kind-1
 * instances. For even non-zero stream ids, each callback builds a task and passes it to
 * connection.i.b; for other ids it matches the frame against the connection's stream table.
 */
package com.yt.aispeed.pop

import android.view.View
import java.io.EOFException
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.b0_2
import okhttp3.internal.http2.k_2
import okhttp3.internal.http2.m_2
import okhttp3.internal.http2.n_2
import okhttp3.internal.http2.q_2
import okhttp3.internal.http2.v_2
import okhttp3.internal.http2.w_2

class Http2ReaderHandler private constructor(
    val kind: Int,
    val payload: Any,
    val owner: Any
) : () -> Any, v_2 {
    constructor(dialog: PelraVikCustomizeCreateDialog, view: View) : this(0, dialog, view)

    constructor(connection: q_2, reader: w_2) : this(1, reader, connection)

    override fun b(headerBlock: List<*>, inFinished: Boolean, streamId: Int) {
        val connection = owner as q_2
        // Even, non-zero stream ids belong to pushed streams.
        if (streamId != 0 && (streamId and 1) == 0) {
            connection.i.b(n_2(connection.c + "[" + streamId + "] onHeaders", connection, streamId, headerBlock, inFinished), 0L)
            return
        }

        // Lookup and creation run under the connection lock. An unknown id is dropped when f is
        // set, when the id is not above d (e.g. 5 after 7), or when it has the same parity as e
        // (e.g. 3 with e = 1). Otherwise a b0_2 is created, d advances to the id, the stream is
        // stored in b, and a k_2 goes to the executor from g.e().
        val stream = synchronized(connection) {
            connection.h(streamId) ?: run {
                if (connection.f) return
                if (streamId <= connection.d) return
                if (streamId % 2 == connection.e % 2) return
                val movedRequestHeaders = vh.c_2.t(headerBlock)
                val newStream = b0_2(streamId, connection, false, inFinished, movedRequestHeaders)
                connection.d = streamId
                connection.b.put(streamId, newStream)

                val executor = connection.g.e()
                executor.b(k_2(1, connection, newStream, connection.c + "[" + streamId + "] onStream"), 0L)

                return
            }
        }

        // Only a stream that was already in the table reaches here; a newly created one returns
        // above, because its headers went into its constructor.
        stream.i(vh.c_2.t(headerBlock), inFinished)
    }

    @Throws(EOFException::class)
    override fun a(inFinished: Boolean, streamId: Int, source: gi.i_2, length: Int) {
        val connection = owner as q_2
        // Data on a pushed id is first read in full into a new g_2 of exactly length bytes, so the
        // buffer can be carried by the m_2 task.
        if (streamId != 0 && (streamId and 1) == 0) {
            val buffer = gi.g_2()
            val byteCount = length.toLong()
            source.Z(byteCount)
            source.read(buffer, byteCount)

            connection.i.b(m_2("${connection.c}[$streamId] onData", connection, streamId, buffer, length, inFinished), 0L)
            return
        }

        val stream = connection.h(streamId)
        // Data for an unknown stream resets that id with PROTOCOL_ERROR, passes the length to
        // connection.p and skips the payload, so the source is positioned after this frame.
        if (stream == null) {
            connection.B(streamId, ErrorCode.PROTOCOL_ERROR)
            val byteCount = length.toLong()
            connection.p(byteCount)
            source.skip(byteCount)
            return
        }

        val framingSource = stream.i
        val byteCount = length.toLong()
        var remaining = byteCount
        // Copies the payload chunk by chunk until remaining reaches zero, then passes the full
        // length, not the last chunk, to f.b.p; both early breaks skip that call. Example: with a
        // = 100, d.b = 80 and 30 bytes remaining, 110 > 100, so all 30 bytes are skipped and the
        // stream gets FLOW_CONTROL_ERROR.
        while (true) {
            if (remaining <= 0L) {
                framingSource.f.b.p(byteCount)
                break
            }
            val (isSourceClosed, isFlowControlViolation) = synchronized(framingSource.f) {
                framingSource.b to (framingSource.d.b + remaining > framingSource.a)
            }
            if (isFlowControlViolation) {
                source.skip(remaining)
                framingSource.f.e(ErrorCode.FLOW_CONTROL_ERROR)
                break
            }
            if (isSourceClosed) {
                source.skip(remaining)
                break
            }
            val read = source.read(framingSource.c, remaining)
            // A -1 read before all length bytes have arrived throws EOFException, leaving the
            // frame partly consumed.
            if (read == -1L) throw EOFException()
            remaining -= read
            val owningStream = framingSource.f
            synchronized(owningStream) {
                // If e is set, the chunk just read into c is discarded via c.a(). Otherwise it
                // moves into d, and threads waiting on the stream's monitor are woken only when d
                // was empty before this chunk.
                if (framingSource.e) {
                    framingSource.c.a()
                } else {
                    val d = framingSource.d
                    val alreadyEmpty = d.b == 0L
                    d.s(framingSource.c)
                    if (alreadyEmpty) {
                        (owningStream as java.lang.Object).notifyAll()
                    }
                }
            }
        }

        // End of stream is signalled only after all the data, by calling stream.i with vh.c_2.b
        // and true.
        if (inFinished) {
            stream.i(vh.c_2.b, true)
        }
    }

    override fun c(streamId: Int, requestHeaders: List<*>) {
        val c2 = owner as q_2
        synchronized(c2) {
            // Because the id is checked and added in one synchronized block, a repeated id, e.g. a
            // second call for 2, is reset with PROTOCOL_ERROR and never forwarded.
            if (c2.y.contains(streamId)) {
                c2.B(streamId, ErrorCode.PROTOCOL_ERROR)
                return
            }
            c2.y.add(streamId)
        }

        c2.i.b(n_2(c2.c + "[" + streamId + "] onRequest", c2, streamId, requestHeaders, 1), 0L)
    }

    override fun invoke(): Any {
        // Kind 0: the dialog's confirmListener receives the view and the dialog; without a
        // listener, the dialog is dismissed.
        if (kind == 0) {
            val dialog = payload as PelraVikCustomizeCreateDialog
            val listener = dialog.confirmListener
            if (listener != null) {
                listener.invoke(owner as View, dialog)
            } else {
                dialog.dismiss()
            }

            return Unit
        }

        val (connection, reader) = owner as q_2 to payload as w_2

        var connectionCode = ErrorCode.INTERNAL_ERROR
        var streamCode = ErrorCode.INTERNAL_ERROR
        var error: IOException? = null

        // The first reader.a call must return true, or the missing SETTINGS preface raises an
        // IOException. The loop then repeats while a(false, this) returns true, and ends normally
        // with NO_ERROR for the connection and CANCEL for streams.
        try {
            if (reader.a(true, this)) {
                do {
                } while (reader.a(false, this))
                connectionCode = ErrorCode.NO_ERROR
                streamCode = ErrorCode.CANCEL
            } else {
                throw IOException("Required SETTINGS preface not received")
            }
        } catch (ex: IOException) {
            error = ex
            connectionCode = ErrorCode.PROTOCOL_ERROR
            streamCode = ErrorCode.PROTOCOL_ERROR
        } finally {
            connection.a(connectionCode, streamCode, error)
            vh.c_2.c(reader)
        }

        return Unit
    }
}
