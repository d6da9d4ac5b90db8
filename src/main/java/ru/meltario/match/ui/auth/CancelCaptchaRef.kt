/*
 * Wraps a CodeFlow as a no-argument Function0 so cancelCaptcha can be passed as a callback.
 */
package ru.meltario.match.ui.auth

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to CodeFlow.cancelCaptcha().
private class CancelCaptchaRef(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CodeFlow::class.java, "cancelCaptcha", "cancelCaptcha()V", 0),
    Function0<Unit> {
    /**
     * The receiver is held as Any, so invoking with anything but a CodeFlow throws
     * ClassCastException.
     */
    override fun invoke() = (receiver as CodeFlow).cancelCaptcha()
}
