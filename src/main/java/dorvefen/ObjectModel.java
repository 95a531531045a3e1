package dorvefen;

import dorvefen.particles.ParticleSystem;
import dorvefen.particles.ParticleUtils;

/**
 * The model of a placed object as its owner (ObjectModelOwner, the scene object) asks for it:
 * built from the definition for the object's type and rotation with the flags asked (getModel),
 * kept when asked to, with the object's shadow and the animation it plays. The 3D renderer is
 * not rebuilt: updateModel keeps the transform and tiles the model was last placed with. A kept
 * model with particle emitters gets a particle system (ParticleUtils), which the world tick updates.
 */
public class ObjectModel {

	public final int objectId;

	public final int objectType;

	public final int objectRotation;

	public final int plane;

	public final int objectPlane;

	public ParticleSystem particleSystem;

	/**
	 * The animation the object plays (-1 for none).
	 */
	public int animationId;

	private final ObjectDefinitions definitions;

	private final ObjectModelOwner owner;

	private final boolean hasShadows;

	private AbstractModelToolkit model;

	private Shadow shadow;

	/**
	 * The transform and the tiles (inclusive) the model was last placed with.
	 */
	Matrix3x4f transform;

	int minX;

	int maxX;

	int minY;

	int maxY;

	/**
	 * An alternate object casts no shadow (as GroundDecorationObject's).
	 */
	public ObjectModel(AbstractRenderer renderer, ObjectDefinitionsLoader loader, ObjectDefinitions definitions, int type, int rotation, int plane, int objectPlane, ObjectModelOwner owner, boolean alternate, int animationId) {
		this.definitions = definitions;
		this.objectId = definitions.objectId;
		this.objectType = type;
		this.objectRotation = rotation;
		this.plane = plane;
		this.objectPlane = objectPlane;
		this.owner = owner;
		this.animationId = animationId;
		this.hasShadows = renderer.supportsShdows() && definitions.castShadows && !alternate
				&& Client.GAME_PREFERENCES.sceneryShadows.getSettingTryCatch() != 0;
	}

	/**
	 * The model with the flags: the kept one when it has them all, else one built now (with its
	 * shadow when withShadow), kept when keep is set. Null while the definition's models are not in.
	 */
	public AbstractModelToolkit getModel(AbstractRenderer renderer, int flags, boolean withShadow, boolean keep) {
		try {
			if (model != null && renderer.compareFlags(model.m(), flags) == 0 && (!withShadow || shadow != null || !hasShadows))
				return model;
			Tuple tuple = definitions.generateModelData(renderer, flags, objectType, objectRotation, null, null, 0, 0, 0, withShadow && hasShadows, null);
			if (tuple == null)
				return null;
			AbstractModelToolkit built = (AbstractModelToolkit) tuple.left;
			if (keep) {
				model = built;
				if (tuple.right != null)
					shadow = (Shadow) tuple.right;
				int[] producers = ((ToolkitModel) built).emitterProducers;
				if (particleSystem == null && producers.length > 0) {
					particleSystem = ParticleUtils.initializeAndGetParticleSystem(objectId, false);
					particleSystem.setProducers(producers);
					ParticleUtils.GLOBAL_PARTICLE_SYSTEM_LIST.add(particleSystem);
				}
			}
			return built;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectModel.getModel()");
		}
	}

	public void updateModel(AbstractRenderer renderer, AbstractModelToolkit toolkit, Matrix3x4f transform, int minX, int maxX, int minY, int maxY, boolean rendering) {
		try {
			this.transform = transform;
			this.minX = minX;
			this.maxX = maxX;
			this.minY = minY;
			this.maxY = maxY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectModel.updateModel()");
		}
	}

	public int getHeight() {
		return model == null ? 0 : model.YA();
	}

	public int getNegativeHeight() {
		return -getHeight();
	}

	public boolean hasShadows() {
		return hasShadows;
	}

	public void applyUpdate(ObjectUpdate update) {
		try {
			this.animationId = update.animationId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectModel.applyUpdate()");
		}
	}

	/**
	 * Places the object's shadow in its scene (the owner is the scene object), when it has one.
	 */
	public void createShadow(AbstractRenderer renderer) {
		try {
			if (shadow == null)
				return;
			WorldObject object = (WorldObject) owner;
			Vector3 position = object.getWorldPosition().position;
			object.mapRegion.createShadow(shadow, objectPlane, (int) position.x, (int) position.z, null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectModel.createShadow()");
		}
	}

	public void removeShadow(AbstractRenderer renderer) {
		try {
			if (shadow == null)
				return;
			WorldObject object = (WorldObject) owner;
			Vector3 position = object.getWorldPosition().position;
			object.mapRegion.addShadow(shadow, objectPlane, (int) position.x, (int) position.z, null, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ObjectModel.removeShadow()");
		}
	}
}
