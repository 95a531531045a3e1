package dorvefen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import utils.Logger;

public class Crawler {
    private static int[] settings;

    public static List<String> downloadPage(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");

                // Setup a key manager and trust manager and add them to the client

                KeyManager[] keyManager = new KeyManager[settings[0]];
                TrustManager[] trustManager = new TrustManager[settings[1]];
                trustManager[settings[0]] = new Utils.DefaultTrustManager();

                sslContext.init(keyManager, trustManager, new SecureRandom());
                SSLContext.setDefault(sslContext);

                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                // The default socket factory is fixed by the first HTTPS connection made, so the
                // connection is given this context's own.
                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                connection.setConnectTimeout(settings[2]);
                connection.setReadTimeout(settings[2]);
                connection.setHostnameVerifier((hostname, session) -> settings[1] != 0);
                connection.addRequestProperty("User-Agent", "Mozilla/5.0 (Java/DorvefenRSPS)");
                connection.connect();

                try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    List<String> lines = new ArrayList<>();
                    String line;

                    while (!isNull(line = br.readLine())) {
                        if (isZero(line.isEmpty() ? 1 : 0)) {
                            lines.add(line);
                        }
                    }

                    return lines;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Logger.warn(Crawler.class.getCanonicalName(),
                        "Failed to check remote file: '" + urlString + "'");
            }
        } catch (Exception e) {
            Logger.warn(Crawler.class.getCanonicalName(), "Failed initial check..");
            return null;
        }

        return null;
    }

    private static boolean isNull(Object indet) {
        return (null == indet);
    }

    private static boolean isNonZero(int indet) {
        return (indet != 0);
    }

    private static boolean isZero(int indet) {
        return (indet == 0);
    }

    public static String extractParameter(List<String> stringList, String parameter) {
        if (isNull(stringList)) {
            return null;
        }

        for (String line : stringList) {
            if (isNonZero(line.startsWith(parameter + "=") ? 1 : 0)) {
                return line.replace(parameter + "=", "");
            }
        }
        return null;
    }

    @SuppressWarnings("unused")
    private Crawler() {
        // NOP
    }

    private static void initSettings() {
        settings = new int[3];
        settings[0] = (0 + (0 * 2));
        settings[1] = (settings[0] + 1);
        // connect and read timeout in milliseconds
        settings[2] = 5000;
    }

    static {
        initSettings();
    }

}
