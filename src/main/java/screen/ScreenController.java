/*
 * Receives the proximity sensor's near/far state (ProximitySensorListener posts it on its handler).
 */
package screen;

public interface ScreenController {
    void onProximity(boolean near);
}
