/*
 * Checked exception marking a failed plugin creation, built around either an underlying cause or a
 * plain message.
 */
package net.runelite.client.plugins;

public class PluginInstantiationException extends Exception
{


	/**
	 * Serial Version UID (Value: -5473516261764427503L)
	 */
	private static final long serialVersionUID = -5473516261764427503L;


	public PluginInstantiationException(final Throwable throwable)
	{
		super(throwable);
	}

	public PluginInstantiationException(final String message)
	{
		super(message);
	}

}
