package dorvefen;

import dorvefen.billboard.BillboardDefinitions;
import dorvefen.clans.Index3Holder;
import dorvefen.cutscene.CutsceneEntityAnimation;
import dorvefen.loadingscreen.CompressionType;
import dorvefen.skybox.SkyBox;

/**
 * Holds the object definitions archive, 16, and runs the prefetches of start-up stage 9: the
 * first call fills the Prefetches slots (the archives by their index progress, the native
 * libraries through LibraryLoader), and each call reports how far they are together, in percent.
 * Slot idx10 takes an ALTERNATE_INDEX prefetch and idx23 an ARCHIVE one of a group that the tree
 * does not name; no prefetch class of the first kind exists, so idx10 takes archive 10's index
 * progress under that type (stage 10 reads its huffman group at once), and idx23 stays empty and
 * counts as done.
 */
public class PrefetchSetup {

	public static JS5 idx16;

	private static boolean prefetchesSet;

	public static int setPrefetchValues() {
		try {
			if (!prefetchesSet) {
				Prefetches.idx28.setValue(new IndexPrefetch(DefaultsArchive.idx28));
				Prefetches.JACLIB_LIBRARY_PREFETCH.setValue(new LibraryPrefetch("jaclib"));
				Prefetches.jaggl.setValue(new LibraryPrefetch("jaggl"));
				Prefetches.jagdx.setValue(new LibraryPrefetch("jagdx"));
				Prefetches.sw3d.setValue(new LibraryPrefetch("sw3d"));
				Prefetches.hw3d.setValue(new LibraryPrefetch("hw3d"));
				Prefetches.jagtheora.setValue(new LibraryPrefetch("jagtheora"));
				Prefetches.idx31.setValue(new IndexPrefetch(CutsceneEntityAnimation.idx31));
				Prefetches.idx26.setValue(new IndexPrefetch(UnderlayDefinitionsLoader.idx26));
				Prefetches.idx2.setValue(new IndexPrefetch(JS5Archive.idx2));
				Prefetches.idx16.setValue(new IndexPrefetch(idx16));
				Prefetches.idx17.setValue(new IndexPrefetch(CompressionType.idx17));
				Prefetches.idx18.setValue(new IndexPrefetch(NpcArchive.idx18));
				Prefetches.idx19.setValue(new IndexPrefetch(DateFormattingHelper.idx19));
				Prefetches.idx20.setValue(new IndexPrefetch(FrameArchive.idx20));
				Prefetches.idx21.setValue(new IndexPrefetch(PacketStrings.idx21));
				Prefetches.idx22.setValue(new IndexPrefetch(LightIntensityDefinitionsLoader.idx22));
				Prefetches.idx24.setValue(new IndexPrefetch(ClientScriptValue.idx24));
				Prefetches.idx25.setValue(new IndexPrefetch(CurrentMapScene.idx25));
				Prefetches.idx9.setValue(new IndexPrefetch(TextureArchives.idx9));
				Prefetches.idx27.setValue(new IndexPrefetch(ParticleArchive.idx27));
				Prefetches.idx29.setValue(new IndexPrefetch(SkyBox.idx29));
				Prefetches.idx3.setValue(new IndexPrefetch(Index3Holder.idx3));
				Prefetches.idx12.setValue(new IndexPrefetch(TextureArchives.idx12));
				Prefetches.idx13.setValue(new IndexPrefetch(BillboardDefinitions.idx13));
				IndexPrefetch index10 = new IndexPrefetch(StartupArchives.idx10);
				Prefetches.idx10.setValue(new Prefetch() {
					public PrefetchType getType() { return PrefetchType.ALTERNATE_INDEX; }
					public int calculate() { return index10.calculate(); }
				});
				prefetchesSet = true;
			}
			Prefetches[] slots = Prefetches.getPrefetches();
			int total = 0;
			for (Prefetches slot : slots) {
				Prefetch prefetch = slot.getCacheDataFile();
				slot.setProgress(prefetch == null ? 100 : prefetch.calculate());
				total += slot.getProgress();
			}
			return total / slots.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "PrefetchSetup.setPrefetchValues()");
		}
	}
}
