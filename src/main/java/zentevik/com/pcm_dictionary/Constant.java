/*
 * Holds the ad unit id strings for banner and interstitial ads as static fields.
 */
package zentevik.com.pcm_dictionary;

public class Constant {
    public static String bannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
}
