/*
 * A static facade that forwards every call unchanged to Config and adds no state or checks of its
 * own. Behaviour on missing keys, or before init or loadLoaclFile has run, is therefore whatever
 * Config does.
 */
package unnamed;

import android.content.Context;

import com.tencent.mna.ext.Config;

/** The app's configuration under the name the framework uses: it is com.tencent.mna.ext.Config. */
public class ConfigLoader {
    public static void init(Context context, String assetName, boolean debug) {
        Config.init(context, assetName, debug);
    }

    public static void loadLoaclFile(Context context, String assetName, boolean debug) {
        Config.loadLoaclFile(context, assetName, debug);
    }

    public static String readConfig(String key, String def) {
        return Config.readConfig(key, def);
    }

    public static int readConfig(String key, int def) {
        return Config.readConfig(key, def);
    }

    public static boolean isSwitchEnabled(String key, boolean def) {
        return Config.isSwitchEnabled(key, def);
    }

    public static void writeConfig(String key, String value) {
        Config.writeConfig(key, value);
    }

    public static void writeConfig(String key, boolean value) {
        Config.writeConfig(key, value);
    }
}
