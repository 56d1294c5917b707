/*
 * Adapts ControllerEventListener onto an A instance by forwarding each onControllerEvent call,
 * with all three arguments unchanged, to its f method.
 */
package unnamed;

import com.ironsource.sdk.controller.A;

public final class ControllerCallbackAdapter implements ControllerEventListener {

  public final A controller;

  public ControllerCallbackAdapter(A controller) {
    this.controller = controller;
  }

  @Override
  public final void onControllerEvent(String str, com.ironsource.sdk.g.d.e dVar, com.ironsource.sdk.g.c event) {
    controller.f(str, dVar, event);
  }
}
