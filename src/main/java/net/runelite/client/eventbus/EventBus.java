package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands each posted event to the {@link Subscribe} methods of the registered objects whose
 * parameter type the event is an instance of.
 */
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	/**
	 * Registers every {@link Subscribe} method declared by the object's class and its superclasses.
	 */
	public void register(final Object object)
	{
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass())
		{
			for (final Method method : clazz.getDeclaredMethods())
			{
				if (method.getAnnotation(Subscribe.class) == null)
				{
					continue;
				}

				if (method.getParameterCount() != 1)
				{
					throw new IllegalArgumentException("@Subscribe method " + method + " must take one argument");
				}

				method.setAccessible(true);
				subscribers.add(new Subscriber(object, method));
			}
		}
	}

	/**
	 * Removes every subscriber method of the object.
	 */
	public void unregister(final Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.object == object);
	}

	/**
	 * Calls each matching subscriber in registration order; a subscriber that throws is logged and
	 * the others still run.
	 */
	public void post(final Object event)
	{
		for (final Subscriber subscriber : subscribers)
		{
			if (!subscriber.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}

			try
			{
				subscriber.method.invoke(subscriber.object, event);
			}
			catch (InvocationTargetException e)
			{
				log.error("Subscriber {} failed on {}", subscriber.method, event, e.getCause());
			}
			catch (IllegalAccessException e)
			{
				log.error("Subscriber {} not callable", subscriber.method, e);
			}
		}
	}

	private static final class Subscriber
	{
		private final Object object;
		private final Method method;

		private Subscriber(final Object object, final Method method)
		{
			this.object = object;
			this.method = method;
		}
	}
}
