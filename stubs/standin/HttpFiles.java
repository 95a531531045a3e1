/*
 * The stand-in's file service for the music and voice players: an HTTP server on 127.0.0.1 that
 * serves the files of a folder by their path under it, as the hosts the client names would
 * (MusicPlayer asks for /resources/music/NAME.ogg, MusicVoicePlayer for /resources/voices/NAME.ogg
 * and /resources/voice_checksums.json). It is started by the stand-in's options
 *
 *   --files DIR       the folder to serve (no file service without it)
 *   --files-port N    its port (default Settings.SERVER_PORT + 1, 5350; chosen here)
 *
 * and the client is pointed at it with -Ddorvefen.musicHost=http://127.0.0.1:PORT and
 * -Ddorvefen.voiceHost=http://127.0.0.1:PORT. A missing file answers 404.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dorvefen.Settings;

public class HttpFiles
{
	private static final Logger log = LoggerFactory.getLogger(HttpFiles.class);

	/**
	 * Starts the file service when args name a folder with --files, and returns the arguments
	 * without the file service's options.
	 */
	public static String[] start(String[] args) throws IOException
	{
		File folder = null;
		int port = Settings.SERVER_PORT + 1;
		List<String> rest = new ArrayList<>();
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("--files") && i + 1 < args.length)
			{
				folder = new File(args[++i]);
			}
			else if (args[i].equals("--files-port") && i + 1 < args.length)
			{
				port = Integer.parseInt(args[++i]);
			}
			else
			{
				rest.add(args[i]);
			}
		}
		if (folder != null)
		{
			serve(folder.getCanonicalFile(), port);
		}
		return rest.toArray(new String[0]);
	}

	private static void serve(File folder, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(folder, exchange));
		server.start();
		log.info("files of {} on http://127.0.0.1:{} (start the client with -Ddorvefen.musicHost and -Ddorvefen.voiceHost set to it)", folder, server.getAddress().getPort());
	}

	private static void answer(File folder, HttpExchange exchange) throws IOException
	{
		try
		{
			String method = exchange.getRequestMethod();
			File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
			boolean inFolder = file.toPath().startsWith(folder.toPath());
			log.info("{} {}", method, exchange.getRequestURI());
			if (!method.equals("GET") && !method.equals("HEAD"))
			{
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			if (!inFolder || !file.isFile())
			{
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			if (method.equals("HEAD"))
			{
				exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
				exchange.sendResponseHeaders(200, -1);
				return;
			}
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream out = exchange.getResponseBody())
			{
				Files.copy(file.toPath(), out);
			}
		}
		finally
		{
			exchange.close();
		}
	}
}
