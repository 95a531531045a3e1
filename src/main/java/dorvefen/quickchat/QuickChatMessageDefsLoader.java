package dorvefen.quickchat;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.Js5ConfigGroup;
import dorvefen.RsByteBuffer;
import dorvefen.SweepableLoader2;

/**
 * The loader of the quick-chat phrase definitions over the config archive, made in stage 10: its cache of
 * decoded entries is swept and cleared with the other loaders', as SweepableLoader2's is.
 * QuickChatUtils.setQuickChatMessage reads a phrase's definition from it.
 */
public class QuickChatMessageDefsLoader extends SweepableLoader2 {

	public static QuickChatMessageDefsLoader INSTANCE;

	public QuickChatMessageDefsLoader(JS5 js5) {
		super(js5);
	}

	/**
	 * The phrase's definition, from its file of the quick-chat group of the config archive; a
	 * phrase with no file has no slots.
	 */
	public QuickChatMessageDefinition getDefinition(int id) {
		try {
			QuickChatMessageDefinition definition;
			synchronized (cache) {
				definition = (QuickChatMessageDefinition) cache.get(id);
			}
			if (definition != null) {
				return definition;
			}
			byte[] file;
			synchronized (js5) {
				file = js5.getFile(Js5ConfigGroup.QUICK_CHAT_MESSAGE_GROUP.archiveId, id);
			}
			definition = new QuickChatMessageDefinition();
			if (file != null) {
				definition.decode(new RsByteBuffer(file));
			}
			synchronized (cache) {
				cache.put(definition, id);
			}
			return definition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "QuickChatMessageDefsLoader.getDefinition()");
		}
	}
}
