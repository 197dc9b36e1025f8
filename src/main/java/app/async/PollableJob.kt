/*
 * Merges the t2_2 type with Pollable, so one object also reports readiness.
 */
package app.async

import kotlinx.coroutines.t2_2

interface PollableJob<R> : t2_2,Pollable<R>
