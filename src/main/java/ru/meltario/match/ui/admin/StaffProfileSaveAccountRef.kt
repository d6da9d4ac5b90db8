/*
 * Adapts a receiver into a zero-argument callback; each invoke casts it to StaffProfileViewModel
 * and calls saveAccount(), throwing if the cast fails.
 */
package ru.meltario.match.ui.admin

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StaffProfileSaveAccountRef(
  receiver: Any?,
) : FunctionReferenceImpl(0, receiver, StaffProfileViewModel::class.java, "saveAccount",
    "saveAccount()V", 0), Function0<Unit> {
  public override fun invoke() {
    (this.receiver as StaffProfileViewModel).saveAccount()
  }
}
