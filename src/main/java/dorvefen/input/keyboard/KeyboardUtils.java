/*
 * Holds static keyboard state and a byte-to-char codec for one single-byte character set. The
 * static initializer first calls initConstants, then builds two lookup tables from that constants
 * array: keyCodeMap and highByteChars. initKeyCodeMap later overwrites a dozen keyCodeMap entries.
 * decodeString, isDecodable and isEncodable all read highByteChars to translate between bytes and
 * chars. loop drains key records from KEY_RECORDER once per call, sending some to DeveloperConsole
 * and buffering others in KEY_RECORDS, so KEY_RECORDER must hold a recorder before loop is called.
 */
package dorvefen.input.keyboard;

import java.awt.Component;

import dorvefen.ExceptionWrapper;
import dorvefen.input.DeveloperConsole;

/**
 * Only static members are used, and the private constructor means no instance is ever created.
 */
public class KeyboardUtils {
   /**
    * Indexed by an unsigned byte value minus constants[161]. A zero slot means that byte has no
    * character, and all three codec methods rely on that meaning.
    */
   public static char[] highByteChars;
   /**
    * The array length is fixed once at constants[1]. loop refills it from slot 0 each call, so
    * slots at or beyond MAXIMUM_HELD_KEYS can still hold records from an earlier call.
    */
   public static final KeyRecord[] KEY_RECORDS;
   /**
    * Set in the static initializer and reset in loop together with MAXIMUM_HELD_KEYS.
    */
   public static int keyRecordCount;
   /**
    * Filled once by initConstants before any other static code reads it. Every index used in this
    * class must stay below its length of 165.
    */
   private static int[] constants;
   /**
    * loop dereferences this field without a null check, so it must be assigned before the first
    * call.
    */
   public static ListenerKeyboard KEY_RECORDER;
   /**
    * Package-private and final, but the contents change: initKeyCodeMap writes into this same
    * array after initialization. Slots that no assignment touches stay zero.
    */
   static final int[] keyCodeMap;
   /**
    * In loop this is the number of records stored during the current call, and also the next free
    * slot in KEY_RECORDS.
    */
   public static int MAXIMUM_HELD_KEYS;

   static {
      // This call must come first, because every following line indexes into constants.
      initConstants();
      MAXIMUM_HELD_KEYS = constants[0];
      // The same constants[1] bound is checked in loop before each store, which keeps writes
      // inside this array.
      KEY_RECORDS = new KeyRecord[constants[1]];
      // The array is built in a local and published at the end, so the final keyCodeMap field is
      // assigned exactly once. Any index out of range here fails class initialization, leaving the
      // whole class unusable.
      int[] keyCodes = new int[constants[2]];
      keyCodes[constants[3]] = constants[4];
      keyCodes[constants[5]] = constants[6];
      keyCodes[constants[7]] = constants[8];
      keyCodes[constants[9]] = constants[10];
      keyCodes[constants[11]] = constants[12];
      keyCodes[constants[13]] = constants[14];
      keyCodes[constants[15]] = constants[16];
      keyCodes[constants[17]] = constants[18];
      keyCodes[constants[19]] = constants[20];
      keyCodes[constants[21]] = constants[22];
      keyCodes[constants[23]] = constants[24];
      keyCodes[constants[25]] = constants[26];
      keyCodes[constants[27]] = constants[28];
      keyCodes[constants[29]] = constants[30];
      keyCodes[constants[31]] = constants[32];
      keyCodes[constants[33]] = constants[34];
      keyCodes[constants[35]] = constants[36];
      keyCodes[constants[37]] = constants[38];
      // From here on, several constants that served as indices above now serve as stored values.
      // Editing one constants entry can therefore change both which slot is written and what
      // another slot holds.
      keyCodes[constants[39]] = constants[11];
      keyCodes[constants[40]] = constants[13];
      keyCodes[constants[41]] = constants[15];
      keyCodes[constants[42]] = constants[43];
      keyCodes[constants[44]] = constants[45];
      keyCodes[constants[46]] = constants[47];
      keyCodes[constants[48]] = constants[49];
      keyCodes[constants[50]] = constants[51];
      keyCodes[constants[52]] = constants[53];
      keyCodes[constants[54]] = constants[37];
      keyCodes[constants[55]] = constants[56];
      keyCodes[constants[57]] = constants[55];
      keyCodes[constants[56]] = constants[40];
      keyCodes[constants[58]] = constants[23];
      keyCodes[constants[59]] = constants[41];
      keyCodes[constants[60]] = constants[42];
      keyCodes[constants[61]] = constants[44];
      keyCodes[constants[62]] = constants[33];
      keyCodes[constants[63]] = constants[46];
      keyCodes[constants[64]] = constants[48];
      keyCodes[constants[65]] = constants[50];
      keyCodes[constants[66]] = constants[59];
      keyCodes[constants[67]] = constants[58];
      // Several constants that earlier served as stored values are now used as indices. Changing
      // such an entry moves a mapping as well as a value.
      keyCodes[constants[1]] = constants[35];
      keyCodes[constants[6]] = constants[68];
      keyCodes[constants[12]] = constants[19];
      keyCodes[constants[14]] = constants[25];
      keyCodes[constants[20]] = constants[39];
      keyCodes[constants[8]] = constants[27];
      keyCodes[constants[4]] = constants[31];
      keyCodes[constants[16]] = constants[57];
      keyCodes[constants[69]] = constants[21];
      keyCodes[constants[70]] = constants[54];
      keyCodes[constants[71]] = constants[29];
      keyCodes[constants[72]] = constants[73];
      keyCodes[constants[30]] = constants[74];
      keyCodes[constants[34]] = constants[75];
      keyCodes[constants[32]] = constants[76];
      keyCodes[constants[36]] = constants[77];
      keyCodes[constants[78]] = constants[79];
      keyCodes[constants[80]] = constants[81];
      keyCodes[constants[28]] = constants[82];
      keyCodes[constants[26]] = constants[83];
      keyCodes[constants[22]] = constants[84];
      keyCodes[constants[24]] = constants[85];
      keyCodes[constants[86]] = constants[71];
      keyCodes[constants[87]] = constants[69];
      keyCodes[constants[88]] = constants[70];
      keyCodes[constants[89]] = constants[90];
      keyCodes[constants[91]] = constants[72];
      keyCodes[constants[92]] = constants[93];
      keyCodes[constants[94]] = constants[95];
      keyCodes[constants[96]] = constants[97];
      keyCodes[constants[98]] = constants[99];
      keyCodes[constants[100]] = constants[101];
      keyCodes[constants[102]] = constants[103];
      keyCodes[constants[104]] = constants[105];
      // Indices 3, 5 and 7 of constants were used as indices near the top and are reused here as
      // values. The codec table below also uses them as slots.
      keyCodes[constants[106]] = constants[3];
      keyCodes[constants[107]] = constants[5];
      keyCodes[constants[108]] = constants[7];
      keyCodes[constants[109]] = constants[110];
      keyCodes[constants[111]] = constants[9];
      keyCodes[constants[112]] = constants[80];
      keyCodes[constants[113]] = constants[78];
      // Published only after every slot is written.
      keyCodeMap = keyCodes;
      // Starts from the same constants entry that loop uses for its reset.
      keyRecordCount = constants[0];
      // Characters for the byte values 128 to 159, zero where a byte has no character.
      char[] characters = new char[constants[19]];
      // Any slot not assigned below keeps the char default of zero, which the readers treat as "no
      // character here".
      characters[constants[0]] = (char) constants[114];
      characters[constants[95]] = (char) constants[115];
      characters[constants[97]] = (char) constants[116];
      characters[constants[99]] = (char) constants[117];
      characters[constants[101]] = (char) constants[118];
      characters[constants[103]] = (char) constants[119];
      characters[constants[105]] = (char) constants[120];
      characters[constants[3]] = (char) constants[121];
      characters[constants[5]] = (char) constants[122];
      characters[constants[7]] = (char) constants[123];
      characters[constants[110]] = (char) constants[124];
      characters[constants[9]] = (char) constants[125];
      characters[constants[126]] = (char) constants[127];
      characters[constants[13]] = (char) constants[128];
      characters[constants[15]] = (char) constants[129];
      characters[constants[43]] = (char) constants[130];
      characters[constants[45]] = (char) constants[131];
      characters[constants[47]] = (char) constants[132];
      characters[constants[49]] = (char) constants[133];
      characters[constants[51]] = (char) constants[134];
      characters[constants[53]] = (char) constants[135];
      characters[constants[38]] = (char) constants[136];
      characters[constants[137]] = (char) constants[138];
      characters[constants[17]] = (char) constants[139];
      characters[constants[140]] = (char) constants[141];
      characters[constants[142]] = (char) constants[143];
      characters[constants[144]] = (char) constants[145];
      // Assigned only after every slot is filled.
      highByteChars = characters;
   }

   /**
    * Builds a new ListenerKeyboard on the given component and returns it without storing it in
    * KEY_RECORDER. A RuntimeException from the constructor is passed to ExceptionWrapper.wrap with
    * a fixed tag, and the returned value is thrown.
    */
   public static ListenerKeyboard createAndGetKeyRecorder(Component component) {
      try {
         return new ListenerKeyboard(component);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "mf.a()");
      }
   }

   /**
    * Blocks instantiation.
    */
   private KeyboardUtils() {
   }

   /**
    * Decodes radDecodeLength bytes of radBytes starting at arrayOffset into a String. Each masked
    * byte is handled in one of three ways: zero bytes are dropped, or rejected when flag equals
    * constants[163]; bytes in the table range map through highByteChars; any other value becomes a
    * char directly. Example: three bytes with a zero in the middle and a flag not equal to
    * constants[163] run the loop three times, leave index at 2, and return a two-char string.
    */
   public static String decodeString(byte[] radBytes, int arrayOffset, int radDecodeLength, int flag) {
      try {
         // Sized for the worst case where no byte is dropped. The string built at the end uses
         // only the first index chars.
         char[] string = new char[radDecodeLength];
         // Kept apart from position because dropped zero bytes advance position but not index.
         int index = constants[0];

         int position;
         for(position = constants[0]; !isAtLeast(position, radDecodeLength); ++position) {
            // The masked value is both compared with the range bounds and, outside the table
            // range, cast straight to the output char. So constants[160] decides which values
            // count as ordinary characters.
            int byteValue = radBytes[position + arrayOffset] & constants[160];
            if (isZero(byteValue)) {
               // With a matching flag, a zero byte becomes an IllegalStateException, which the
               // catch below wraps like any other failure. Otherwise the byte is skipped and
               // leaves no gap in the output.
               if (isEqual(flag, constants[163])) {
                  throw new IllegalStateException();
               }
            } else {
               // The range is half-open: constants[161] is included and constants[162] is not.
               if (isAtLeast(byteValue, constants[161]) && isLessThan(byteValue, constants[162])) {
                  int charValue = highByteChars[byteValue - constants[161]];
                  // An empty table slot is replaced by constants[164] rather than dropped, so
                  // every non-zero byte yields exactly one char.
                  if (isZero(charValue)) {
                     charValue = constants[164];
                  }

                  byteValue = charValue;
               }

               // The only place index advances, so index always equals the count of non-zero bytes
               // seen so far.
               string[index++] = (char)byteValue;
            }
         }

         // A negative length or an offset past the array end raises an exception earlier, which is
         // wrapped with this method's tag.
         return new String(string, constants[0], index);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "cb.u()");
      }
   }

   /**
    * Called from isEncodable with char arguments, which widen to int.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Tells whether one byte decodes to a real character. A zero byte, or a byte in the table range
    * whose highByteChars slot is zero, gives the constants[0] != 0 result. Every other byte gives
    * the constants[93] != 0 result. Unlike decodeString, this method flags empty slots instead of
    * substituting constants[164] for them.
    */
   public static boolean isDecodable(byte radByte) {
      try {
         int unsignedByte = radByte & constants[160];
         if (!isZero(unsignedByte)) {
            // The condition is true when the byte lies outside the table range, or lies inside it
            // with a non-zero slot. Short-circuiting means the array is indexed only for in-range
            // bytes.
            if (!isAtLeast(unsignedByte, constants[161]) || !isLessThan(unsignedByte, constants[162]) || !isZero(highByteChars[unsignedByte - constants[161]])) {
               return constants[93] != 0;
            }

            return constants[0] != 0;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "aer.b()");
      }

      // Reached only for a zero byte, because the block above returns on every non-zero path.
      return constants[0] != 0;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }
   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Runs one input tick. It flushes the recorder, resets both counters, then reads records until
    * the recorder returns null. Records whose index equals constants[95] or constants[97] go to
    * DeveloperConsole.handleKeys. Records with index zero are stored while room remains, and all
    * others are discarded. Once constants[1] records are stored, further index-zero records in the
    * same tick are dropped.
    */
   public static void loop() {
      // Throws NullPointerException if KEY_RECORDER was never assigned.
      KEY_RECORDER.flush();
      keyRecordCount = constants[0];
      // Resetting the count makes this tick overwrite KEY_RECORDS from slot 0. Only the first
      // MAXIMUM_HELD_KEYS slots belong to the current tick.
      MAXIMUM_HELD_KEYS = constants[0];

      // The loop ends only when getNextKeyRecordTryCatch returns null, so every pending record is
      // taken in one call.
      for(KeyRecord keyRecord = KEY_RECORDER.getNextKeyRecordTryCatch(); !isNull(keyRecord); keyRecord = KEY_RECORDER.getNextKeyRecordTryCatch()) {
         int index = keyRecord.getIndex();
         if (isNotEqual(index, constants[95]) && isNotEqual(index, constants[97])) {
            // The bound check comes before the store, so the array is never written past its end.
            if (isZero(index) && isLessThan(MAXIMUM_HELD_KEYS, constants[1])) {
               KEY_RECORDS[MAXIMUM_HELD_KEYS] = keyRecord;
               // Advances by constants[93], the same entry whose comparison with zero forms the
               // true result elsewhere in this class.
               MAXIMUM_HELD_KEYS += constants[93];
            }
         } else {
            DeveloperConsole.handleKeys(keyRecord);
         }
      }

   }

   /**
    * Tells whether a char can be written as one byte of this character set. Chars in the two
    * pass-through ranges that decodeString casts directly qualify at once. Otherwise a non-zero
    * char qualifies only if it appears somewhere in highByteChars. The zero char never qualifies.
    */
   public static boolean isEncodable(char c) {
      try {
         // A char is never negative, so isPositive only excludes the zero char. The second range
         // includes its upper end, constants[160].
         if ((isPositive(c) && !isAtLeast(c, constants[161])) || (isAtLeast(c, constants[162]) && !isGreaterThan(c, constants[160]))) {
            return constants[93] != 0;
         }

         // This check is needed because empty table slots hold zero. Without it, scanning for the
         // zero char would match an empty slot and report it as encodable.
         if (isNonZero(c)) {
            char[] c2Array = highByteChars;

            // A linear scan of the whole table, returning on the first match.
            for(int i = constants[0]; !isAtLeast(i, c2Array.length); ++i) {
               char char2 = c2Array[i];
               if (isEqual(char2, c)) {
                  return constants[93] != 0;
               }
            }
         }
      } catch (RuntimeException runtimeexception) {
         // The only RuntimeException possible here would come from the table scan, and it is
         // wrapped with this method's tag.
         throw ExceptionWrapper.wrap(runtimeexception, "qm.f()");
      }

      return constants[0] != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Overwrites twelve keyCodeMap entries in place through the final reference. Any slot also set
    * by the static initializer takes the value written here. The writes use fixed constants, so
    * calling this more than once gives the same result. An out-of-range index is wrapped like
    * other failures.
    */
   public static void initKeyCodeMap() {
      try {
         keyCodeMap[constants[146]] = constants[60];
         keyCodeMap[constants[147]] = constants[137];
         keyCodeMap[constants[148]] = constants[61];
         keyCodeMap[constants[149]] = constants[62];
         keyCodeMap[constants[150]] = constants[52];
         keyCodeMap[constants[151]] = constants[17];
         keyCodeMap[constants[10]] = constants[152];
         keyCodeMap[constants[153]] = constants[63];
         keyCodeMap[constants[154]] = constants[155];
         keyCodeMap[constants[156]] = constants[140];
         keyCodeMap[constants[157]] = constants[158];
         keyCodeMap[constants[159]] = constants[150];
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "yc.t()");
      }
   }

   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }
   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   // Fills the table of integer constants used by the rest of this class.
   private static void initConstants() {
      // Every other line of this class, including index 164 read by decodeString, depends on this
      // array being filled first. In these expressions, + and - bind tighter than << and >>, which
      // bind tighter than &, which binds tighter than ^.
      constants = new int[165];
      // Serves as the start index, the reset value in loop, and the source of every false result.
      constants[0] = "".length();
      // The shift is applied to the length before the XOR, because << binds tighter than ^.
      constants[1] = 0xb1 ^ 0x9e ^ "   ".length() << (0x5a ^ 0x5f);
      constants[2] = ~0x4892 & 0x4a9b;
      constants[3] = " ".length() << "   ".length();
      constants[4] = 0x52 ^ 7;
      constants[5] = 0x18 ^ 0x2d ^ (0xb3 ^ 0xbc) << (" ".length() << " ".length());
      constants[6] = ((0x7a ^ 0x6b) << " ".length() ^ (0x94 ^ 0xb3))
            << (" ".length() << (" ".length() << " ".length()));
      constants[7] = (0xe1 ^ 0xbe ^ (0x9f ^ 0xb2) << " ".length()) << " ".length();
      constants[8] = (0xa6 ^ 0xb3) << (" ".length() << " ".length());
      constants[9] = "   ".length() << (" ".length() << " ".length());
      constants[10] = "   ".length() << (0x50 ^ 0x55) ^ (0x3b ^ 0);
      constants[11] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[12] = 0x14 ^ 0x4b ^ (0x2e ^ 0x29) << " ".length();
      constants[13] = 0xb2 ^ 0xa3;
      constants[14] = (0x3d ^ 0x14) << " ".length();
      constants[15] = (0xb3 ^ 0xba) << " ".length();
      constants[16] = (0x30 ^ 0x1b) << " ".length();
      constants[17] = 0x3d ^ 0x26;
      constants[18] = 0x53 ^ 0x5e;
      constants[19] = " ".length() << (0x90 ^ 0x95);
      constants[20] = 0xfe ^ 0xad;
      constants[21] = (0x78 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ (0xd0 ^ 0x81);
      constants[22] = ((0x4f ^ 0x40) << " ".length() ^ (0xaa ^ 0xb9)) << "   ".length();
      constants[23] = (0x8f ^ 0x9e) << " ".length();
      constants[24] = 0x79 ^ 0x16 ^ "   ".length() << " ".length();
      constants[25] = 0xb ^ 0x24 ^ "   ".length() << (" ".length() << " ".length());
      constants[26] = 0x47 ^ 0x20;
      constants[27] = (0x6d ^ 0x5c ^ (0xae ^ 0xa9) << "   ".length()) << (" ".length() << " ".length());
      constants[28] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (9 ^ 0x2a))
            << " ".length();
      constants[29] = (0x1d ^ 0x26) << " ".length() ^ (0xe3 ^ 0xb0);
      constants[30] = "   ".length() << (0x8f ^ 0x8a);
      constants[31] = (0x9c ^ 0x8f) << " ".length();
      // The additive chain is evaluated first, then the shifted operand is built, and only then
      // are the two combined with XOR.
      constants[32] = (161 + 99 - 103 + 8 ^ (0xb4 ^ 0x91) << (" ".length() << " ".length())) << " ".length();
      constants[33] = 0x18 ^ 0x6f ^ (0xa2 ^ 0xa7) << (" ".length() << (" ".length() << " ".length()));
      constants[34] = "   ".length() << (" ".length() << " ".length()) ^ (0xd1 ^ 0xbc);
      constants[35] = ((0xe6 ^ 0xb1) << " ".length() ^ 34 + 132 - 23 + 28) << "   ".length();
      constants[36] = (0x87 ^ 0x94) << " ".length() ^ (0xd0 ^ 0x95);
      constants[37] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[38] = 0x31 ^ 0x28;
      constants[39] = 0x4d ^ 0x7c;
      constants[40] = (0xae ^ 0xb7) << " ".length();
      constants[41] = 0x47 ^ 0x74;
      constants[42] = (0xba ^ 0xb7) << (" ".length() << " ".length());
      constants[43] = (0x34 ^ 0x39) << (" ".length() << " ".length()) ^ (0x5a ^ 0x7d);
      constants[44] = (0xbe ^ 0xb3) << " ".length() ^ (0x55 ^ 0x7a);
      constants[45] = (0x9a ^ 0x9f) << (" ".length() << " ".length());
      constants[46] = (0x87 ^ 0x88 ^ (9 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
      constants[47] = (0x45 ^ 0x74) << " ".length() ^ (0x59 ^ 0x2e);
      constants[48] = 0x75 ^ 0x42;
      constants[49] = (0x32 ^ 0x39) << " ".length();
      constants[50] = (0xa1 ^ 0xa6) << "   ".length();
      constants[51] = (0x4d ^ 0x56) << (" ".length() << " ".length()) ^ (0x79 ^ 2);
      constants[52] = 0x9b ^ 0xa2;
      constants[53] = "   ".length() << "   ".length();
      constants[54] = (0x6f ^ 0x66) << "   ".length() ^ (0xaa ^ 0xa3);
      constants[55] = (18 + 93 - 64 + 122 ^ (0x7e ^ 0x6f) << "   ".length()) << " ".length();
      constants[56] = (0xac ^ 0xbd) << (" ".length() << " ".length());
      constants[57] = "   ".length() << ("   ".length() << " ".length()) ^ 112 + 5 - 50 + 64;
      constants[58] = (0xae ^ 0xb1) << (" ".length() << " ".length()) ^ (0x9d ^ 0xa4);
      constants[59] = (0x8c ^ 0xaf) << " ".length();
      constants[60] = 0xcc ^ 0x8b;
      constants[61] = ((0x35 ^ 8) << " ".length() ^ (0x67 ^ 0x14)) << "   ".length();
      constants[62] = 6 ^ 0xb ^ (0x43 ^ 0x52) << (" ".length() << " ".length());
      constants[63] = (0x86 ^ 0xa3) << " ".length();
      constants[64] = 0xd0 ^ 0x93 ^ " ".length() << "   ".length();
      constants[65] = (0x55 ^ 0x46) << (" ".length() << " ".length());
      constants[66] = 0x42 ^ 0xf;
      constants[67] = (0xa1 ^ 0x86) << " ".length();
      constants[68] = 0x38 ^ 0x11;
      constants[69] = 0x31 ^ 0x78 ^ (9 ^ 6) << " ".length();
      constants[70] = (0xac ^ 0xa7) << "   ".length();
      constants[71] = 0x38 ^ 0x61;
      constants[72] = (0x3d ^ 0x10) << " ".length();
      constants[73] = " ".length() << ("   ".length() << " ".length());
      constants[74] = (90 + 121 - 187 + 157 ^ (0x47 ^ 0x64) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      constants[75] = 2 + 226 - 114 + 117;
      constants[76] = ("   ".length() << (" ".length() << " ".length())) + " ".length() - "".length()
            + ((0xfe ^ 0x95) << " ".length());
      constants[77] = (0x93 ^ 0x88) + (22 + 80 - -42 + 59) - ((0x5e ^ 0x49) << "   ".length())
            + (131 + 132 - 141 + 65);
      constants[78] = (0xb2 ^ 0x8d ^ (0x28 ^ 0x3b) << " ".length()) << (" ".length() << " ".length());
      constants[79] = (0x89 ^ 0x8e) << (0xf ^ 0xa);
      constants[80] = 0xa5 ^ 0xc0;
      constants[81] = 151 + 77 - 18 + 9;
      constants[82] = 73 + 215 - 167 + 104;
      constants[83] = (0xe1 ^ 0x92) << " ".length();
      constants[84] = (0x29 ^ 0x58) << " ".length();
      constants[85] = (0xc6 ^ 0xb3 ^ (0xb5 ^ 0xb8) << "   ".length()) << "   ".length();
      constants[86] = ((0xab ^ 0x82) << " ".length() ^ (0xe5 ^ 0x82)) << " ".length();
      constants[87] = 0xf ^ 0x64;
      constants[88] = 0x16 ^ 0x7b;
      constants[89] = (0x1c ^ 0x6b ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[90] = (0xe7 ^ 0x82) + ((0xd6 ^ 0xb1) << " ".length()) - ((0xc ^ 0x65) << " ".length())
            + ((0x59 ^ 0x78) << (" ".length() << " ".length()));
      constants[91] = 0x30 ^ 0x21 ^ (0x37 ^ 8) << " ".length();
      constants[92] = (0x73 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
      // Both the count increment in loop and the source of every true result.
      constants[93] = " ".length();
      constants[94] = 0x5a ^ 0x2b;
      constants[95] = " ".length() << " ".length();
      constants[96] = ((0x67 ^ 0x68) << (" ".length() << " ".length()) ^ (0xad ^ 0xa8)) << " ".length();
      constants[97] = "   ".length();
      constants[98] = 0xf2 ^ 0x81;
      constants[99] = " ".length() << (" ".length() << " ".length());
      constants[100] = ((0x81 ^ 0xae) << " ".length() ^ (0xf1 ^ 0xb2)) << (" ".length() << " ".length());
      constants[101] = 134 + 150 - 268 + 161 ^ (0x85 ^ 0xa8) << (" ".length() << " ".length());
      constants[102] = (0xb0 ^ 0xaf) << " ".length() ^ (0x6e ^ 0x25);
      constants[103] = "   ".length() << " ".length();
      constants[104] = (0x19 ^ 0x22) << " ".length();
      constants[105] = (0x6d ^ 0xc) << " ".length() ^ 50 + 158 - 145 + 134;
      constants[106] = 0x68 ^ 0x1f;
      constants[107] = (0x24 ^ 0x79 ^ (0x70 ^ 0x59) << " ".length()) << "   ".length();
      constants[108] = 0xe9 ^ 0x90;
      constants[109] = (0x39 ^ 4) << " ".length();
      constants[110] = 0x6b ^ 0x60;
      constants[111] = 0x66 ^ 0x11 ^ "   ".length() << (" ".length() << " ".length());
      constants[112] = ((0xb7 ^ 0xbc) << "   ".length()) + (0x62 ^ 0x35) - (24 + 77 - 30 + 64) + (0xf6 ^ 0xa1);
      constants[113] = 3 + 87 - -20 + 45;
      // Here ~ applies only to the literal before the & masks it, and the shift is applied last.
      constants[114] = (~0x57d4 & 0x5fff) << (" ".length() << " ".length());
      constants[115] = (~0x4e82 & 0x5e8f) << " ".length();
      constants[116] = ((0x24 ^ 0x6d) << " ".length()) + ((0xbd ^ 0xaa) << (" ".length() << " ".length()))
            - ((0x51 ^ 0x3c) << " ".length()) + (22 + 57 - -12 + 90) << " ".length();
      // The unary minus negates only the first parenthesized term before the & combines the two.
      constants[117] = (-(~0x2624 & 0x6e75) & (~0x2100 & 0x795f)) << " ".length();
      constants[118] = (~0x6128 & 0x713b) << " ".length();
      constants[119] = (~0x6ae & 0x7af) << (0xb6 ^ 0xb3);
      constants[120] = -(~0x14a0 & 0x1fed) & (~0x1092 & 0x3bff);
      constants[121] = (~0x7e90 & 0x7ff3) << " ".length();
      constants[122] = (-(~0x800 & 0x59b5) & (~0x48 & 0x53ff)) << (" ".length() << (" ".length() << " ".length()));
      constants[123] = (0x77 ^ 0x7c) << (0x85 ^ 0x80);
      constants[124] = -(~0x8fa & 0xdff) & (~0x48c2 & 0x6dff);
      constants[125] = (0x4b ^ 0x60) + (0x6e ^ 0x33) - ((0x7b ^ 0x5a) << " ".length()) + (0x5c ^ 0x3f)
            << " ".length();
      constants[126] = ((0xdb ^ 0x90) << " ".length() ^ 3 + 118 - -1 + 23) << " ".length();
      constants[127] = -(~0x1102 & 0x7f83) & (~0x1002 & 0x7fff);
      constants[128] = (~0x4b00 & 0x4f03) << "   ".length();
      constants[129] = ~0xb20 & 0x2b39;
      constants[130] = (-(~0x3a2 & 0x17fb) & (~0x6020 & 0x7c7f)) << (" ".length() << " ".length());
      constants[131] = -(~0x4444 & 0x4fc5) & (~0x4420 & 0x6fbd);
      constants[132] = (-(~0x1236 & 0x5777) & (~0x2a22 & 0x7f73)) << " ".length();
      constants[133] = -(~0x14 & 0x5755) & (~0x804 & 0x7f57);
      constants[134] = (~0x2042 & 0x2847) << (" ".length() << " ".length());
      constants[135] = 130 + 33 - 79 + 99 << (" ".length() << " ".length());
      constants[136] = (-(~0xb0 & 0x6ebf) & (~0x20 & 0x7ebf)) << " ".length();
      constants[137] = (0xe9 ^ 0x82 ^ (0x8e ^ 0xbd) << " ".length()) << " ".length();
      constants[138] = -(~0x2142 & 0x615f) & (~0x1800 & 0x597d);
      constants[139] = (-(~0x1076 & 0x76f7) & (~0x940 & 0x7fdd)) << " ".length();
      constants[140] = (0x87 ^ 0x80) << (" ".length() << " ".length());
      constants[141] = ~0x7008 & 0x715b;
      constants[142] = (0x65 ^ 0x6a) << " ".length();
      constants[143] = 120 + 116 - 67 + 22 << " ".length();
      constants[144] = 0x85 ^ 0x9a;
      constants[145] = ((0x30 ^ 0x13) << (" ".length() << " ".length()) ^ 16 + 64 - 24 + 107) << "   ".length();
      constants[146] = (0x1a ^ 0x11) << (" ".length() << " ".length());
      constants[147] = 0xb ^ 0x18 ^ (0x58 ^ 0x47) << " ".length();
      constants[148] = (0xbc ^ 0xab) << " ".length();
      constants[149] = 0x39 ^ 0x28 ^ (0x3c ^ 0x23) << " ".length();
      constants[150] = 0x94 ^ 0xaf;
      constants[151] = 2 ^ 0x5f ^ "   ".length() << (0x49 ^ 0x4c);
      constants[152] = (106 + 168 - 88 + 25 ^ (0x70 ^ 0x13) << " ".length()) << " ".length();
      constants[153] = (0xa4 ^ 0xb3) << (" ".length() << " ".length());
      constants[154] = (0x82 ^ 0xa5) << " ".length() ^ (7 ^ 0x14);
      constants[155] = "".length() ^ (0x55 ^ 0x7e);
      constants[156] = "   ".length() << ("   ".length() << " ".length());
      constants[157] = (0x38 ^ 0x57) << " ".length();
      constants[158] = ((0xf4 ^ 0xa7) << " ".length() ^ 82 + 12 - 79 + 172) << " ".length();
      constants[159] = ((0x6c ^ 0x57) << (" ".length() << " ".length()) ^ 163 + 167 - 177 + 20) << "   ".length();
      // Used as the byte mask in decodeString and isDecodable, and as the inclusive upper bound of
      // isEncodable's second range.
      constants[160] = 238 + 143 - 345 + 219;
      // Lower bound, inclusive, of the table range. Subtracted from a byte value to get its
      // highByteChars slot.
      constants[161] = " ".length() << (0x89 ^ 0x8e);
      // Upper bound of the table range, exclusive in decodeString and isDecodable, inclusive start
      // of isEncodable's second range.
      constants[162] = (118 + 115 - 113 + 19 ^ (0x5b ^ 0x1c) << " ".length())
            << (115 + 43 - 6 + 29 ^ (0x48 ^ 0x43) << (" ".length() << (" ".length() << " ".length())));
      // decodeString compares its flag argument with this value to decide whether a zero byte is
      // an error.
      constants[163] = -(~0x522a & 0x72eb) & (~0x1500 & 0x6cce3fff);
      // The char decodeString writes for a byte whose highByteChars slot is empty.
      constants[164] = 108 + 156 - 54 + 41 ^ (0x87 ^ 0xb6) << (" ".length() << " ".length());
   }
}
