/*
 * Holds the client's global settings as static fields: server address and port, the RSA public
 * keys for the login and on-demand channels, world id, camera depth and scale. The static
 * initializer fills the settingsFlags table first and derives every other default from it. It then
 * applies overrides for server, port and both moduli from an optional properties file and from
 * system properties. Reading any field triggers that initializer once, and a bad file or port
 * value fails class initialization.
 */
package dorvefen;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.util.Properties;

public class Settings {
   public static int SERVER_PORT;
   public static boolean LOCAL_HOST;
   private static final boolean assertionsOff;
   public static String SERVER_IP;
   public static int CAMERA_Z_AXIS;
   private Settings() {
   }

   public static double SCALE;
   /**
    * With settingsFlags[1] set to 1 by initFlagValues this returns 1.0; a value of 0 would give
    * 0.1, 2 would give 10.0, and any other value falls into the default branch and gives 1.0.
    */
   public static double getHitDamageMultiplier() {

      switch(settingsFlags[1]) {
      case 0:
         return 0.1D;
      case 1:
      default:
         return 1.0D;
         case 2:
            return 10.0D;
      }
   }

   public static final double IMAGE_COLOR_OFFSET_VALUE = 0.50D;
   public static BigInteger LOGIN_RSA_EXPONENT;
   public static BigInteger LOGIN_RSA_MODULUS;
   public static BigInteger ONDEMAND_RSA_EXPONENT;
   public static BigInteger ONDEMAND_RSA_MODULUS;
   public static int CURRENT_WORLD_ID;
   private static int[] settingsFlags;
   public static final boolean assertionsDisabledFirst;
   public static final boolean assertionsDisabledSecond;
   public static final boolean assertionsDisabledThird;
   public static final boolean assertionsDisabledFourth;
   public static final boolean assertionsDisabledFifth;
   public static final boolean assertionsDisabledSixth;
   public static final boolean assertionsDisabledSeventh;
   public static final boolean assertionsDisabledEighth;
   public static final boolean assertionsDisabledNinth;
   public static final boolean assertionsDisabledTenth;
   public static final boolean assertionsDisabledEleventh;
   public static final boolean assertionsDisabledTwelfth;
   static {
      // Must run first: every following assignment reads settingsFlags, which is null until this
      // call.
      initFlagValues();
      // Each flag copies entry 0 (giving false) or entry 1 (giving true) of the table.
      assertionsDisabledEleventh = settingsFlags[0] != 0;
      assertionsDisabledSixth = settingsFlags[1] != 0;
      assertionsDisabledFourth = settingsFlags[0] != 0;
      assertionsDisabledTenth = settingsFlags[0] != 0;
      assertionsOff = settingsFlags[0] != 0;
      assertionsDisabledSeventh = settingsFlags[1] != 0;
      assertionsDisabledFifth = settingsFlags[1] != 0;
      assertionsDisabledSecond = settingsFlags[0] != 0;
      assertionsDisabledFirst = settingsFlags[0] != 0;
      assertionsDisabledEighth = settingsFlags[1] != 0;
      assertionsDisabledThird = settingsFlags[0] != 0;
      assertionsDisabledTwelfth = settingsFlags[0] != 0;
      assertionsDisabledNinth = settingsFlags[1] != 0;
      LOGIN_RSA_EXPONENT = BigInteger.valueOf(65537L);
      LOGIN_RSA_MODULUS = new BigInteger("135252348768665077635741721957353390282499196160692171709845448155963164532706244870728853403799325066507124378230226927138021243954534903297384746464211154793581403970982194545379291592214853590086028609334242657579723419696938265964747992773207383237448008221192605273035890497659188786240923114771728636709");
      ONDEMAND_RSA_EXPONENT = BigInteger.valueOf(65537L);
      ONDEMAND_RSA_MODULUS = new BigInteger("115364171193790857703771988634011723234901294835045976897948378959143482150356556557719793819072464058398074055260823414177708406772382518337315585709021299516318648240434549165809373987442991535785582009103643721314234447691079015056437405560926382379415396001459145525973260251222089696997044675536959288419");
      // Defaults to 1 from entry 1; no property overrides it.
      CURRENT_WORLD_ID = settingsFlags[1];
      LOCAL_HOST = settingsFlags[0] != 0;
      // LOCAL_HOST is false with the default table, so the default address is the remote host
      // name, not localhost.
      SERVER_IP = isNonZero(LOCAL_HOST ? 1 : 0)?"localhost":"game.server.example";
      SERVER_PORT = settingsFlags[2];
      CAMERA_Z_AXIS = settingsFlags[3];
      SCALE = 1.2D;
      // The server address, its port and the update service's modulus may be given on the
      // start command, as system properties or in the properties file that dorvefen.settings
      // names (the stand-in server writes one); the values above are the defaults.
      Properties overrides = new Properties();
      String settingsFile = System.getProperty("dorvefen.settings");
      if (settingsFile != null) {
         try (Reader reader = new FileReader(settingsFile)) {
            overrides.load(reader);
         } catch (IOException e) {
            // An unreadable or missing file aborts class initialization rather than silently using
            // the defaults.
            throw new RuntimeException("settings file " + settingsFile, e);
         }
      }
      // Copied after the file is loaded, so a system property replaces a file entry with the same
      // key.
      overrides.putAll(System.getProperties());
      SERVER_IP = overrides.getProperty("dorvefen.server", SERVER_IP);
      // A non-numeric dorvefen.port makes parseInt throw NumberFormatException, which fails class
      // initialization.
      SERVER_PORT = Integer.parseInt(overrides.getProperty("dorvefen.port", "" + SERVER_PORT));
      ONDEMAND_RSA_MODULUS = new BigInteger(overrides.getProperty("dorvefen.ondemand.modulus", ONDEMAND_RSA_MODULUS.toString()));
      // The login block's modulus likewise (the stand-in server holds the private key of its own).
      LOGIN_RSA_MODULUS = new BigInteger(overrides.getProperty("dorvefen.login.modulus", LOGIN_RSA_MODULUS.toString()));
   }

   /**
    * True with the default table, since entry 1 holds 1.
    */
   public static final boolean isLobbyEnabled() {
      return settingsFlags[1] != 0;
   }

   // Index 0 is false (0), index 1 is true (1), then the server port and the camera z axis.
   private static void initFlagValues() {
      settingsFlags = new int[4];
      settingsFlags[0] = "".length();
      settingsFlags[1] = " ".length();
      settingsFlags[2] = ~0x4100 & 0x55e5;
      settingsFlags[3] = -(90 + 145 - 214 + 149);
   }

   private static boolean isNonZero(int value) {
      // Turns the 0 or 1 built from LOCAL_HOST back into a boolean for the address choice.
      return value != 0;
   }
}
