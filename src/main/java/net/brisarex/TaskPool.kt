package net.brisarex

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background threads shared by the app (BaseApp.taskPool). No thread is started before the first
 * task.
 */
class TaskPool {
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
