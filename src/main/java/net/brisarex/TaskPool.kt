package net.brisarex

/**
 * Background threads shared by the app (BaseApp.taskPool). Nothing in this version hands it a
 * task, so it holds no threads.
 */
class TaskPool
