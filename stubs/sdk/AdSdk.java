/*
 * Stand-in for the ad service SDK (sdk.AdSdk) that the original build linked against; the real one is
 * not available. It has only the members this project uses (Cricket, NetworkLoader and the *Task
 * classes). There is no ad server: init reads its settings from the JAD as a service would, starts
 * unnamed.NetworkLoader, and every report answers 0 ("carry on"). unnamed.OfferingSession is the other
 * half of this stand-in.
 */
package sdk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.NetworkLoader;
import unnamed.OfferingSession;

public final class AdSdk {

    public static OfferingSession session;

    public static int adMode;
    public static int connectionType;
    public static boolean forceRefresh;
    public static boolean cacheAvailable;
    public static boolean contextualAds;
    public static boolean storeAds;
    public static boolean adsLoaded;
    public static int fetchCount;

    public static String contentName;
    public static String screenWidth;
    public static String screenHeight;
    public static String clientId;
    public static String offerPath;
    public static String imagePath;

    private static AdSdk instance;
    private static MIDlet midlet;
    private static int status;

    private AdSdk() {
    }

    /** 0 = show the game (1 would tell the MIDlet to quit). Never throws. */
    public static byte init(MIDlet m) {
        try {
            midlet = m;
            getInstance();
            contentName = prop("IA-X-contentName", "");
            clientId = prop("IA-X-clientId", "0");
            offerPath = prop("IA-X-offerPath", "/offers");
            imagePath = prop("IA-X-imagePath", "/image");
            adMode = Integer.parseInt(prop("IA-X-adMode", "1"));
            connectionType = Integer.parseInt(prop("IA-X-connectionType", "0"));
            contextualAds = "true".equals(prop("IA-X-contextualAds", "false"));
            storeAds = !"false".equals(prop("IA-X-storeAds", "true"));
            forceRefresh = "true".equals(prop("IA-X-forceRefresh", "false"));
            measureScreen();

            OfferingSession.httpBase = prop("IA-X-httpBase", "http://localhost/ads");
            OfferingSession.secureBase = prop("IA-X-secureBase", OfferingSession.httpBase);
            OfferingSession.serverValues = new String[] { prop("IA-X-server", "0") };
            OfferingSession.campaignValues = new String[] { prop("IA-X-campaign", "0"), "0" };
            if (session == null) {
                session = new OfferingSession(); // also sets cacheAvailable and fetchCount
            }

            if (!OfferingSession.threadStarted) {
                OfferingSession.threadStarted = true;
                new Thread(new NetworkLoader()).start();
            }
        } catch (Throwable t) {
            System.out.println("AdSdk.init: " + t);
        }
        return 0;
    }

    public static byte reportProgress(int percent, int score, int level) {
        return 0;
    }

    public static byte reportGameOver(int percent, int score, int level) {
        return 0;
    }

    public static void release() {
        midlet = null;
    }

    /** The screen the service would draw on: whatever the MIDlet shows now. */
    public static Displayable getView() {
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    public static AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public static void setStatus(int s) {
        status = s;
    }

    /**
     * base?k1=v1&k2=v2... from alternating keys and values; values are URL-encoded. The meaning of the
     * flag (always false in this project) is unknown, and it is ignored.
     */
    public String buildUrl(String base, String[] kv, boolean flag) {
        StringBuffer sb = new StringBuffer(base);
        char sep = base.indexOf('?') < 0 ? '?' : '&';
        for (int i = 0; i + 1 < kv.length; i += 2) {
            sb.append(sep).append(kv[i]).append('=').append(encode(kv[i + 1]));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.~".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = "0123456789ABCDEF";
                int b = c & 0xff; // the values used here are ASCII
                sb.append('%').append(hex.charAt(b >> 4)).append(hex.charAt(b & 15));
            }
        }
        return sb.toString();
    }

    private static String prop(String key, String dflt) {
        String v = midlet.getAppProperty(key);
        return v == null ? dflt : v.trim();
    }

    /** The full-screen size, as an ad service sizes its images. */
    private static void measureScreen() {
        int w = 240;
        int h = 320;
        try {
            Canvas c = new Canvas() {
                protected void paint(Graphics g) {
                }
            };
            c.setFullScreenMode(true);
            if (c.getWidth() > 0 && c.getHeight() > 0) {
                w = c.getWidth();
                h = c.getHeight();
            }
        } catch (Throwable t) {
            // keep 240x320
        }
        screenWidth = String.valueOf(w);
        screenHeight = String.valueOf(h);
    }
}
