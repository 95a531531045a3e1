/*
 * Checks the transform maths: a placement matrix built from scale, quaternion and position;
 * integer interpolation at both ends and the middle; and how a child scene object's local
 * transform is solved from a world placement under a moved, then turned, parent.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TransformMathTest
{
	@Test
	void placementMatrixScalesRotatesThenTranslates()
	{
		WorldObjectAdditionalData data = new WorldObjectAdditionalData();
		data.scale.set(2.0F, 3.0F, 1.0F);
		// A quarter turn about z: x goes to y.
		data.quaternion.z = (float) Math.sin(Math.PI / 4);
		data.quaternion.w = (float) Math.cos(Math.PI / 4);
		data.position.set(10.0F, 20.0F, 30.0F);
		Matrix3x4f matrix = new Matrix3x4f();
		matrix.setTransformation(data);

		float[] point = new float[3];
		matrix.transformPoint(1.0F, 0.0F, 0.0F, point);
		// (1,0,0) is scaled to (2,0,0), turned to (0,2,0), then moved by (10,20,30) to give
		// (10,22,30); any other order gives a different point.
		assertArrayEquals(new float[] { 10.0F, 22.0F, 30.0F }, point, 1e-4F);
		// The rotation of a vector agrees with the matrix's.
		Vector3 vector = new Vector3(1.0F, 0.0F, 0.0F);
		vector.applyQuaternion(data.quaternion);
		assertArrayEquals(new float[] { 0.0F, 1.0F, 0.0F }, new float[] { vector.x, vector.y, vector.z }, 1e-6F);
	}

	@Test
	void interpolationReachesBothEnds()
	{
		assertEquals(100, Trig.interpolate(100, 300, 0, 8));
		// Step 4 of 8 lands exactly halfway between 100 and 300.
		assertEquals(200, Trig.interpolate(100, 300, 4, 8));
		assertEquals(300, Trig.interpolate(100, 300, 8, 8));
	}

	@Test
	void childKeepsItsWorldPlaceAcrossParents()
	{
		SceneObject parent = new SceneObject();
		parent.updatePosition(100.0F, 0.0F, 0.0F);
		SceneObject child = new SceneObject();
		child.parent = parent;
		parent.child = child;

		WorldObjectAdditionalData world = new WorldObjectAdditionalData();
		world.position.set(130.0F, 5.0F, 0.0F);
		child.applyTransformation(world);
		// The parent sits at (100,0,0), so the local offset is the world point minus it.
		assertEquals(new Vector3(30.0F, 5.0F, 0.0F), child.getLocalTransform().position);
		assertEquals(new Vector3(130.0F, 5.0F, 0.0F), child.getWorldPosition().position);

		// Under a parent turned a quarter about z, the local offset is turned back.
		parent.getLocalTransform().quaternion.z = (float) Math.sin(Math.PI / 4);
		parent.getLocalTransform().quaternion.w = (float) Math.cos(Math.PI / 4);
		// The parent's new rotation is brought into the hierarchy before the child is placed
		// again.
		parent.updateHierarchy();
		child.applyTransformation(world);
		Vector3 local = child.getLocalTransform().position;
		// Turning the offset (30,5,0) back a quarter about z gives (5,-30,0); going forward again
		// restores the world point (130,5,0).
		assertArrayEquals(new float[] { 5.0F, -30.0F, 0.0F }, new float[] { local.x, local.y, local.z }, 1e-4F);
		Vector3 back = child.getWorldPosition().position;
		assertArrayEquals(new float[] { 130.0F, 5.0F, 0.0F }, new float[] { back.x, back.y, back.z }, 1e-4F);

		// A leaf leaves its parent's child list when unlinked.
		child.updateParentChildRelationship();
		assertNull(parent.child);
		assertNull(child.parent);
	}
}
