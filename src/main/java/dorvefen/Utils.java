package dorvefen;

import java.security.cert.X509Certificate;
import java.text.Normalizer;
import java.util.Random;

import javax.net.ssl.X509TrustManager;

import dorvefen.camera.CameraUtils;

/**
 * Static helpers shared across the client: row fills for the int grids, random picks, throwable
 * reporting, and the trust-all TLS manager used by Crawler.
 */
public final class Utils {
	private static final Random RANDOM = new Random();

	private Utils() {
	}

	/**
	 * Accepts every certificate chain, so Crawler can read from a host with a self-signed
	 * certificate.
	 */
	public static class DefaultTrustManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	/**
	 * Sets row[from] through row[to], both ends included; nothing when from is past to. The
	 * outline in RelativeObjectWithShadows.fillTileFlags sets its side cells at from and to, which
	 * closes only with to included.
	 */
	public static void fillRange(int[] row, int from, int to, int value) {
		for (int i = from; i <= to; i++) {
			row[i] = value;
		}
	}

	/**
	 * Returns a random int from 0 up to, not including, bound.
	 */
	public static int getRandom(int bound) {
		return RANDOM.nextInt(bound);
	}

	/**
	 * Reports a failure that the caller goes on after.
	 */
	public static void handleThrowable(Throwable throwable) {
		throwable.printStackTrace();
	}

	// The minimap's scale, in 256ths: 256 shows it at its own size. Turning the wheel towards the
	// user (a positive rotation) zooms out, to a smaller scale.
	public static int minimapZoom = 256;
	public static final int MIN_MINIMAP_ZOOM = 128;
	public static final int MAX_MINIMAP_ZOOM = 512;
	public static final int MINIMAP_ZOOM_STEP = 16;

	/**
	 * Moves the camera's zoom target by the wheel rotation, a step a notch: a positive rotation
	 * (towards the user) takes the camera further out, within CameraUtils.MIN_ZOOM to MAX_ZOOM.
	 */
	public static void handleRS3Zoom(int wheelRotation) {
		float zoom = CameraUtils.ZOOM_TARGET + wheelRotation * CameraUtils.ZOOM_STEP;
		CameraUtils.ZOOM_TARGET = Math.max(CameraUtils.MIN_ZOOM, Math.min(CameraUtils.MAX_ZOOM, zoom));
	}

	/**
	 * Zooms the minimap by the wheel rotation, a step a notch, within MIN_MINIMAP_ZOOM to
	 * MAX_MINIMAP_ZOOM.
	 */
	public static void handleMinimapZoom(int wheelRotation) {
		int zoom = minimapZoom - wheelRotation * MINIMAP_ZOOM_STEP;
		minimapZoom = Math.max(MIN_MINIMAP_ZOOM, Math.min(MAX_MINIMAP_ZOOM, zoom));
	}

	/**
	 * Whether the file's SHA-256, in hex, is the checksum given (either case). A file that cannot
	 * be read does not match.
	 */
	public static boolean verifyFileChecksum(java.io.File file, String checksum) {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(java.nio.file.Files.readAllBytes(file.toPath()));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString().equalsIgnoreCase(checksum);
		} catch (java.io.IOException e) {
			return false;
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The protocol form of a player's name, by which names are compared: letters lowercased, each
	 * run of spaces, no-break spaces and underscores one underscore, none at either end. Null for
	 * no name, or for one with a character other than these, letters, digits and '-', or with
	 * nothing else.
	 */
	public static String formatCharSequenceForProtocol(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder form = new StringBuilder(name.length());
		boolean separator = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == ' ' || c == '\u00A0' || c == '_') {
				separator = form.length() > 0;
			} else if (Character.isLetterOrDigit(c) || c == '-') {
				if (separator) {
					form.append('_');
					separator = false;
				}
				form.append(Character.toLowerCase(c));
			} else {
				return null;
			}
		}
		return form.length() == 0 ? null : form.toString();
	}

	/**
	 * A span of time as hours and minutes, "h:mm" (seconds dropped), as the language of this type
	 * writes it; with signed, a time zone's offset: "+" before a span of 0 or more ("-" goes before
	 * a negative one either way). No language here writes hours and minutes otherwise.
	 */
	public static String formatTimestamp(long ms, int langType, boolean signed) {
		long minutes = Math.abs(ms) / 60000L;
		String sign = ms < 0 ? "-" : signed ? "+" : "";
		long minute = minutes % 60;
		return sign + minutes / 60 + (minute < 10 ? ":0" : ":") + minute;
	}

	/**
	 * The objects the client places in the world besides the map's own, one int[] each: id, x, y,
	 * plane, type, rotation. grabObjectSpawns fills it at start from the resource
	 * object_spawns.txt (one object a line, those six numbers apart by spaces; # starts a comment),
	 * if there is one.
	 */
	public static final java.util.List<int[]> OBJECT_SPAWNS = new java.util.ArrayList<int[]>();

	public static void grabObjectSpawns() {
		java.io.InputStream in = Utils.class.getResourceAsStream("/object_spawns.txt");
		if (in == null) {
			return;
		}
		try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.replaceAll("#.*", "").trim();
				if (line.isEmpty()) {
					continue;
				}
				String[] fields = line.split("\\s+");
				int[] spawn = new int[6];
				for (int i = 0; i < spawn.length; i++) {
					spawn[i] = Integer.parseInt(fields[i]);
				}
				OBJECT_SPAWNS.add(spawn);
			}
		} catch (java.io.IOException e) {
			handleThrowable(e);
		}
	}

	/**
	 * The path of the cache folder of the build with the given location index (MusicVoicePlayer
	 * keeps its voice files under it).
	 */
	public static String getCacheFolderPath(int cacheLocationIdx) {
		return CacheBuild.getCacheLocationByIdx(cacheLocationIdx).getCacheFolder().getPath();
	}

	/**
	 * The character with its accent taken off (its first letter under Normalizer's NFD, when
	 * that is a letter); for a character that folds into two letters, the first (ß to s, æ to a,
	 * Æ to A, œ to o, Œ to O; GrandExchangeSlot.foldChar gives the second). The same in every
	 * language: what the language changes is the order, in Language.compareStrings.
	 */
	public static char normalizeChar(char c, Language language) {
		switch (c) {
		case '\u00DF':
			return 's';
		case '\u00E6':
			return 'a';
		case '\u00C6':
			return 'A';
		case '\u0153':
			return 'o';
		case '\u0152':
			return 'O';
		default:
			if (c < 0x80) {
				return c;
			}
			String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			char first = decomposed.charAt(0);
			return Character.isLetter(first) ? first : c;
		}
	}

	/**
	 * Whether the model archive (CoordGrid.idx7_modelGroup) has a group of this id, so that a
	 * model of it can be loaded; false until the archive and its index are in.
	 */
	public static boolean canLoadObjectModel(int id) {
		try {
			return CoordGrid.idx7_modelGroup != null && CoordGrid.idx7_modelGroup.exists(id);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Utils.canLoadObjectModel()");
		}
	}

	/**
	 * An amount as a stack shows it: as it is below 100000, in thousands with a K below
	 * 10000000, else in millions with an M (99999, 100K, 9999K, 10M). The language plays no part
	 * here: every language writes these the same (Tradution holds the English texts alone).
	 */
	public static String formatMoney(int amount, Language language) {
		if (amount < 100000) {
			return Integer.toString(amount);
		}
		if (amount < 10000000) {
			return amount / 1000 + "K";
		}
		return amount / 1000000 + "M";
	}
}
