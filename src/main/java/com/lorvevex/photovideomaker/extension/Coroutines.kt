package com.lorvevex.photovideomaker.extension

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the block on the IO dispatcher, like runOnIO, and gives back its job so it can be cancelled. */
fun Context.runOnIOWithJob(onRun: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { onRun() }
