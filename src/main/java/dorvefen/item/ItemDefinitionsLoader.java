package dorvefen.item;

import dorvefen.AbstractRenderer;
import dorvefen.ClientScriptDecoder;
import dorvefen.ExceptionWrapper;
import dorvefen.Font;
import dorvefen.GameType;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.Language;
import dorvefen.PlayerModelToolkit;
import dorvefen.RsByteBuffer;
import dorvefen.Sprite;
import dorvefen.cacheables.LRUCache;

/**
 * Loads item definitions from the items archive, fills in noted, lent and bound items from their
 * templates, and caches them. Each cache is locked on itself.
 */
public class ItemDefinitionsLoader {

	public static ItemDefinitionsLoader INSTANCE;

	final Language language;
	private final JS5 itemsJS5;
	private final JS5 modelsJS5;
	/**
	 * The render flags the inventory models are created with.
	 */
	int renderFlags;
	private final LRUCache definitionsCache = new LRUCache(64);
	/**
	 * The inventory models, by item id | renderer id << 29.
	 */
	private final LRUCache referenceCache = new LRUCache(50);

	/**
	 * LoadStage hands over the game type, an options flag and the param loader as well; nothing in
	 * the items' decoding or templates reads them, so they are not kept.
	 */
	public ItemDefinitionsLoader(GameType gameType, Language language, boolean changeOptions,
			ClientScriptDecoder paramLoader, JS5 itemsJS5, JS5 modelsJS5) {
		this.language = language;
		this.itemsJS5 = itemsJS5;
		this.modelsJS5 = modelsJS5;
	}

	/**
	 * Returns the cached definition, or decodes one and caches it. A noted, lent or bound item
	 * takes its look from its template and the rest from the item it stands for, both loaded
	 * through this method. A missing file still yields a definition with the defaults.
	 */
	public ItemDefinitions getItemDefinitions(int itemId) {
		try {
			ItemDefinitions definitions;
			synchronized (definitionsCache) {
				definitions = (ItemDefinitions) definitionsCache.get(itemId);
			}
			if (definitions != null) {
				return definitions;
			}
			byte[] file;
			synchronized (itemsJS5) {
				file = itemsJS5.getFile(Js5ConfigGroup.ITEM_CONFIG_GROUP.getArchiveId(itemId),
						Js5ConfigGroup.ITEM_CONFIG_GROUP.getFileId(itemId));
			}
			definitions = new ItemDefinitions();
			definitions.itemId = itemId;
			definitions.itemLoader = this;
			// Opcodes 30 to 39 write into these, five slots each.
			definitions.setGroundOptions(new String[5]);
			definitions.setInventoryOptions(new String[5]);
			if (file != null) {
				definitions.decode(new RsByteBuffer(file));
			}
			if (definitions.notedTemplateId != -1) {
				definitions.setNotedDefs(getItemDefinitions(definitions.notedTemplateId),
						getItemDefinitions(definitions.notedId));
			}
			if (definitions.lendTemplateId != -1) {
				definitions.setLentDefs(getItemDefinitions(definitions.lendTemplateId),
						getItemDefinitions(definitions.lendItemId));
			}
			if (definitions.bindTemplateIds != -1) {
				definitions.setBindDefs(getItemDefinitions(definitions.bindTemplateIds),
						getItemDefinitions(definitions.bindItemId));
			}
			definitions.postDecode();
			synchronized (definitionsCache) {
				definitionsCache.put(definitions, itemId);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ItemDefinitionsLoader.getItemDefinitions()");
		}
	}

	public LRUCache getReferenceCache() {
		return referenceCache;
	}

	public JS5 getModelsJS5() {
		return modelsJS5;
	}

	public void sweep(int cycle) {
		synchronized (definitionsCache) {
			definitionsCache.sweep(cycle);
		}
		synchronized (referenceCache) {
			referenceCache.sweep(cycle);
		}
	}

	public void clear() {
		synchronized (definitionsCache) {
			definitionsCache.clear();
		}
		synchronized (referenceCache) {
			referenceCache.clear();
		}
	}

	/**
	 * The item's 36 by 32 inventory sprite (ItemDefinitions.getSprite) as a sprite of the first
	 * toolkit, into whose frame the item sprites are drawn, when onFirstToolkit, else of the
	 * second; null when the item's sprite cannot be made yet.
	 */
	public Sprite drawSprite(AbstractRenderer firstToolkit, AbstractRenderer secondToolkit, int itemId, int amount,
			int scale, int bordersColour, boolean shadowVisible, boolean onFirstToolkit, int stackMode, Font font,
			PlayerModelToolkit playerToolkit) {
		try {
			int[] pixels = getItemDefinitions(itemId).getSprite(firstToolkit, secondToolkit, amount, scale,
					bordersColour, shadowVisible, stackMode, font, playerToolkit);
			if (pixels == null) {
				return null;
			}
			AbstractRenderer toolkit = onFirstToolkit ? firstToolkit : secondToolkit;
			return toolkit.createSprite(pixels, 0, 36, 36, 32);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ItemDefinitionsLoader.drawSprite()");
		}
	}
}
