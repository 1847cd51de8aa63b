/*
 * Context extensions that launch a block in a new CoroutineScope on the IO or main dispatcher. The
 * Job is dropped, so callers can neither cancel nor await the block.
 */
package app.ui.pager

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the block on the IO dispatcher. */
fun Context.runOnIO(onRun: suspend () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch { onRun() }
}

/** Runs the block on the main thread. */
fun Context.runOnMain(onRun: suspend () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch { onRun() }
}
