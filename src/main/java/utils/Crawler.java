/*
 * Fetches a page over HTTPS as a list of non-empty lines, and pulls "key=value" values out of such
 * lists. downloadPage reads its timeout from the constants array, which the static initializer
 * fills when the class loads. It returns null on any failure, and extractParameter also accepts
 * null, so its result can be passed straight in.
 */
package utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class Crawler {
    private static int[] constants;

    /**
     * Returns the first line starting with "key=", with every "key=" removed. For example, key "v"
     * and line "v=12" give "12". Null lines or no match give null.
     */
    public static String extractParameter(List<String> lines, String key) {
        if (isNull(lines))
            return null;

        // Lines are checked in list order, so with duplicate keys the earliest matching line wins;
        // a null element in the list fails at startsWith.
        for (Iterator it = lines.iterator(); isNonZero(it.hasNext() ? 1 : 0); ) {

            String line = (String) it.next();
            if (isNonZero(line.startsWith(key + "=") ? 1 : 0))
                return line.replace(String.valueOf(new StringBuilder(String.valueOf(key)).append("=")), "");
        }

        return null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        if (!(value != 0)) {
            return false;
        } else {
            return true;
        }
    }

    public static List<String> downloadPage(String url) {
        URL pageUrl;
        try {
            pageUrl = new URL(url);
        } catch (MalformedURLException e1) {

            e1.printStackTrace();
            return null;
        }
        try {
            try {
                HttpsURLConnection connection = (HttpsURLConnection) pageUrl.openConnection();

                // constants[2] is (0x373 & ~0x102) << 3 = 625 * 8 = 5000, so connecting and
                // reading each give up after 5000 milliseconds.
                connection.setConnectTimeout(constants[2]);
                connection.setReadTimeout(constants[2]);

                connection.addRequestProperty("User-Agent", "Mozilla/5.0 (Java/ExampleClient)");

                connection.connect();

                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                ArrayList<String> arrayList = new ArrayList<String>();

                String str;
                while (!isNull(str = bufferedReader.readLine())) {
                    // empty lines are skipped
                    if (!isZero(str.isEmpty() ? 1: 0))
                        continue;

                    arrayList.add(str);
                }
                // A page made only of empty lines yields an empty list, not null.
                return arrayList;
                }
            } catch (Exception e) {
                Logger.warn(Crawler.class.getCanonicalName(), String.valueOf(new StringBuilder("Failed to check remote file: '").append(url).append("'")));
            }
        } catch (Exception e) {
            Logger.warn(Crawler.class.getCanonicalName(), "Failed initial check..");
            return null;
        }
        return null;
    }

    private static boolean isZero(int value) {
        if (!(value == 0)) {
            return false;
        } else {
            return true;
        }
    }

    private Crawler() {
    }

    /**
     * Gives constants the values 0, 1 and 5000; the static block below runs this at class load, so
     * downloadPage never sees a null array.
     */
    private static void initConstants() {
        constants = new int[3];
        constants[0] = "".length();
        constants[1] = " ".length();
        constants[2] = (0x373 & ~0x102) << "   ".length();
    }

    static {
        Crawler.initConstants();
    }
}
