package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.clientscripts.ClientScript;
import dorvefen.clientscripts.HookRequest;
import dorvefen.configs.ConfigUtils;

/**
 * An interface served by the stand-in in archive 3, opened and decoded through JS5; its
 * component's target hook runs a script that acts on the component.
 */
class InterfaceDefinitionsTest {

	private static final int TEST_OP = 65001;

	@Test
	void interfaceFromArchive3AndTargetHook(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Interface 7: child 0 a sprite component (sprite 77); child 1 hidden, target mask 4
				// with parameter 9, option 2 "Use", target hook script 500 with argument 42.
				.put(3, 7, 0, new byte[] { 1, 5, 2, 0, 0, 0, 77, 0 })
				.put(3, 7, 1, new byte[] { 1, 0, 4, 5, 0, 0, 0, 4, 0, 9, 6, 2, 'U', 's', 'e', 0, 7, 2, 0, 0, 0, 1,
						(byte) 0xF4, 0, 0, 0, 0, 42, 0 })) {
			ComponentArchives.setArchives(archives.open(JS5Archive.idx_3), null, null, null);
			GraphicsDefinitionsLoader.LOADED_INTERFACES = null;
			assertTrue(ClientStateHolder.isInterfaceOpen(7, null));
			IComponentDefinition sprite = GraphicsDefinitionsLoader.LOADED_INTERFACES[7].providedICompDefs[0];
			assertEquals(5, sprite.type);
			assertEquals(77, sprite.spriteId);
			assertFalse(Client.getTargetMask(sprite).isActive());

			IComponentDefinition component = InterfaceDefinitions.getIComponentDefinitions(7 << 16 | 1);
			assertEquals(7 << 16 | 1, component.ihash);
			assertTrue(component.isHidden);
			assertEquals("Use", component.menuOptions[2]);
			assertTrue(Client.getTargetMask(component).isActive());
			assertEquals(9, Client.getTargetMask(component).targetParam);
			ConfigUtils.setIComponentHidden(component.ihash, 0);
			assertFalse(component.isHidden);
			assertTrue(component.redrawRequired);

			// A slot's component is made from its list component and kept until evicted.
			IComponentDefinition slot = IComponentDefinition.getIComponentDefinitions(component.ihash, 3);
			assertEquals(3, slot.slotId);
			assertEquals("Use", slot.menuOptions[2]);
			assertSame(slot, IComponentDefinition.getIComponentDefinitions(component.ihash, 3));
			ComponentCache.evictComponent(component.ihash, 3);
			assertNotSame(slot, IComponentDefinition.getIComponentDefinitions(component.ihash, 3));

			// Script 500 hands its argument to the test op, which sets it on the hook's component.
			RsByteBuffer code = new RsByteBuffer(64);
			for (int value : new int[] { 1, 0, 1, 0 })
				code.writeShort(value);
			code.writeByte(0);
			code.writeInt(3);
			for (int op : new int[] { ClientScriptOpTable.PUSH_INT_LOCAL, TEST_OP, ClientScriptOpTable.RETURN }) {
				code.writeShort(op);
				code.writeInt(0);
			}
			ClientScript.scriptCache.put(ClientScript.createAndGetNewClientscript(
					Arrays.copyOf(code.buffer, code.currentPosition), 500), 500);
			ClientScriptOpTable.HANDLERS[TEST_OP] = context -> context.componentTarget.componentDefs.firstScriptValue = context.intStack[--context.intStackPtr];
			try {
				HookRequest request = new HookRequest();
				request.source = component;
				request.objectArgs = component.targetHookArgs;
				HookRequest.executeHookInner(request);
			} finally {
				ClientScriptOpTable.HANDLERS[TEST_OP] = null;
			}
			assertEquals(42, component.firstScriptValue);
			GraphicsDefinitionsLoader.LOADED_INTERFACES = null;
		}
	}
}
