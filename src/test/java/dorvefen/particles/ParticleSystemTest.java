package dorvefen.particles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.AbstractRenderer;
import dorvefen.GameType;
import dorvefen.JS5Archive;
import dorvefen.JavaToolkit;
import dorvefen.Language;
import dorvefen.MapRegion;
import dorvefen.ObjectDefinitionsLoader;
import dorvefen.RelativeObjectNoShadows;
import dorvefen.StandInArchives;

/**
 * An animated scene object whose model has an emitter gets a particle system when its model is
 * built for render; each update spawns at the producer's rate and drops the particles whose
 * lifetime is up.
 */
class ParticleSystemTest {

	@Test
	void anEmitterSpawnsParticlesThatExpire(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// object 4: model 8 (type 10), animation 40; model 8: one vertex, no face, producer
				// 6 on vertex 0; producer 6: lifetimes 500 to 500 ms, rates 50 to 50 a second
				.put(16, 0, 4, new byte[] { 1, 1, 10, 1, 0, 8, 13, 1, 0, 40, 0 })
				.put(7, 8, 0, new byte[] { 13, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 6, 0, 0 })
				.put(27, 0, 6, new byte[] { 7, 1, (byte) 244, 1, (byte) 244, 8, 0, 50, 0, 50, 0 })) {
			ParticleUtils.setupListsAndJS5(archives.open(JS5Archive.idx_27));
			ObjectDefinitionsLoader loader = new ObjectDefinitionsLoader(GameType.DORVEFEN_LIVE, Language.DEFAULT_LANGUAGE,
					true, archives.open(JS5Archive.idx_16), archives.open(JS5Archive.idx_7));
			AbstractRenderer renderer = new JavaToolkit(new Canvas(), 4, 4);
			RelativeObjectNoShadows object = new RelativeObjectNoShadows(new MapRegion(8, 8), renderer, loader,
					loader.getObjectDefinitions(4), 0, 0, 256, 0, 256, false, 10, 0, 40, null);
			object.prepareForRender(renderer);
			ParticleSystem system = object.model.particleSystem;
			assertEquals(List.of(system), ParticleUtils.GLOBAL_PARTICLE_SYSTEM_LIST);

			ParticleUtils.updateParticleSystems(renderer, 1000L);
			ParticleUtils.updateParticleSystems(renderer, 1100L);
			// 100 ms at 50 a second
			assertEquals(5, system.particles.size());
			ParticleUtils.updateParticleSystems(renderer, 1600L);
			// those five have lived their 500 ms; 500 ms more spawned 25
			assertEquals(25, system.particles.size());
			assertTrue(system.particles.stream().allMatch(particle -> particle.expiresAt == 2100L));
		}
	}
}
