/*
 * Wraps now() as a function object with no arguments that returns the value of now() on each call.
 */
package ru.meltario.match.offline

internal class NowFunction : () -> Long { override fun invoke(): Long = now() }
