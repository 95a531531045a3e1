package dorvefen;

public class Matrix3x4f {
   float m02;
   // Array slots 0, 1 and 2 for x, y and z, plus the mask for the sine/cosine tables.
   private static int[] indices;
   float m11;
   float m20;
   float m12;
   float m10;
   float m13;
   float m23;
   float m00;
   float m01;
   float m03;
   float m22;
   float m21;
   public static final Matrix3x4f UNKNOWN_MATRIX = new Matrix3x4f();


   public void rotateAroundAxis(float x, float y, float z, float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float r00 = cos + x * x * (1.0F - cos);
      float r10 = z * sin + y * x * (1.0F - cos);
      float r20 = -y * sin + z * x * (1.0F - cos);
      float r01 = -z * sin + x * y * (1.0F - cos);
      float r11 = cos + y * y * (1.0F - cos);
      float r21 = x * sin + z * y * (1.0F - cos);
      float r02 = y * sin + x * z * (1.0F - cos);
      float r12 = -x * sin + y * z * (1.0F - cos);
      float r22 = cos + z * z * (1.0F - cos);
      float old00 = this.m00;
      float old10 = this.m10;
      float old01 = this.m01;
      float old11 = this.m11;
      float old02 = this.m02;
      float old12 = this.m12;
      float old03 = this.m03;
      float old13 = this.m13;
      this.m00 = old00 * r00 + old10 * r01 + this.m20 * r02;
      this.m10 = old00 * r10 + old10 * r11 + this.m20 * r12;
      this.m20 = old00 * r20 + old10 * r21 + this.m20 * r22;
      this.m01 = old01 * r00 + old11 * r01 + this.m21 * r02;
      this.m11 = old01 * r10 + old11 * r11 + this.m21 * r12;
      this.m21 = old01 * r20 + old11 * r21 + this.m21 * r22;
      this.m02 = old02 * r00 + old12 * r01 + this.m22 * r02;
      this.m12 = old02 * r10 + old12 * r11 + this.m22 * r12;
      this.m22 = old02 * r20 + old12 * r21 + this.m22 * r22;
      this.m03 = old03 * r00 + old13 * r01 + this.m23 * r02;
      this.m13 = old03 * r10 + old13 * r11 + this.m23 * r12;
      this.m23 = old03 * r20 + old13 * r21 + this.m23 * r22;
   }

   public float[] getTranslation(float[] out) {
      out[indices[2]] = this.m03;
      out[indices[3]] = this.m13;
      out[indices[1]] = this.m23;
      return out;
   }

   public void inverseTransformInPlace(float[] point) {
      float dx = point[indices[2]] - this.m03;
      float dy = point[indices[3]] - this.m13;
      float dz = point[indices[1]] - this.m23;
      point[indices[2]] = (int)(this.m00 * dx + this.m10 * dy + this.m20 * dz);
      point[indices[3]] = (int)(this.m01 * dx + this.m11 * dy + this.m21 * dz);
      point[indices[1]] = (int)(this.m02 * dx + this.m12 * dy + this.m22 * dz);
   }

   public void scale(float x, float y, float z) {
      this.m00 *= x;
      this.m01 *= x;
      this.m02 *= x;
      this.m03 *= x;
      this.m10 *= y;
      this.m11 *= y;
      this.m12 *= y;
      this.m13 *= y;
      this.m20 *= z;
      this.m21 *= z;
      this.m22 *= z;
      this.m23 *= z;
   }

   void rotateX(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old10 = this.m10;
      float old11 = this.m11;
      float old12 = this.m12;
      float old13 = this.m13;
      this.m10 = old10 * cos - this.m20 * sin;
      this.m20 = old10 * sin + this.m20 * cos;
      this.m11 = old11 * cos - this.m21 * sin;
      this.m21 = old11 * sin + this.m21 * cos;
      this.m12 = old12 * cos - this.m22 * sin;
      this.m22 = old12 * sin + this.m22 * cos;
      this.m13 = old13 * cos - this.m23 * sin;
      this.m23 = old13 * sin + this.m23 * cos;
   }

   public void setScale(float x, float y, float z) {
      this.m00 = x;
      this.m01 = this.m02 = this.m03 = 0F;
      this.m10 = this.m12 = this.m13 = 0F;
      this.m11 = y;
      this.m20 = this.m21 = 0.0F;
      this.m22 = z;
      this.m23 = 0.0F;
   }

   public void invert() {
      float tx = this.m03;
      float ty = this.m13;
      float tz = this.m23;
      float old01 = this.m01;
      this.m01 = this.m10;
      this.m10 = old01;
      float old02 = this.m02;
      this.m02 = this.m20;
      this.m20 = old02;
      float old12 = this.m12;
      this.m12 = this.m21;
      this.m21 = old12;
      this.m03 = -(this.m00 * tx + this.m01 * ty + this.m02 * tz);
      this.m13 = -(this.m10 * tx + this.m11 * ty + this.m12 * tz);
      this.m23 = -(this.m20 * tx + this.m21 * ty + this.m22 * tz);
   }

   public void inverseTransformTo(float x, float y, float z, float[] out) {
      var dx = x - this.m03;
      var dy = y - this.m13;
      var dz = z - this.m23;
      out[indices[2]] = (int)(this.m00 * dx + this.m10 * dy + this.m20 * dz);
      out[indices[3]] = (int)(this.m01 * dx + this.m11 * dy + this.m21 * dz);
      out[indices[1]] = (int)(this.m02 * dx + this.m12 * dy + this.m22 * dz);
   }

   public void setRotationFromTable(int angle, int scaleX, int scaleY, float x, float y, float z) {
      if(isNonZero(angle)) {
         float cos = SinCosTable.cosines[angle & indices[0]];
         float sin = SinCosTable.sines[angle & indices[0]];
         this.m00 = 2.0F * cos * scaleX;
         this.m01 = -2.0F * sin * scaleY;
         this.m02 = 0.0F;
         this.m03 = indices[1] * scaleX * (0.5F * sin - 0.5F * cos) + x;
         this.m10 = 2.0F * sin * scaleX;
         this.m11 = 2.0F * cos * scaleY;
         this.m12 = 0.0F;
         this.m13 = indices[1] * scaleY * (-0.5F * sin - 0.5F * cos) + y;
         this.m20 = 0.0F;
         this.m21 = 0.0F;
         this.m22 = 1.0F;
         this.m23 = z;
      } else {
         this.m00 = indices[1] * scaleX;
         this.m01 = 0.0F;
         this.m02 = 0.0F;
         this.m03 = x - (float)scaleX;
         this.m10 = 0.0F;
         this.m11 = indices[1] * scaleY;
         this.m12 = 0.0F;
         this.m13 = y - (float)scaleY;
         this.m20 = 0.0F;
         this.m21 = 0.0F;
         this.m22 = 1.0F;
         this.m23 = z;
      }

   }

   public void setInverse(Matrix3x4f other) {
      if(isSame(other, this)) {
         this.invert();
      } else {
         this.m00 = other.m00;
         this.m01 = other.m10;
         this.m02 = other.m20;
         this.m10 = other.m01;
         this.m11 = other.m11;
         this.m12 = other.m21;
         this.m20 = other.m02;
         this.m21 = other.m12;
         this.m22 = other.m22;
         this.m03 = -(other.m03 * this.m00 + other.m13 * this.m01 + other.m23 * this.m02);
         this.m13 = -(other.m03 * this.m10 + other.m13 * this.m11 + other.m23 * this.m12);
         this.m23 = -(other.m03 * this.m20 + other.m13 * this.m21 + other.m23 * this.m22);
      }

   }

   public void transformPoint(float x, float y, float z, float[] out) {
      out[indices[2]] = this.m00 * x + this.m01 * y + this.m02 * z + this.m03;
      out[indices[3]] = this.m10 * x + this.m11 * y + this.m12 * z + this.m13;
      out[indices[1]] = this.m20 * x + this.m21 * y + this.m22 * z + this.m23;
   }

   public void setIdentity() {
      this.m00 = this.m03 = this.m02 = this.m01 = this.m10 = this.m13 = this.m12 = this.m11 = this.m20 = this.m23 = this.m22 = this.m21 = 0.0F;
      this.m00 = 1.0F;
      this.m11 = 1.0F;
      this.m22 = 1.0F;
   }

   void setFromQuaternionComponents(float x, float y, float z, float w) {
      float xx = x * x;
      float xy = x * y;
      float xz = x * z;
      float xw = x * w;
      float yy = y * y;
      float yz = y * z;
      float yw = y * w;
      float zz = z * z;
      float zw = z * w;
      this.m00 = 1.0F - 2.0F * (yy + zz);
      this.m10 = 2.0F * (xy + zw);
      this.m20 = 2.0F * (xz - yw);
      this.m01 = 2.0F * (xy - zw);
      this.m11 = 1.0F - 2.0F * (xx + zz);
      this.m21 = 2.0F * (yz + xw);
      this.m02 = 2.0F * (xz + yw);
      this.m12 = 2.0F * (yz - xw);
      this.m22 = 1.0F - 2.0F * (xx + yy);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   void setQuaternionData(Quaternion quaternion) {
      this.setFromQuaternionComponents(quaternion.x, quaternion.y, quaternion.z, quaternion.w);
   }

   void rotateZ(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float old03 = this.m03;
      this.m00 = old00 * cos - this.m10 * sin;
      this.m10 = old00 * sin + this.m10 * cos;
      this.m01 = old01 * cos - this.m11 * sin;
      this.m11 = old01 * sin + this.m11 * cos;
      this.m02 = old02 * cos - this.m12 * sin;
      this.m12 = old02 * sin + this.m12 * cos;
      this.m03 = old03 * cos - this.m13 * sin;
      this.m13 = old03 * sin + this.m13 * cos;
   }

   public void set(Matrix3x4f other) {
      this.m00 = other.m00;
      this.m01 = other.m01;
      this.m02 = other.m02;
      this.m03 = other.m03;
      this.m10 = other.m10;
      this.m11 = other.m11;
      this.m12 = other.m12;
      this.m13 = other.m13;
      this.m20 = other.m20;
      this.m21 = other.m21;
      this.m22 = other.m22;
      this.m23 = other.m23;
   }

   void setVector3Data1(Vector3 vector) {
      this.translate(vector.x, vector.y, vector.z);
   }

   public Matrix3x4f(Matrix3x4f other) {
      this.set(other);
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static void initIndices() {
      indices = new int[4];
      indices[0] = -(~0x5f2 & 0x45f3) & (~0 & 0x7fff);
      indices[1] = '\u0001' << '\u0001';
      indices[2] = '\u0000';
      indices[3] = '\u0001';
   }

   static {
      initIndices();
   }

   public void setToProduct(Matrix3x4f left, Matrix3x4f right) {
      this.m00 = left.m00 * right.m00 + left.m10 * right.m01 + left.m20 * right.m02;
      this.m10 = left.m00 * right.m10 + left.m10 * right.m11 + left.m20 * right.m12;
      this.m20 = left.m00 * right.m20 + left.m10 * right.m21 + left.m20 * right.m22;
      this.m01 = left.m01 * right.m00 + left.m11 * right.m01 + left.m21 * right.m02;
      this.m11 = left.m01 * right.m10 + left.m11 * right.m11 + left.m21 * right.m12;
      this.m21 = left.m01 * right.m20 + left.m11 * right.m21 + left.m21 * right.m22;
      this.m02 = left.m02 * right.m00 + left.m12 * right.m01 + left.m22 * right.m02;
      this.m12 = left.m02 * right.m10 + left.m12 * right.m11 + left.m22 * right.m12;
      this.m22 = left.m02 * right.m20 + left.m12 * right.m21 + left.m22 * right.m22;
      this.m03 = left.m03 * right.m00 + left.m13 * right.m01 + left.m23 * right.m02 + right.m03;
      this.m13 = left.m03 * right.m10 + left.m13 * right.m11 + left.m23 * right.m12 + right.m13;
      this.m23 = left.m03 * right.m20 + left.m13 * right.m21 + left.m23 * right.m22 + right.m23;
   }

   public void setFromRows(float ax, float ay, float az, float bx, float by, float bz, float cx, float cy, float cz) {
      this.m00 = ax;
      this.m01 = bx;
      this.m02 = cx;
      this.m03 = 0.0F;
      this.m10 = ay;
      this.m11 = by;
      this.m12 = cy;
      this.m13 = 0.0F;
      this.m20 = az;
      this.m21 = bz;
      this.m22 = cz;
      this.m23 = 0.0F;
   }

   public void setTranslation(float x, float y, float z) {
      this.m00 = this.m11 = this.m22 = 1.0F;
      this.m03 = x;
      this.m13 = y;
      this.m23 = z;
      this.m01 = this.m02 = 0.0F;
      this.m10 = this.m12 = 0.0F;
      this.m20 = this.m21 = 0.0F;
   }

   public Matrix3x4f() {
      this.setIdentity();
   }

   public void multiply(Matrix3x4f other) {
      float old00 = this.m00;
      float old10 = this.m10;
      float old01 = this.m01;
      float old11 = this.m11;
      float old02 = this.m02;
      float old12 = this.m12;
      float old03 = this.m03;
      float old13 = this.m13;
      float old20 = this.m20;
      float old21 = this.m21;
      float old22 = this.m22;
      float old23 = this.m23;
      this.m00 = old00 * other.m00 + old10 * other.m01 + old20 * other.m02;
      this.m10 = old00 * other.m10 + old10 * other.m11 + old20 * other.m12;
      this.m20 = old00 * other.m20 + old10 * other.m21 + old20 * other.m22;
      this.m01 = old01 * other.m00 + old11 * other.m01 + old21 * other.m02;
      this.m11 = old01 * other.m10 + old11 * other.m11 + old21 * other.m12;
      this.m21 = old01 * other.m20 + old11 * other.m21 + old21 * other.m22;
      this.m02 = old02 * other.m00 + old12 * other.m01 + old22 * other.m02;
      this.m12 = old02 * other.m10 + old12 * other.m11 + old22 * other.m12;
      this.m22 = old02 * other.m20 + old12 * other.m21 + old22 * other.m22;
      this.m03 = old03 * other.m00 + old13 * other.m01 + old23 * other.m02 + other.m03;
      this.m13 = old03 * other.m10 + old13 * other.m11 + old23 * other.m12 + other.m13;
      this.m23 = old03 * other.m20 + old13 * other.m21 + old23 * other.m22 + other.m23;
   }

   public void setFromAxisAngle(float x, float y, float z, float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      this.m00 = cos + x * x * (1.0F - cos);
      this.m10 = z * sin + y * x * (1.0F - cos);
      this.m20 = -y * sin + z * x * (1.0F - cos);
      this.m01 = -z * sin + x * y * (1.0F - cos);
      this.m11 = cos + y * y * (1.0F - cos);
      this.m21 = x * sin + z * y * (1.0F - cos);
      this.m02 = y * sin + x * z * (1.0F - cos);
      this.m12 = -x * sin + y * z * (1.0F - cos);
      this.m22 = cos + z * z * (1.0F - cos);
      this.m23 = this.m13 = this.m03 = 0.0F;
   }

   void setVector3Data2(Vector3 vector) {
      this.setScale(vector.x, vector.y, vector.z);
   }

   public void setTransformation(WorldObjectAdditionalData data) {
      this.setVector3Data2(data.scale);
      // The rotation is multiplied onto the scale, so the matrix holds both.
      Matrix3x4f rotation = new Matrix3x4f();
      rotation.setQuaternionData(data.quaternion);
      this.multiply(rotation);
      this.setVector3Data1(data.position);
   }

   public void translate(float x, float y, float z) {
      this.m03 += x;
      this.m13 += y;
      this.m23 += z;
   }

   public void rotateVectorInPlace(float[] vector) {
      float x = vector[indices[2]];
      float y = vector[indices[3]];
      float z = vector[indices[1]];
      vector[indices[2]] = this.m00 * x + this.m10 * y + this.m20 * z;
      vector[indices[3]] = this.m01 * x + this.m11 * y + this.m21 * z;
      vector[indices[1]] = this.m02 * x + this.m12 * y + this.m22 * z;
   }

   void rotateY(float angle) {
      float cos = (float)Math.cos((double)angle);
      float sin = (float)Math.sin((double)angle);
      float old00 = this.m00;
      float old01 = this.m01;
      float old02 = this.m02;
      float old03 = this.m03;
      this.m00 = old00 * cos + this.m20 * sin;
      this.m20 = this.m20 * cos - old00 * sin;
      this.m01 = old01 * cos + this.m21 * sin;
      this.m21 = this.m21 * cos - old01 * sin;
      this.m02 = old02 * cos + this.m22 * sin;
      this.m22 = this.m22 * cos - old02 * sin;
      this.m03 = old03 * cos + this.m23 * sin;
      this.m23 = this.m23 * cos - old03 * sin;
   }
}
