package net.runelite.client.ui;

import java.awt.image.BufferedImage;

/**
 * A button for {@link ClientToolbar}: its icon (the tooltip is shown as text when there is none),
 * tooltip, place (lower priority first) and the action run on a click.
 */
public class NavigationButton
{
	private final String tooltip;
	private final BufferedImage icon;
	private final int priority;
	private final Runnable onClick;

	private NavigationButton(final Builder builder)
	{
		this.tooltip = builder.tooltip;
		this.icon = builder.icon;
		this.priority = builder.priority;
		this.onClick = builder.onClick;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public BufferedImage getIcon()
	{
		return icon;
	}

	public int getPriority()
	{
		return priority;
	}

	public Runnable getOnClick()
	{
		return onClick;
	}

	public static class Builder
	{
		private String tooltip = "";
		private BufferedImage icon;
		private int priority;
		private Runnable onClick;

		public Builder tooltip(final String tooltip)
		{
			this.tooltip = tooltip;
			return this;
		}

		public Builder icon(final BufferedImage icon)
		{
			this.icon = icon;
			return this;
		}

		public Builder priority(final int priority)
		{
			this.priority = priority;
			return this;
		}

		public Builder onClick(final Runnable onClick)
		{
			this.onClick = onClick;
			return this;
		}

		public NavigationButton build()
		{
			return new NavigationButton(this);
		}
	}
}
