/*
 * Single-method callback that receives an ad controller event as a method name, a product type and
 * an instance.
 */
package unnamed;

/**
 * Told of an ad controller event: the controller method to run, the product type and the ad
 * instance.
 */
public interface ControllerEventListener {
    void onControllerEvent(String method, com.ironsource.sdk.g.d.e type, com.ironsource.sdk.g.c instance);
}
