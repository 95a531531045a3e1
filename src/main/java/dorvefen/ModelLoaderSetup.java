package dorvefen;

import dorvefen.textures.TexturesLoader;

/**
 * Where models come from once the load stages have them: the model archive, and the material
 * and texture loaders that a model's face textures name.
 */
public class ModelLoaderSetup {
	public static JS5 models;
	public static MaterialLoader materialLoader;
	public static TexturesLoader texturesLoader;

	public static void init(JS5 models, MaterialLoader materialLoader, TexturesLoader texturesLoader) {
		ModelLoaderSetup.models = models;
		ModelLoaderSetup.materialLoader = materialLoader;
		ModelLoaderSetup.texturesLoader = texturesLoader;
	}
}
