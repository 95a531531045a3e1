/*
 * Base for wall-mounted world objects placed from world coordinates. The constructor stores the
 * planes and extents, then sets the position either through a supplied transform or directly. The
 * visibility, lighting and renderability checks each turn the world x and z into grid cells by
 * shifting by the region's gridSize. Runtime failures in these checks are rewrapped with a tag by
 * ExceptionWrapper.
 */
package dorvefen;

import dorvefen.runnables.ConnectionThread;

public abstract class WallDecoration extends WorldObject {
   public static ConnectionThread CONNECTION_THREAD;
   protected short extentX;
   protected short extentY;
   /**
    * Shared by every instance and filled once by initFlags; isInteractable reads only its first
    * slot.
    */
   private static int[] interactFlags = new int[1];

   @Override
   public final boolean isInteractable() {
      return interactFlags[0] != 0;
   }

   @Override
   public boolean checkVisibility() {
      try {
         Vector3 position = this.getWorldPosition().position;
         // The cell index is the position shifted by gridSize, minus the region origin, plus
         // drawDistance; for example x=1536, gridSize=7, originX=10, drawDistance=25 gives
         // 12-10+25=27. A cell outside the map throws, and the catch rewraps it.
         return this.mapRegion.visibilityMap[((int) position.x >> this.mapRegion.gridSize)
               - this.mapRegion.originX + this.mapRegion.drawDistance][((int) position.z
                     >> this.mapRegion.gridSize) - this.mapRegion.originY + this.mapRegion.drawDistance];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aji.dq(" + ')');
      }
   }

   @Override
   public final void updateRenderInfo(AbstractRenderer renderer, WorldObject other, int x, int y, int z,
         boolean flag) {
      try {
         // Every call to this method ends in a wrapped IllegalStateException.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aji.bk(" + ')');
      }
   }

   @Override
   public final void resetRender() {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aji.bq(" + ')');
      }
   }

   private static boolean isNotNull5(Object value) {
      return value != null;
   }

   @Override
   public int applyLighting(GLLight[] lights) {
      try {
         Vector3 position = this.getWorldPosition().position;
         // Uses the same shifted cell coordinates as checkVisibility, but without the origin or
         // drawDistance offset.
         return this.calculateLighting(((int) position.x) >> this.mapRegion.gridSize,
               ((int) position.z) >> this.mapRegion.gridSize, lights);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aji.dg(" + ')');
      }
   }

   private static void initFlags() {
      interactFlags = new int[1];
      interactFlags[0] = ("").length();
   }

   @Override
   public boolean isRenderable(AbstractRenderer renderer) {
      try {
         Vector3 position = this.getWorldPosition().position;
         return this.mapRegion.renderer.isRenderableAt(this.objectPlane,
               ((int) position.x) >> this.mapRegion.gridSize,
               ((int) position.z) >> this.mapRegion.gridSize, this.getHeight());
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aji.dl(" + ')');
      }
   }

   WallDecoration(MapRegion mapRegion, int x, int y, int z, int plane, int objectPlane, int extentX, int extentY,
         WorldObjectAdditionalData worldObjectAdditionalData) {
      super(mapRegion);
      // Narrowing casts: plane values outside byte range and extents outside short range wrap
      // around.
      this.plane = (byte) plane;
      this.objectPlane = (byte) objectPlane;
      this.extentX = (short) extentX;
      this.extentY = (short) extentY;
      // When extra data is given, its position vector is changed in place before it becomes the
      // local transform.
      if (isNotNull5(worldObjectAdditionalData)) {
         // offset the supplied transform by this object's position
         worldObjectAdditionalData.position.add(new Vector3((float) x, (float) y, (float) z));
         this.setLocalTransform(worldObjectAdditionalData);
         ("").length();
      } else {
         this.updatePosition(new Vector3((float) x, (float) y, (float) z));
      }

   }

   static {
      // Runs once when the class loads, so the flags are set before any isInteractable call.
      initFlags();
   }
}
