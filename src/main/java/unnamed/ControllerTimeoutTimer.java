/*
 * Countdown that logs every tick under the controller's b_3 tag and, when it finishes, calls the
 * controller's d with a controller html download timeout message.
 */
package unnamed;

import android.os.CountDownTimer;

import com.ironsource.sdk.utils.Logger;

public final class ControllerTimeoutTimer extends CountDownTimer {
  public final com.ironsource.sdk.controller.g controller;

  public ControllerTimeoutTimer(com.ironsource.sdk.controller.g gVar) {
    // 200000 ms total in 1000 ms steps, so about 200 onTick calls come before onFinish.
    super(200000L, 1000L);
    controller = gVar;
  }

  @Override
  public final void onTick(long j) {
    Logger.i(controller.b_3, "Global Controller Timer Tick " + j);
  }

  @Override
  public final void onFinish() {
    final com.ironsource.sdk.controller.g gVar = controller;
    Logger.i(gVar.b_3, "Global Controller Timer Finish");
    gVar.d("controller html - download timeout");
  }
}
