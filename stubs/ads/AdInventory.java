/*
 * Stand-in ad networks' inventory, shared by the Facebook Audience Network and AdMob stand-ins: an
 * ad unit is served only if the class-path resource ads/<unit id>.properties exists, and its
 * properties are the ad's content.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class AdInventory {

    /** The unit's properties, or null when the unit is not served. */
    public static Properties find(String unitId) {
        try (InputStream in = AdInventory.class.getResourceAsStream("/ads/" + unitId + ".properties")) {
            if (in == null) {
                return null;
            }
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (IOException e) {
            return null;
        }
    }

    /** Ad networks answer later: results and events are posted to the main Looper. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
