/*
 * Top-level helpers that build a CoroutineScope from a context and launch a block in it, returning
 * the Job.
 */
package app.login2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
