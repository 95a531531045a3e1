/*
 * Stand-in for jaggl, the native OpenGL binding, which is not served and needs a GL driver this
 * machine does not have. It draws nothing: it hands out buffer, list, texture, shader and program
 * names, answers the queries the client makes plainly (a GL 2.0 machine with cube maps, 3D
 * textures, vertex and fragment shaders and four texture units), and, when a list is set in
 * calls, records each call with its arguments so a run can be read back. A shader compiles when
 * its source has a main function, and a program links when its shaders compiled; otherwise they
 * fail with an info log, as a driver would.
 */
package jaggl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenGL
{
	private static final int GL_EXTENSIONS = 0x1F03;
	private static final int GL_VERSION = 0x1F02;
	private static final int GL_RENDERER = 0x1F01;
	private static final int GL_VENDOR = 0x1F00;
	private static final int GL_MAX_TEXTURE_UNITS = 0x84E2;
	private static final int GL_MAX_TEXTURE_SIZE = 0x0D33;
	private static final int GL_COMPILE_STATUS = 0x8B81;
	private static final int GL_LINK_STATUS = 0x8B82;
	private static final int GL_INFO_LOG_LENGTH = 0x8B84;

	/** When not null, every call appends "name(arg, arg, ...)" here. */
	public static List<String> calls;

	private static int nextBuffer = 1;
	private static int nextList = 1;
	private static int nextTexture = 1;
	private static int nextObject = 1;
	private static final Map<Integer, String> shaderSources = new HashMap<>();
	private static final Map<Integer, String> infoLogs = new HashMap<>();
	private static final Map<Integer, Integer> status = new HashMap<>();
	private static final Map<Integer, Map<String, Integer>> uniforms = new HashMap<>();
	private static final Map<Integer, List<Integer>> attached = new HashMap<>();

	private static void log(String name, Object... args)
	{
		if (calls == null)
		{
			return;
		}
		StringBuilder b = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
		{
			if (i > 0)
			{
				b.append(", ");
			}
			b.append(args[i]);
		}
		calls.add(b.append(')').toString());
	}

	public static synchronized String glGetString(int name)
	{
		log("glGetString", name);
		switch (name)
		{
			case GL_EXTENSIONS:
				return "GL_ARB_multitexture GL_ARB_texture_env_combine GL_ARB_texture_cube_map GL_EXT_texture3D"
					+ " GL_ARB_vertex_buffer_object GL_ARB_vertex_shader GL_ARB_fragment_shader GL_ARB_shader_objects";
			case GL_VERSION:
				return "2.0";
			case GL_RENDERER:
				return "stand-in";
			case GL_VENDOR:
				return "none";
			default:
				return null;
		}
	}

	/**
	 * Only the two limits have fixed answers; any other name writes 0, where a real driver reports
	 * its value or sets GL_INVALID_ENUM.
	 */
	public static synchronized void glGetIntegerv(int name, int[] values, int offset)
	{
		log("glGetIntegerv", name);
		if (name == GL_MAX_TEXTURE_UNITS)
		{
			values[offset] = 4;
		}
		else if (name == GL_MAX_TEXTURE_SIZE)
		{
			values[offset] = 2048;
		}
		else
		{
			values[offset] = 0;
		}
	}

	public static synchronized void glGenBuffersARB(int count, int[] names, int offset)
	{
		for (int i = 0; i < count; i++)
		{
			names[offset + i] = nextBuffer++;
		}
		log("glGenBuffersARB", count);
	}

	/**
	 * Only logs the count and first name. The names are never freed, and the counter never hands
	 * them out again, while real GL makes deleted names reusable.
	 */
	public static synchronized void glDeleteBuffersARB(int count, int[] names, int offset)
	{
		log("glDeleteBuffersARB", count, names[offset]);
	}

	public static synchronized void glBindBufferARB(int target, int buffer)
	{
		log("glBindBufferARB", target, buffer);
	}

	/**
	 * The data is neither stored nor read, unlike glBufferData, which copies size bytes into the
	 * buffer.
	 */
	public static synchronized void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage)
	{
		log("glBufferDataARBub", target, size, offset, usage);
	}

	public static synchronized void glBufferDataARBa(int target, int size, long address, int usage)
	{
		log("glBufferDataARBa", target, size, address, usage);
	}

	public static synchronized void glBufferSubDataARBub(int target, int offset, int size, byte[] data, int dataOffset)
	{
		log("glBufferSubDataARBub", target, offset, size, dataOffset);
	}

	/**
	 * Never returns 0: a range of 0 gives the next base without reserving anything, where real
	 * glGenLists returns 0.
	 */
	public static synchronized int glGenLists(int range)
	{
		int base = nextList;
		nextList += range;
		log("glGenLists", range);
		return base;
	}

	public static synchronized void glNewList(int list, int mode)
	{
		log("glNewList", list, mode);
	}

	public static synchronized void glEndList()
	{
		log("glEndList");
	}

	public static synchronized void glCallList(int list)
	{
		log("glCallList", list);
	}

	public static synchronized void glGenTextures(int count, int[] names, int offset)
	{
		for (int i = 0; i < count; i++)
		{
			names[offset + i] = nextTexture++;
		}
		log("glGenTextures", count);
	}

	public static synchronized void glDeleteTextures(int count, int[] names, int offset)
	{
		log("glDeleteTextures", count, names[offset]);
	}

	public static synchronized void glBindTexture(int target, int texture)
	{
		log("glBindTexture", target, texture);
	}

	public static synchronized void glActiveTexture(int unit)
	{
		log("glActiveTexture", unit);
	}

	public static synchronized void glTexParameteri(int target, int name, int value)
	{
		log("glTexParameteri", target, name, value);
	}

	public static synchronized void glTexImage1Dub(int target, int level, int internalFormat, int width, int border, int format, int type, byte[] data, int offset)
	{
		log("glTexImage1Dub", target, level, internalFormat, width, border, format, type);
	}

	public static synchronized void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] data, int offset)
	{
		log("glTexImage2Dub", target, level, internalFormat, width, height, border, format, type);
	}

	public static synchronized void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] data, int offset)
	{
		log("glTexImage2Di", target, level, internalFormat, width, height, border, format, type);
	}

	public static synchronized void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] data, int offset)
	{
		log("glTexImage3Dub", target, level, internalFormat, width, height, depth, border, format, type);
	}

	public static synchronized void glTexEnvi(int target, int name, int value)
	{
		log("glTexEnvi", target, name, value);
	}

	public static synchronized void glTexEnvf(int target, int name, float value)
	{
		log("glTexEnvf", target, name, value);
	}

	public static synchronized void glTexGeni(int coord, int name, int value)
	{
		log("glTexGeni", coord, name, value);
	}

	public static synchronized void glTexGenfv(int coord, int name, float[] values, int offset)
	{
		log("glTexGenfv", coord, name, values[offset], values[offset + 1], values[offset + 2], values[offset + 3]);
	}

	public static synchronized void glEnable(int cap)
	{
		log("glEnable", cap);
	}

	public static synchronized void glDisable(int cap)
	{
		log("glDisable", cap);
	}

	public static synchronized void glMatrixMode(int mode)
	{
		log("glMatrixMode", mode);
	}

	public static synchronized void glLoadIdentity()
	{
		log("glLoadIdentity");
	}

	public static synchronized void glLoadMatrixf(float[] matrix, int offset)
	{
		log("glLoadMatrixf", offset);
	}

	public static synchronized void glPushMatrix()
	{
		log("glPushMatrix");
	}

	public static synchronized void glPopMatrix()
	{
		log("glPopMatrix");
	}

	public static synchronized void glRotatef(float angle, float x, float y, float z)
	{
		log("glRotatef", angle, x, y, z);
	}

	public static synchronized void glScalef(float x, float y, float z)
	{
		log("glScalef", x, y, z);
	}

	public static synchronized void glDrawElements(int mode, int count, int type, long offset)
	{
		log("glDrawElements", mode, count, type, offset);
	}

	public static synchronized void glClearColor(float red, float green, float blue, float alpha)
	{
		log("glClearColor", red, green, blue, alpha);
	}

	public static synchronized void glClear(int mask)
	{
		log("glClear", mask);
	}

	/** Nothing is drawn, so the pixels read back are all 0. */
	public static synchronized void glReadPixelsi(int x, int y, int width, int height, int format, int type, int[] pixels, int offset)
	{
		java.util.Arrays.fill(pixels, offset, offset + width * height, 0);
		log("glReadPixelsi", x, y, width, height, format, type);
	}

	public static synchronized void glFlush()
	{
		log("glFlush");
	}

	public static synchronized int glCreateShader(int type)
	{
		int shader = nextObject++;
		log("glCreateShader", type);
		return shader;
	}

	public static synchronized void glShaderSource(int shader, String source)
	{
		shaderSources.put(shader, source);
		log("glShaderSource", shader);
	}

	/**
	 * A plain text search: any source containing void main( compiles, even inside a comment, and
	 * nothing else is checked, unlike a real GLSL compiler.
	 */
	public static synchronized void glCompileShader(int shader)
	{
		String source = shaderSources.get(shader);
		boolean ok = source != null && source.contains("void main(");
		status.put(shader, ok ? 1 : 0);
		infoLogs.put(shader, ok ? "" : "ERROR: 0:1: no main function\0");
		log("glCompileShader", shader);
	}

	/**
	 * Only the compile status and info log length are answered; GL_SHADER_TYPE, GL_DELETE_STATUS
	 * and the rest read 0 here.
	 */
	public static synchronized void glGetShaderiv(int shader, int name, int[] values, int offset)
	{
		log("glGetShaderiv", shader, name);
		values[offset] = query(shader, name, GL_COMPILE_STATUS);
	}

	public static synchronized void glGetShaderInfoLog(int shader, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset)
	{
		log("glGetShaderInfoLog", shader, maxLength);
		copyLog(shader, maxLength, length, lengthOffset, log, logOffset);
	}

	public static synchronized void glDeleteShader(int shader)
	{
		shaderSources.remove(shader);
		log("glDeleteShader", shader);
	}

	public static synchronized int glCreateProgram()
	{
		int program = nextObject++;
		uniforms.put(program, new HashMap<>());
		attached.put(program, new ArrayList<>());
		log("glCreateProgram");
		return program;
	}

	public static synchronized void glAttachShader(int program, int shader)
	{
		attached.get(program).add(shader);
		log("glAttachShader", program, shader);
	}

	public static synchronized void glDetachShader(int program, int shader)
	{
		attached.get(program).remove((Integer) shader);
		log("glDetachShader", program, shader);
	}

	/** A program links when every shader attached to it has compiled. */
	public static synchronized void glLinkProgram(int program)
	{
		boolean ok = attached.get(program).stream().allMatch(shader -> status.getOrDefault(shader, 0) == 1);
		status.put(program, ok ? 1 : 0);
		infoLogs.put(program, ok ? "" : "ERROR: an attached shader did not compile\0");
		log("glLinkProgram", program);
	}

	public static synchronized void glGetProgramiv(int program, int name, int[] values, int offset)
	{
		log("glGetProgramiv", program, name);
		values[offset] = query(program, name, GL_LINK_STATUS);
	}

	public static synchronized void glGetProgramInfoLog(int program, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset)
	{
		log("glGetProgramInfoLog", program, maxLength);
		copyLog(program, maxLength, length, lengthOffset, log, logOffset);
	}

	public static synchronized void glDeleteProgram(int program)
	{
		uniforms.remove(program);
		attached.remove(program);
		log("glDeleteProgram", program);
	}

	public static synchronized void glUseProgram(int program)
	{
		log("glUseProgram", program);
	}

	/** Each name gets the next location of its program the first time it is asked for. */
	public static synchronized int glGetUniformLocation(int program, String name)
	{
		// Any name gets a location, counting from 0 per program, where real GL returns -1 for
		// names that are not active uniforms. An unknown or deleted program gives -1 with no GL
		// error.
		Map<String, Integer> locations = uniforms.get(program);
		int location = locations == null ? -1 : locations.computeIfAbsent(name, n -> locations.size());
		log("glGetUniformLocation", program, name);
		return location;
	}

	public static synchronized void glUniform1i(int location, int x)
	{
		log("glUniform1i", location, x);
	}

	public static synchronized void glUniform1f(int location, float x)
	{
		log("glUniform1f", location, x);
	}

	public static synchronized void glUniform2f(int location, float x, float y)
	{
		log("glUniform2f", location, x, y);
	}

	public static synchronized void glUniform3f(int location, float x, float y, float z)
	{
		log("glUniform3f", location, x, y, z);
	}

	public static synchronized void glUniform4f(int location, float x, float y, float z, float w)
	{
		log("glUniform4f", location, x, y, z, w);
	}

	// The status for statusName, or the log length (with its terminating NUL) for the log query.
	private static int query(int object, int name, int statusName)
	{
		if (name == statusName)
		{
			return status.getOrDefault(object, 0);
		}
		if (name == GL_INFO_LOG_LENGTH)
		{
			String text = infoLogs.getOrDefault(object, "");
			return text.isEmpty() ? 0 : text.length();
		}
		return 0;
	}

	/**
	 * When maxLength is shorter than the log, the copy is cut without a terminating NUL, whereas
	 * real GL writes at most maxLength - 1 characters and then a NUL.
	 */
	private static void copyLog(int object, int maxLength, int[] length, int lengthOffset, byte[] log, int logOffset)
	{
		byte[] text = infoLogs.getOrDefault(object, "").getBytes();
		int n = Math.min(text.length, maxLength);
		System.arraycopy(text, 0, log, logOffset, n);
		length[lengthOffset] = Math.max(0, n - 1);
	}
}
