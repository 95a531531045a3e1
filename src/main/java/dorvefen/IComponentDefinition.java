package dorvefen;

import dorvefen.cacheables.LRUCache;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * One component of an interface: its hash (interface id << 16 | child index), its slot in a
 * dynamic list (-1 for a static component), what it shows and the script arguments of its hooks.
 * The static components are decoded from archive 3 (InterfaceDefinitions gives the format); a
 * slot's component is made from its list's component on first use and kept in ComponentCache.
 */
public class IComponentDefinition {

	/**
	 * The models drawn by components, by model id; a change of render flags empties it.
	 */
	public static LRUCache MODEL_TOOLKIT = new LRUCache(50);

	public int ihash;
	public int slotId = -1;
	public int type;
	public int spriteId = -1;
	public int itemId;
	public boolean isHidden;
	public int selectionValue;
	public int selectionSubValue;
	public int firstScriptValue;
	public int secondScriptValue;
	public int thirdScriptValue;
	/**
	 * A hook's arguments: the script id first, then the script's arguments.
	 */
	public Object[] scriptArgs;
	public boolean hasScriptArgs;
	public Object[] targetHookArgs;
	/**
	 * What the component takes as a target (Client.getTargetMask); null for none.
	 */
	public IComponentTargetMask targetMask;
	/**
	 * The labels of the component's right-click options, 1 to 10 in the scripts (0 to 9 here).
	 */
	public String[] menuOptions;
	/**
	 * Set by redrawComponent: the component has changed since it was last drawn.
	 */
	public boolean redrawRequired;

	/**
	 * Reads the component's values from its file in archive 3 (format in InterfaceDefinitions).
	 */
	void decode(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				type = buffer.readUnsignedByte();
			} else if (opcode == 2) {
				spriteId = buffer.readInt();
			} else if (opcode == 3) {
				itemId = buffer.readInt();
			} else if (opcode == 4) {
				isHidden = true;
			} else if (opcode == 5) {
				targetMask = new IComponentTargetMask(buffer.readInt(), buffer.readUnsignedShort());
			} else if (opcode == 6) {
				int option = buffer.readUnsignedByte();
				setInterfaceContextMenuOption(option, buffer.readString());
			} else if (opcode == 7) {
				int count = buffer.readUnsignedByte();
				targetHookArgs = new Object[count];
				for (int i = 0; i < count; i++) {
					targetHookArgs[i] = buffer.readUnsignedByte() == 0 ? (Object) buffer.readInt() : buffer.readString();
				}
			} else {
				throw new RuntimeException("component " + ihash + " opcode " + opcode);
			}
		}
	}

	/**
	 * Sets the label of the option (0 to 9).
	 */
	public void setInterfaceContextMenuOption(int option, String text) {
		try {
			if (menuOptions == null) {
				menuOptions = new String[10];
			}
			menuOptions[option] = text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.setInterfaceContextMenuOption()");
		}
	}

	/**
	 * The component of the slot of the list component with this hash, made from the list
	 * component on first use; the component itself for slot -1. Null while its interface is not
	 * in.
	 */
	public static IComponentDefinition getIComponentDefinitions(int ihash, int slot) {
		try {
			IComponentDefinition list = InterfaceDefinitions.getIComponentDefinitions(ihash);
			if (slot == -1 || list == null) {
				return list;
			}
			IComponentDefinition component = ComponentCache.get(ihash, slot);
			if (component == null) {
				component = new IComponentDefinition();
				component.ihash = ihash;
				component.slotId = slot;
				component.type = list.type;
				component.spriteId = list.spriteId;
				component.itemId = list.itemId;
				component.isHidden = list.isHidden;
				component.targetMask = list.targetMask;
				component.menuOptions = list.menuOptions == null ? null : list.menuOptions.clone();
				component.targetHookArgs = list.targetHookArgs;
				ComponentCache.put(component);
			}
			return component;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.getIComponentDefinitions()");
		}
	}

	/**
	 * Marks the component to be drawn again.
	 */
	public static void redrawComponent(IComponentDefinition component) {
		if (component != null) {
			component.redrawRequired = true;
		}
	}

	/**
	 * Makes soft the models and slot components not used in the last 10000 uses.
	 */
	public static void sweep10k() {
		try {
			synchronized (MODEL_TOOLKIT) {
				MODEL_TOOLKIT.sweep(10000);
			}
			ComponentCache.sweep(10000);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.sweep10k()");
		}
	}

	/**
	 * Drops the models and slot components.
	 */
	public static void clear() {
		try {
			synchronized (MODEL_TOOLKIT) {
				MODEL_TOOLKIT.clear();
			}
			ComponentCache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.clear()");
		}
	}

	/**
	 * The component a script drag (MouseUtils.mouseDragStart) holds, with its interface; null
	 * while none is dragged.
	 */
	public static IComponentDefinition DRAGGED_COMPONENT;
	public static LoadedInterface DRAGGED_INTERFACE;

	/**
	 * The component is dragged from now on, in place of any other, and is drawn again.
	 */
	public static void handleDragStart(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			DRAGGED_COMPONENT = component;
			DRAGGED_INTERFACE = loadedInterface;
			redrawComponent(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.handleDragStart()");
		}
	}

	/**
	 * Ends the drag of the component, if it is the one dragged, and draws it again.
	 */
	public static void handleDragEnd(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			if (DRAGGED_COMPONENT == component) {
				DRAGGED_COMPONENT = null;
				DRAGGED_INTERFACE = null;
			}
			redrawComponent(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.handleDragEnd()");
		}
	}

	/**
	 * Puts the component back as its file in archive 3 gives it: a component decoded afresh takes
	 * its place among its interface's components (the values scripts gave it are gone), and is
	 * drawn again; the components of its slots are made afresh from it on their next use.
	 */
	public static void applyDefinition(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			int interfaceId = component.ihash >> 16;
			int child = component.ihash & 0xffff;
			IComponentDefinition decoded = new IComponentDefinition();
			decoded.ihash = component.ihash;
			byte[] data = ComponentArchives.idx3.getFile(interfaceId, child);
			if (data != null) {
				decoded.decode(new RsByteBuffer(data));
			}
			loadedInterface.providedICompDefs[child] = decoded;
			ComponentCache.clear();
			redrawComponent(decoded);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.applyDefinition()");
		}
	}

	/**
	 * Drops the values scripts gave the component (its script arguments and script values) and
	 * draws it again.
	 */
	public static void clearComponent(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			component.scriptArgs = null;
			component.hasScriptArgs = false;
			component.firstScriptValue = 0;
			component.secondScriptValue = 0;
			component.thirdScriptValue = 0;
			redrawComponent(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.clearComponent()");
		}
	}

	/**
	 * The script op that reads the component's script values (ClientScriptOpTable 1000, on a
	 * popped component): pushes the first, second and third, so the third is on top, as
	 * OverlayDefinitions.applyComponentStack pops them.
	 */
	public static void loadComponent(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			context.intStack[context.intStackPtr++] = component.firstScriptValue;
			context.intStack[context.intStackPtr++] = component.secondScriptValue;
			context.intStack[context.intStackPtr++] = component.thirdScriptValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.loadComponent()");
		}
	}

	/**
	 * The script op that has the component's interface laid out again (ClientScriptOpTable 1008,
	 * on a popped component): the component is drawn again and, when it is a static one on an
	 * interface that is not inactive, its hash is notified (ComponentNotifier), as
	 * Varbit.setComponentVisible does.
	 */
	public static void applyLayout(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			redrawComponent(component);
			if (component.slotId == -1 && !loadedInterface.inactive) {
				ComponentNotifier.notifyHash(component.ihash);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "IComponentDefinition.applyLayout()");
		}
	}
}
