package com.common.android.library_common.http;

/**
 * Lifecycle steps of a page, sent through a PublishSubject so a request can stop when its page
 * reaches the step it was bound to.
 */
public enum ContextLifeCycleEvent {
    /**
     * handleResult matches these by identity only; their order is not used.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
