package dorvefen.quickchat;

import dorvefen.JS5;
import dorvefen.SweepableLoader2;

/**
 * The loader of the quick-chat categories over the config archive, made in stage 10: its cache of
 * decoded entries is swept and cleared with the other loaders', as SweepableLoader2's is. Nothing
 * in the tree reads an entry from it yet.
 */
public class QuickChatCategoriesLoader extends SweepableLoader2 {

	public static QuickChatCategoriesLoader INSTANCE;

	public QuickChatCategoriesLoader(JS5 js5) {
		super(js5);
	}
}
