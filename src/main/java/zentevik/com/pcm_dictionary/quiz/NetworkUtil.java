/*
 * Reports connectivity as a string, read from the system ConnectivityManager. The deep screens
 * reach it through their NetworkUtils subclass.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * "enabled" while a network is connected, "disabled" otherwise.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Both a missing active network and one that exists but is not connected give "disabled".
        return network != null && network.isConnected() ? "enabled" : "disabled";
    }
}
