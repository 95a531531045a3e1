/*
 * Switches a frame into full-screen exclusive mode on a screen device and back again, choosing
 * display modes from what the device offers. The constructor picks the device. fullScreenMode
 * builds a frame, optionally picks a bit depth, and hands the frame to setDisplayModeFullScreen,
 * which records the current mode before changing it. exitFullscreenMode or the static
 * exitFullScreenMode later restores that recorded mode, so exit must follow enter on the same
 * instance. listModes flattens the device's modes into an int array that decodeModes turns back
 * into ModeInfo objects.
 */
package dorvefen;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public class DisplayModeFullScreen {

	/**
	 * Mode active before full screen was entered. setDisplayModeFullScreen sets it, and
	 * exitFullscreenMode clears it to null once restored, so a second exit skips the restore.
	 */
	DisplayMode displayMode; 
	/**
	 * Device used for every mode query and change in this class; chosen in the constructor.
	 */
	GraphicsDevice fullscreenGraphicsDevice;
	
	// small integer constants: {2, 0, 1, 3}
	private static int[] constants;
	
	protected static DisplayModeFullScreen FULL_SCREEN_DISPLAY_MODE;

	static {
		// Fills constants before any method that indexes it can run.
		initConstants();
	}
	
	private static boolean isNonZero(int value) {
		return value != 0;
	}
	
	public void setDisplayModeFullScreen(Frame fullscreenFrame, int targetWidth,
			int targetHeight, int targetBitDepth, int targetRR) {
		try {
			// Saved before anything changes so exit can put it back; a null mode aborts here
			// through a wrapped NullPointerException.
			this.displayMode = fullscreenGraphicsDevice.getDisplayMode();
			if (isNull(this.displayMode))
				throw new NullPointerException();
			// constants[2] is 1, so the frame loses its decorations; AWT accepts this only while
			// the frame is not yet displayable, which is why it precedes entering full screen.
			fullscreenFrame
					.setUndecorated(constants[2] != 0);
			fullscreenFrame.enableInputMethods(constants[1] != 0);
			// The frame becomes the full-screen window before setDisplayMode, since the device
			// changes modes only in full-screen exclusive mode.
			enterFullscreenMode(fullscreenFrame);
			if (isZero(targetRR)) {
				// pick the matching mode whose refresh rate is closest to the current one
				int currentRR = displayMode.getRefreshRate();
				DisplayMode displayModes[] = fullscreenGraphicsDevice
						.getDisplayModes();
				int constant = constants[1];
				// The first mode matching size and depth is taken unconditionally while constant
				// is 0; later matches replace it only when closer to currentRR. Example: current
				// 60 Hz with matches at 75 then 59 picks 75, then 59 because 1 < 15.
				for (int i = constants[1]; !isAtLeast(i, displayModes.length); i++) {
					DisplayMode dm = displayModes[i];
					if (isEqual(dm.getWidth(),
							targetWidth) && isEqual(dm.getHeight(), targetHeight)
							&& isEqual(dm.getBitDepth(), targetBitDepth)) {
						int toTestRR = dm.getRefreshRate();
						if (!isNonZero(constant)
								|| isLessThan(
										Math.abs(toTestRR - currentRR),
										Math.abs(targetRR - currentRR))) {
							targetRR = toTestRR;
							constant = constants[2];
						}
					}
				}
				// No mode matched the size and depth, so the current rate is kept.
				if (isZero(constant))
					targetRR = currentRR;
			}
			fullscreenGraphicsDevice
					.setDisplayMode(new DisplayMode(targetWidth, targetHeight,
							targetBitDepth, targetRR));
		} catch (RuntimeException f) {
			throw ExceptionWrapper.wrap(f, "sv.enter()");
		}
	}
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	/**
	 * Keeps the default screen device when it supports full screen; otherwise takes the first
	 * non-null device that does, and throws a plain Exception when none qualifies.
	 */
	public DisplayModeFullScreen() throws Exception {
		GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		this.fullscreenGraphicsDevice = graphicsEnvironment
				.getDefaultScreenDevice();
		if (isZero(fullscreenGraphicsDevice.isFullScreenSupported() ? 1 : 0)) {
			// fall back to the first screen device that supports full screen
			GraphicsDevice graphicsDevices[] = graphicsEnvironment
					.getScreenDevices();
			GraphicsDevice devices[] = graphicsDevices;
			for (int i = constants[1]; !isAtLeast(i, devices.length); i++) {
				GraphicsDevice graphicsDevice = devices[i];
				if (isNotNull(graphicsDevice)
						&& isNonZero(graphicsDevice.isFullScreenSupported() ? 1
								: 0)) {
					this.fullscreenGraphicsDevice = graphicsDevice;
					return;
				}
			}
			throw new Exception();
		}
	}
	
	/**
	 * Makes the given frame the device's full-screen window; passing null, as exitFullscreenMode
	 * does, leaves full-screen mode.
	 */
	void enterFullscreenMode(Frame fullscreenWindow) {
		try {
			int hook = constants[1];
			try {
				fullscreenGraphicsDevice
						.setFullScreenWindow(fullscreenWindow);
			} catch (RuntimeException ex) {
				if (isNonZero(hook)) {
				}
				throw ex;
			}
			if (!isNonZero(hook)) {
				return;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sv.a()");
		}
	}
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	/**
	 * Leaves full screen and restores the saved mode before hiding the frame (constants[1] is 0,
	 * so setVisible(false)) and disposing it, so the frame is released only after the device stops
	 * using it.
	 */
	public static void exitFullScreenMode(DisplayModeFullScreen toRestore,
			Frame fullscreen) {
		try {
			toRestore.exitFullscreenMode();
			fullscreen.setVisible(constants[1] != 0);
			fullscreen.dispose();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "du.b()");
		}
	}
	
	private static void initConstants() {
		constants = new int[4];
		constants[0] = " ".length() << " ".length();
		constants[1] = "".length();
		constants[2] = " ".length();
		constants[3] = "   ".length();
	}
	private static boolean isZero(int constant) {
		return constant == 0;
	}
	private static boolean isEqual(int a, int b) {
		return a == b;
	}
	
	// four ints per mode: width, height, bit depth, refresh rate
	public int[] listModes() {
		try {
			DisplayMode displayModes[] = fullscreenGraphicsDevice
					.getDisplayModes();
			// Shifting by constants[0], which is 2, multiplies by four: mode i fills indices 4i to
			// 4i+3, so mode 1 uses 4, 5, 6 and 7.
			int modes[] = new int[displayModes.length << constants[0]];
			for (int i = constants[1]; !isAtLeast(i, displayModes.length); i++) {
				modes[i << constants[0]] = displayModes[i]
						.getWidth();
				modes[(i << constants[0])
						+ constants[2]] = displayModes[i]
						.getHeight();
				modes[constants[0] + (i << constants[0])] = displayModes[i]
						.getBitDepth();
				modes[constants[3] + (i << constants[0])] = displayModes[i]
						.getRefreshRate();
			}

			return modes;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "sv.listmodes()");
		}
	}
	
	private static boolean isLessThan(int a, int b) {
		return a < b;
	}
	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}
	
	public void exitFullscreenMode() {
		try {
			if (isNotNull(displayMode)) {
				fullscreenGraphicsDevice.setDisplayMode(displayMode);
				// Throws if the device does not report the saved mode back; displayMode then stays
				// set, so a later exit tries the restore again.
				if (isZero(fullscreenGraphicsDevice.getDisplayMode().equals(
						displayMode) ? 1 : 0))
					throw new RuntimeException("");
				displayMode = null;
			}
			// Runs whether or not a mode was saved, so the full-screen window is released either
			// way.
			enterFullscreenMode(null);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sv.exit()");
		}
	}
	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}
	
	public static ModeInfo[] decodeModes(
			DisplayModeFullScreen fullscreenMode) {
		try {
			int intValues[] = fullscreenMode.listModes();
			// Shifting right by 2 divides by four, one ModeInfo per mode, read from the same
			// offsets listModes wrote.
			ModeInfo fullscreenModes[] = new ModeInfo[intValues.length
					>> constants[0]];
			for (int i = constants[1]; !isAtLeast(i, fullscreenModes.length); i++) {
				ModeInfo fsm = new ModeInfo();
				fullscreenModes[i] = fsm;
				fsm.width = intValues[i
						<< constants[0]];
				fsm.height = intValues[constants[2]
						+ (i << constants[0])];
				fsm.bitDepth = intValues[constants[0]
						+ (i << constants[0])];
				fsm.refreshRate = intValues[(i
						<< constants[0]) + constants[3]];
			}

			return fullscreenModes;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "en.a()");
		}
	}
	
	public static Frame fullScreenMode(DisplayModeFullScreen systemsFullscreenMode,
			int requestWidth, int requestHeight, int requestBitDepth,
			int refreshRate) {
		try {
			// A bit depth of 0 asks for the deepest one offered at the requested size, and at
			// refreshRate too when that is nonzero. Example: 800x600 offered at 16 and 32 bits
			// yields 32; with no match, null is returned and no frame is created.
			if (isZero(requestBitDepth)) {
				// no bit depth requested: use the highest one available for this size
				ModeInfo fullscreenModes[] = decodeModes(systemsFullscreenMode);
				if (fullscreenModes == null)
					return null;
				int constant = constants[1];
				
				// The first match is taken while constant is 0; later ones replace it only with a
				// greater depth than the one already held in requestBitDepth.
				for (int i = constants[1]; !isAtLeast(i, fullscreenModes.length); i++)
					if (isEqual(requestWidth,
							fullscreenModes[i].width)
							&& isEqual(fullscreenModes[i].height,
									requestHeight)
							&& (!isNonZero(refreshRate)
									|| isEqual(fullscreenModes[i].refreshRate,
											refreshRate))
							&& (!isNonZero(constant)
									|| isGreaterThan(
											fullscreenModes[i].bitDepth, requestBitDepth))) {
						requestBitDepth = fullscreenModes[i].bitDepth;
						constant = constants[2];
					}

				if (isZero(constant))
					return null;
			}
			Frame fullscreenFrame = new Frame("Client Full Screen");
			fullscreenFrame.setResizable(constants[1] != 0);
			// A refreshRate of 0 passed here makes setDisplayModeFullScreen pick the rate closest
			// to the current one.
			systemsFullscreenMode.setDisplayModeFullScreen(fullscreenFrame,
					requestWidth, requestHeight, requestBitDepth, refreshRate);
			return fullscreenFrame;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "qz.f()");
		}
	}
}
