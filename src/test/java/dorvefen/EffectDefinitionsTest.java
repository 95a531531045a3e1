package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.billboard.BillboardDefinitions;
import dorvefen.particles.ParticleProducerDefinition;
import dorvefen.particles.ParticleUtils;

/**
 * Billboards and particle emitters, served by the stand-in in group 0 of their archives and
 * decoded through JS5 as start-up hands the archives over; an emitter derives its fade rates.
 */
class EffectDefinitionsTest {

	@Test
	void effectDefinitionsComeFromTheirArchives(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Billboard 2: texture 9, 3 and 4 (stored one less), a skipped byte, brightness 8,
				// type 2, both flags; billboard 3 has no texture.
				.put(29, 0, 2, new byte[] { 1, 0, 9, 2, 0, 3, 0, 4, 3, 7, 4, 8, 5, 2, 6, 7, 0 })
				.put(29, 0, 3, new byte[] { 1, (byte) 0xFF, (byte) 0xFF, 0 })
				// Emitter 3: speeds 100 to 300, lifetimes 10 to 50, end speed 1000.
				.put(27, 0, 3, new byte[] { 3, 0, 0, 0, 100, 0, 0, 1, 44, 7, 0, 10, 0, 50, 22, 0, 0, 3, (byte) 232, 0 })) {
			BillboardDefinitions.js5 = archives.open(JS5Archive.idx_29);
			BillboardDefinitions billboard = BillboardDefinitions.getBillboardDefinitions(2);
			assertEquals(9, billboard.texture);
			assertEquals(4, billboard.minX);
			assertEquals(5, billboard.minY);
			assertEquals(8, billboard.brightness);
			assertEquals(2, billboard.type);
			assertTrue(billboard.flagOne && billboard.flagTwo);
			assertEquals(-1, BillboardDefinitions.getBillboardDefinitions(3).texture);
			assertSame(billboard, BillboardDefinitions.getBillboardDefinitions(2));
			BillboardDefinitions.clear();
			assertNotSame(billboard, BillboardDefinitions.getBillboardDefinitions(2));

			ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			ParticleProducerDefinition emitter = ParticleProducerDefinition.getParticleProducerDefinition(3);
			assertEquals(300, emitter.maximumSpeed);
			assertEquals(50, emitter.maximumLifetime);
			// From the mean speed, 200, to 1000 over 50 steps.
			assertEquals(16, emitter.fadeSpeedShiftRate);
			assertSame(emitter, ParticleProducerDefinition.getParticleProducerDefinition(3));
		}
	}
}
