/*
 * Keeps a tree of scene nodes linked by parent, first child and next sibling, where each node
 * holds a local transform and lazily computed world data. Setters change the local transform, then
 * markForUpdate raises the dirty flags on this node and updateHierarchy raises them through the
 * whole child subtree, because a child's world data depends on every ancestor. The getters
 * recompute only on demand: getWorldPosition combines the local transform with the parent's world
 * position, getWorldTransform finalizes a copy of that result, and getTransformationMatrix builds
 * a matrix from it. Each getter clears only its own flag.
 */
package dorvefen;

public class SceneObject {
   public SceneObject parent;
   public SceneObject child;
   public SceneObject sibling;
   public boolean needsUpdate;
   public boolean needsMatrixUpdate;
   public boolean needsWorldTransformUpdate;
   public boolean isRenderable;
   public Matrix3x4f transformationMatrix;
   public WorldObjectAdditionalData positionData;
   public WorldObjectAdditionalData localTransform;
   public WorldObjectAdditionalData worldTransform;
   /**
    * Every flag assignment in the class reads this array, so it must be filled before any
    * constructor runs, which the static block ensures.
    */
   private static int[] flagValues;
   static {
      initFlagValues();
   }

   /**
    * Recurses up the parent chain: a stale node copies its local transform into positionData and
    * applies the parent's world position, and that call refreshes the parent first if the parent
    * is stale too. A clean node returns the cached data without touching its ancestors, which
    * relies on any change to an ancestor having marked this node dirty.
    */
   public final WorldObjectAdditionalData getWorldPosition() {
      if (isNonZero(this.needsWorldTransformUpdate ? 1 : 0)) {
         this.needsWorldTransformUpdate = flagValues[1] != 0;
         this.positionData.copyFrom(this.localTransform);
         if (isNotNull(this.parent)) {
            this.positionData.applyTransformation(this.parent.getWorldPosition());
         }
      }

      return this.positionData;
   }

   // Unlinks this object from the hierarchy and hands its children over to its parent.
   public final void updateParentChildRelationship() {
      if (isNotNull(this.parent)) {
         SceneObject previous = this.parent.child;
         if (!isSameRef(previous, this)) {
            // Walks the parent's child chain to the sibling that points at this node; this node
            // must be in that chain.
            while (!isSameRef(previous.sibling, this)) {
               previous = previous.sibling;
            }

            previous.sibling = this.sibling;
         } else {
            this.parent.child = this.sibling;
         }
      }

      this.markForUpdate();
      if (isNotNull(this.child)) {
         // The children are marked dirty before their parent link changes below.
         this.child.updateHierarchy();
         SceneObject descendant = this.child;

         do {
            // Folding this node's local transform into each child's own transform keeps the
            // child's placement when it moves up one level, matching how getWorldPosition combines
            // a local transform with the parent's result.
            descendant.localTransform.applyTransformation(this.localTransform);
            descendant.parent = this.parent;
            if (isNull(this.parent)) {
               // Without a parent, each child becomes a separate root.
               SceneObject next = descendant.sibling;
               descendant.sibling = null;
               if (isNull(next)) {
                  break;
               }

               descendant = next;
               continue;
            }

            // At the last child, the whole child chain is spliced in front of the parent's
            // existing children. For example, a parent with children [A, this], where this has
            // children [C1, C2], has [A] after the unlink above and [C1, C2, A] after this step.
            if (isNull(descendant.sibling)) {
               descendant.sibling = this.parent.child;
               this.parent.child = this.child;
               break;
            }

            descendant = descendant.sibling;
         } while (0 == 0);
      }

      // Clearing all three links leaves this node a detached root with no children.
      this.parent = null;
      this.sibling = null;
      this.child = null;
   }

   /**
    * Replaces the whole local transform, then marks this node and its subtree dirty so cached
    * world data is rebuilt on the next read.
    */
   final void updateLocalTransform(WorldObjectAdditionalData transform) {
      this.localTransform.copyFrom(transform);
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

   }

   /**
    * Changes only the position of the local transform and keeps the quaternion.
    */
   public final void updatePosition(float x, float y, float z) {
      this.localTransform.position.set(x, y, z);
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

   }

   /**
    * Rotation counterpart of updatePosition; the position stays as it was.
    */
   public final void updateRotation(Quaternion rotation) {
      this.localTransform.quaternion.set(rotation);
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

   }

   public final void updatePosition(Vector3 position) {
      this.localTransform.position.set(position);
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

   }

   /**
    * Same steps and effect as updateLocalTransform.
    */
   final void setLocalTransform(WorldObjectAdditionalData transform) {
      this.localTransform.copyFrom(transform);
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

   }

   /**
    * Raises the flags of this node only; callers add updateHierarchy to cover the subtree.
    */
   final void markForUpdate() {
      this.needsWorldTransformUpdate = flagValues[0] != 0;
      this.needsUpdate = flagValues[0] != 0;
      this.needsMatrixUpdate = flagValues[0] != 0;
      this.isRenderable = flagValues[0] != 0;
   }

   /**
    * Refreshes getWorldPosition first when it is stale, and clears only needsUpdate;
    * getWorldPosition clears its own flag.
    */
   final WorldObjectAdditionalData getWorldTransform() {
      if (isNonZero(this.needsUpdate ? 1 : 0)) {
         this.needsUpdate = flagValues[1] != 0;
         this.worldTransform.copyFrom(this.getWorldPosition());
         this.worldTransform.finalizeTransformation();
      }

      // The inverted world position (finalizeTransformation), not the forward one in positionData.
      return this.worldTransform;
   }

   public final WorldObjectAdditionalData getLocalTransform() {
      return this.localTransform;
   }

   /**
    * With a parent, applies the parent's world transform to a new object built from the argument
    * and stores the result as the local transform. A root stores the argument directly.
    */
   public final void applyTransformation(WorldObjectAdditionalData transform) {
      if (isNotNull(this.parent)) {
         WorldObjectAdditionalData relative = new WorldObjectAdditionalData(transform);
         relative.applyTransformation(this.parent.getWorldTransform());
         this.updateLocalTransform(relative);
      } else {
         this.updateLocalTransform(transform);
      }

   }

   /**
    * Recurses over both child and sibling links, so a call on a first child marks all of that
    * child's siblings and every descendant; each link in a long chain adds one stack frame.
    */
   final void updateHierarchy() {
      this.markForUpdate();
      if (isNotNull(this.child)) {
         this.child.updateHierarchy();
      }

      if (isNotNull(this.sibling)) {
         this.sibling.updateHierarchy();
      }

   }

   /**
    * A new node starts with every flag raised, so the first call to each getter computes its data.
    */
   public SceneObject() {
      this.positionData = new WorldObjectAdditionalData();
      this.localTransform = new WorldObjectAdditionalData();
      this.worldTransform = new WorldObjectAdditionalData();
      this.needsUpdate = flagValues[0] != 0;
      this.needsWorldTransformUpdate = flagValues[0] != 0;
      this.transformationMatrix = new Matrix3x4f();
      this.needsMatrixUpdate = flagValues[0] != 0;
      this.isRenderable = flagValues[0] != 0;
      this.parent = null;
      this.child = null;
      this.sibling = null;
   }

   /**
    * Built from the forward world position rather than the finalized worldTransform; clears only
    * needsMatrixUpdate.
    */
   public Matrix3x4f getTransformationMatrix() {
      if (isNonZero(this.needsMatrixUpdate ? 1 : 0)) {
         this.needsMatrixUpdate = flagValues[1] != 0;
         this.transformationMatrix.setTransformation(this.getWorldPosition());
      }

      return this.transformationMatrix;
   }

   // Index 0 holds true (1), index 1 holds false (0).
   private static void initFlagValues() {
      flagValues = new int[2];
      flagValues[0] = " ".length();
      flagValues[1] = "".length();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isSameRef(Object first, Object second) {
      return first == second;
   }
}
