package dorvefen;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

/**
 * The client applet's stub: it serves the applet's parameters from Launcher.PARAMETERS; the
 * client runs in a window of its own, so there is no page or context behind it.
 */
@SuppressWarnings("deprecation")
class ClientAppletStub implements AppletStub {
	private final java.applet.Applet applet;

	ClientAppletStub(java.applet.Applet applet) {
		this.applet = applet;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public URL getDocumentBase() {
		return null;
	}

	@Override
	public URL getCodeBase() {
		return null;
	}

	@Override
	public String getParameter(String name) {
		return Launcher.PARAMETERS.getProperty(name);
	}

	@Override
	public AppletContext getAppletContext() {
		return null;
	}

	@Override
	public void appletResize(int width, int height) {
		this.applet.setSize(width, height);
	}
}
