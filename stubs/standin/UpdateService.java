/*
 * Stand-in game server: the update service. After the handshake opcode it reads the client's
 * build and answers PaddedResourceWorker.STATUS_OK (or STATUS_OUT_OF_DATE for another build),
 * then answers each request with the group's container from UpdateContent, in blocks as
 * PaddedResourceWorker reads them. It logs every request.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.PaddedResourceWorker;

public class UpdateService implements Service
{
	private static final Logger log = LoggerFactory.getLogger(UpdateService.class);

	private final UpdateContent content;
	private final AtomicInteger requestCount = new AtomicInteger();

	public UpdateService(UpdateContent content)
	{
		this.content = content;
	}

	/** How many group requests the service has answered. */
	public int getRequestCount()
	{
		return requestCount.get();
	}

	@Override
	public void serve(Socket socket, DataInputStream in, DataOutputStream out) throws IOException
	{
		int build = in.readInt();
		log.info("update: connection from port {}, build {}", socket.getPort(), build);
		if (build != PaddedResourceWorker.BUILD)
		{
			out.writeByte(PaddedResourceWorker.STATUS_OUT_OF_DATE);
			return;
		}
		out.writeByte(PaddedResourceWorker.STATUS_OK);
		out.flush();
		while (true)
		{
			int opcode;
			try
			{
				opcode = in.readUnsignedByte();
			}
			catch (EOFException e)
			{
				log.info("update: connection from port {} closed", socket.getPort());
				return;
			}
			if (opcode != PaddedResourceWorker.REQUEST_OPCODE)
			{
				log.warn("update: unknown opcode {}, closing", opcode);
				return;
			}
			int archive = in.readUnsignedByte();
			int group = in.readInt();
			byte[] container = content.getContainer(archive, group);
			if (container == null)
			{
				log.warn("update: request {}/{}: no such group", archive, group);
				continue;
			}
			requestCount.incrementAndGet();
			log.info("update: request {}/{}: {} bytes", archive, group, container.length);
			out.write(blocks(archive, group, container));
			out.flush();
		}
	}

	/** The archive, the group and the container, with BLOCK_MARKER starting every block after the first. */
	private static byte[] blocks(int archive, int group, byte[] container) throws IOException
	{
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(response);
		header.writeByte(archive);
		header.writeInt(group);
		response.write(container);
		byte[] plain = response.toByteArray();
		ByteArrayOutputStream padded = new ByteArrayOutputStream();
		for (byte b : plain)
		{
			if (padded.size() > 0 && padded.size() % PaddedResourceWorker.BLOCK_SIZE == 0)
			{
				padded.write(PaddedResourceWorker.BLOCK_MARKER);
			}
			padded.write(b);
		}
		return padded.toByteArray();
	}
}
