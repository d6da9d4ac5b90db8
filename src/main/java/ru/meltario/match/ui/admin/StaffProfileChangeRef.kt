/*
 * Adapts a receiver into a zero-argument callback; each invoke casts it to StaffProfileViewModel
 * and calls change().
 */
package ru.meltario.match.ui.admin

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StaffProfileChangeRef(
  receiver: Any?,
) : FunctionReferenceImpl(0, receiver, StaffProfileViewModel::class.java, "change", "change()V", 0),
    Function0<Unit> {
  public override fun invoke() {
    (this.receiver as StaffProfileViewModel).change()
  }
}
