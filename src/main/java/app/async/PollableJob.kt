/*
 * Merges the coroutine Job type with Pollable, so one object also reports readiness.
 */
package app.async

import kotlinx.coroutines.Job

interface PollableJob<R> : Job,Pollable<R>
