/*
 * A scenery object placed on a map region at a plane and tile height, which builds its model and
 * optional shadow from object definitions and gives them to the renderer. The constructor computes
 * model flags and calls generateModelData once to get a model toolkit and a shadow, then caches
 * both. Later calls reuse the cached toolkit when its flags match, or build model data again on
 * demand. createShadow and removeShadow hand the cached shadow to the map region and clear the
 * field, so a later call builds a new one only when shadow updates are enabled. The class also
 * holds separate static helpers for a client-script string push, a settings file and outlining a
 * region of an integer grid.
 */
package dorvefen;

import java.io.File;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * Fields such as mapRegion, objectPlane and renderLayers, and methods such as getWorldPosition and
 * getTransformationMatrix, come from RelativeObject and are used here without being declared.
 */
public class RelativeObjectWithShadows extends RelativeObject implements SceneEntity
{
  /**
   * Filled by initConstants at the very start of the static initializer; every method reads flag
   * bits, indices and fallback values from it, so nothing may index it before that call.
   */
  private static int[] constants;
  /**
   * Sized by constants[0] and filled in the static block at the indices held in constants[1]
   * through constants[4].
   */
  static int[] directionFlags;
  /**
   * Passed as the tile height to definitions.generateModelData, so models are always built at the
   * height given at construction rather than at the world position's y.
   */
  int objectTileHeight;
  /**
   * Uses the same indices as directionFlags but different values from the table.
   */
  static int[] extendedDirectionFlags;
  /**
   * Built lazily by the first getRenderDetails call and then kept, so later toolkit changes are
   * not reflected in it.
   */
  RenderDetails renderDetails;
  /**
   * True only when the renderer supports shadows, the definition casts shadows, the object is not
   * flat and the scenery-shadow preference is nonzero; it decides whether shadow data is generated
   * at all.
   */
  boolean requiresShadowUpdate;
  /**
   * Set by the constructor and cleared by resetRender; when set at construction it adds
   * constants[11] to the model flags.
   */
  boolean isInteractable;
  /**
   * Selects which ground toolkit arrays generateModelData samples, and forces both hasShadow and
   * requiresShadowUpdate off.
   */
  boolean isFlatSurface;
  ObjectDefinitionsLoader objectDefsLoader;
  /**
   * The cast to byte in the constructor wraps any type outside the byte range.
   */
  byte objectType;
  int objectId;
  byte objectRotation;
  /**
   * Null whenever model generation returned no tuple; every accessor checks for that before use.
   */
  AbstractModelToolkit modelToolkit;
  /**
   * Holds the shadow from construction until the first createShadow or removeShadow call consumes
   * it and sets it to null.
   */
  Shadow shadow;
  /**
   * Set when the definition has a nonzero shadowType and the surface is not flat; it chooses which
   * RenderInfo getRenderInfo returns.
   */
  boolean hasShadow;

  static
  {
    // Must come first, because every following line indexes the table it fills.
    initConstants();
    int[] flags = new int[constants[0]];
    flags[constants[1]] = constants[2];
    flags[constants[2]] = constants[3];
    flags[constants[3]] = constants[0];
    flags[constants[4]] = constants[5];
    directionFlags = flags;
    int[] extendedFlags = new int[constants[0]];
    extendedFlags[constants[1]] = constants[6];
    extendedFlags[constants[2]] = constants[7];
    extendedFlags[constants[3]] = constants[8];
    extendedFlags[constants[4]] = constants[9];
    extendedDirectionFlags = extendedFlags;
  }

  // Builds the table of encoded integer constants used throughout this class
  private static void initConstants()
  {
    // Each of the entries is computed once at class load; read them by index, since the values are
    // not spelled out anywhere.
    constants = new int[17];
    constants[0] = " ".length() << (" ".length() << " ".length());
    constants[1] = "".length();
    constants[2] = " ".length();
    constants[3] = " ".length() << " ".length();
    constants[4] = "   ".length();
    constants[5] = " ".length() << "   ".length();
    constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[7] = " ".length() << (0xA5 ^ 0xC0 ^ "   ".length() << (0x5D ^ 0x58));
    constants[8] = " ".length() << ("   ".length() << " ".length());
    constants[9] = " ".length() << ((0xA4 ^ 0x8F) << (" ".length() << " ".length()) ^ 66 + 120 - 33 + 18);
    constants[10] = " ".length() << (0xBA ^ 0xB1);
    constants[11] = " ".length() << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[12] = " ".length() << (0x3F ^ 0x2C);
    constants[13] = -(-(~0x5082 & 0x7DEF) & (~0x4290 & 0x16FFD));
    constants[14] = " ".length() << (0x90 ^ 0x81);
    constants[15] = " ".length() << ((0xBF ^ 0xC6 ^ (0x9C ^ 0x9B) << (" ".length() << (" ".length() << " ".length()))) << " ".length());
    constants[16] = ~0x3000 & 0x22983FEF;
  }

  /**
   * Takes the cached shadow if there is one and clears the field so it is handed over once.
   * Otherwise, when shadow updates are enabled, it builds model data with constants[15] flags and
   * shadows on, and takes the tuple's right side. A non-null shadow is then registered through
   * mapRegion.createShadow at the object's plane and integer x and z.
   */
  @Override
  public void createShadow(AbstractRenderer renderer)
  {
    try
    {
      Shadow newShadow;
      if ((isNull(this.shadow)) && (isNonZero(this.requiresShadowUpdate ? 1 : 0)))
      {
        Tuple tuple = generateModelData(renderer, constants[15], constants[2] != 0);
        Object right;
        if (isNotNull(tuple))
        {
          right = tuple.right;
          "".length();
        }
        else
        {
          right = null;
        }
        newShadow = (Shadow)right;
        "".length();
      }
      else
      {
        newShadow = this.shadow;
        this.shadow = null;
      }
      // The int casts truncate fractional world coordinates toward zero before they reach the map
      // region.
      Vector3 position = getWorldPosition().position;

      if (isNotNull(newShadow))
      {
        this.mapRegion.createShadow(newShadow, this.objectPlane, (int)position.x, (int)position.z, null);

        "".length();
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "RelativeObjectWithShadows.createShadow()()");
    }
    "".length();
  }

  private static boolean isLessThan(int first, int second)
  {
    return first < second;
  }

  /**
   * False when there is no toolkit; otherwise it mirrors the toolkit's i() result.
   */
  @Override
  public boolean isRendered()
  {
    try
    {
      int i;
      if (isNotNull(this.modelToolkit))
      {
        i = this.modelToolkit.i() ? 1 : 0;

        "".length();
      }
      else {
        i = constants[1];
      }

      return (i & 0x1) != 0;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.isRendered()()");
    }
  }

  /**
   * Obtains the shadow exactly as createShadow does, but passes it to mapRegion.addShadow with
   * constants[16] as an extra argument. Because the cached field is emptied, a following
   * createShadow must build the shadow again.
   */
  @Override
  public void removeShadow(AbstractRenderer renderer)
  {
    try
    {
      Shadow newShadow;
      if ((isNull(this.shadow)) && (isNonZero(this.requiresShadowUpdate ? 1 : 0)))
      {
        Tuple tuple = generateModelData(renderer, constants[15], constants[2] != 0);
        Object right;
        if (isNotNull(tuple))
        {
          right = tuple.right;
          "".length();
        }
        else {
          right = null;
        }
        newShadow = (Shadow)right;
        "".length();
      }
      else
      {
        newShadow = this.shadow;
        this.shadow = null;
      }
      Vector3 position = getWorldPosition().position;

      if (isNotNull(newShadow))
      {
        this.mapRegion.addShadow(newShadow, this.objectPlane, (int)position.x, (int)position.z, null, constants[16]);
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.removeShadow()()");
    }
    "".length();
  }

  /**
   * Clears isInteractable and masks the toolkit's current flags with constants[13], dropping every
   * bit outside that mask. Without a toolkit, only the flag is reset.
   */
  @Override
  public void resetRender()
  {
    try
    {
      this.isInteractable = (constants[1] != 0);

      if (!isNotNull(this.modelToolkit))
      {
        return;
      }
      this.modelToolkit.KA(this.modelToolkit.m() & constants[13]);
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.resetRender()()");
    }

    "".length();
  }

  @Override
  public int getObjectId()
  {
    try
    {
      return this.objectId;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.getObjectId()()");
    }
  }

  @Override
  public boolean isInteractable()
  {
    try
    {
      return this.isInteractable;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.isInteractable()()");
    }
  }

  /**
   * The byte field is sign-extended when widened, so stored rotations above 127 come back
   * negative.
   */
  @Override
  public int getObjectRotation()
  {
    try
    {
      return this.objectRotation;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.getObjectRotation()()");
    }
  }

  private static boolean isGreaterThan(int first, int second)
  {
    return first > second;
  }

  private static boolean isZero(int value)
  {
    return value == 0;
  }

  private static boolean isNonZero(int value)
  {
    return value != 0;
  }

  /**
   * Sign-extended from the stored byte, like getObjectRotation.
   */
  @Override
  public int getObjectType()
  {
    try
    {
      return this.objectType;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.getObjectTypeTryCatch()()");
    }
  }

  private static boolean isNotNull(Object object)
  {
    return object != null;
  }

  /**
   * Does nothing; model preparation happens in the constructor and in generateModelData.
   */
  @Override
  public void prepareForRender(AbstractRenderer renderer)
  {
  }

  /**
   * Reads the current int operand as an index into ConstantPool.values and pushes that string onto
   * the object stack.
   */
  static final void pushStringConstant(ClientScriptContext context)
  {
    try
    {
      int index = context.intOperands[context.instructionPointer];
      // An index outside the pool or a non-String entry throws here, and the catch below wraps the
      // error.
      String value = (String)ConstantPool.values[index];
      if (isNull(value))
      {
        // A null pool entry is pushed as an empty string, so this operation never pushes null; the
        // compound assignment writes at the old pointer and advances it by constants[2].
        context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = "";

        "".length();
      }
      else
      {
        context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = value;
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.bp()");
    }
    "".length();
  }

  /**
   * Reports requiresShadowUpdate, not hasShadow, so it tells whether shadow data is generated.
   */
  @Override
  public boolean hasShadows()
  {
    try
    {
      return this.requiresShadowUpdate;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.hasShadow()()");
    }
  }

  /**
   * Falls back to constants[1] when there is no toolkit.
   */
  @Override
  public int getHeight()
  {
    try
    {
      int i;
      if (isNotNull(this.modelToolkit))
      {
        i = this.modelToolkit.YA();
        "".length();
      }
      else
      {
        i = constants[1];
      }
      return i;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.getHeight()()");
    }
  }

  public RelativeObjectWithShadows(MapRegion region, AbstractRenderer renderer, ObjectDefinitionsLoader definitionsLoader, ObjectDefinitions definitions, int plane, int collisionPlane, int x, int tileHeight, int z, boolean flatSurface, int type, int rotation, boolean interactable, WorldObjectAdditionalData additionalData)
  {
    super(region, x, tileHeight,
            z, plane, collisionPlane,
            GameObjectType.forTypeAndRotation(type, rotation),
            additionalData);

    this.objectDefsLoader = definitionsLoader;
    this.objectId = definitions.objectId;
    this.isFlatSurface = flatSurface;
    this.objectType = ((byte)type);
    this.objectRotation = ((byte)rotation);

    int i;

    // hasShadow needs both a nonzero shadowType and a non-flat surface.
    if ((isNonZero(definitions.shadowType)) && (isZero(flatSurface ? 1 : 0)))
    {
      i = constants[2];
      "".length();
    }
    else
    {
      i = constants[1];
    }

    this.hasShadow = ((i & 0x1) != 0);
    this.isInteractable = interactable;

    int j;

    // All four conditions must hold; turning off the sceneryShadows preference stops shadow
    // generation for objects built afterwards.
    if ((isNonZero(renderer.supportsShdows() ? 1 : 0)) && (isNonZero(definitions.castShadows ? 1 : 0)) && (isZero(this.isFlatSurface ? 1 : 0)) && (isNonZero(Client.GAME_PREFERENCES.sceneryShadows.getSettingTryCatch())))
    {
      j = constants[2];
      "".length();
    }
    else
    {
      j = constants[1];
    }

    this.requiresShadowUpdate = ((j & 0x1) != 0);
    this.objectTileHeight = tileHeight;

    // Model flags start from constants[10], and interactable or translucent objects OR in
    // constants[11] and constants[12] respectively.
    int k = constants[10];

    if (isNonZero(this.isInteractable ? 1 : 0))
    {
      k |= constants[11];
    }

    if (isNonZero(definitions.isTranslucent ? 1 : 0))
    {
      k |= constants[12];
    }

    // If the tuple is null, both modelToolkit and shadow stay null, and every later method treats
    // the object as having no model.
    Tuple tuple = generateModelData(renderer, k, this.requiresShadowUpdate);
    if (isNotNull(tuple))
    {
      this.modelToolkit = ((AbstractModelToolkit)tuple.left);
      this.shadow = ((Shadow)tuple.right);

      if ((!isZero(this.isInteractable ? 1 : 0)) || (isNonZero(definitions.isTranslucent ? 1 : 0)))
      {
        // Replaces the generated toolkit with a copy made with the combined flags k.
        this.modelToolkit = this.modelToolkit.copyWithFlags((byte)constants[1], k, constants[1] != 0);
        if (isNonZero(definitions.isTranslucent ? 1 : 0))
        {
          // Translucent models receive the four components of the current GameMap transform
          // through PA.
          MapTransform transform = GameMap.INSTANCE.getTransform();
          this.modelToolkit.PA(transform.x, transform.y, transform.z, transform.w);
        }
      }
    }

    // Runs after the toolkit is set up, as the last step of construction.
    initializeRenderLayers(constants[2]);
  }

  /**
   * Returns the cached toolkit when renderer.compareFlags reports zero for its flags against the
   * requested ones. Otherwise it builds shadowless model data and returns the left side without
   * caching it, so each mismatched call builds the model again.
   */
  AbstractModelToolkit getModelToolkit(AbstractRenderer renderer, int flags)
  {
    try
    {
      if ((isNotNull(this.modelToolkit)) && (isZero(renderer.compareFlags(this.modelToolkit.m(), flags))))
      {
        return this.modelToolkit;
      }

      Tuple tuple = generateModelData(renderer, flags, constants[1] != 0);

      return isNotNull(tuple) ? (AbstractModelToolkit)tuple.left : null;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.bl()");
    }
  }

  Tuple generateModelData(AbstractRenderer renderer, int flags, boolean withShadow)
  {
    try
    {
      ObjectDefinitions definitions = this.objectDefsLoader.getObjectDefinitions(this.objectId);
      GroundToolKit groundKit;
      GroundToolKit upperGroundKit;
      // Flat objects sample groundToolkits3 at their plane, with groundToolkits2[constants[1]] as
      // the upper kit. Other objects use groundToolkits2 at their plane and the plane above it.
      if (isNonZero(this.isFlatSurface ? 1 : 0))
      {
        groundKit = this.mapRegion.groundToolkits3[this.objectPlane];
        upperGroundKit = this.mapRegion.groundToolkits2[constants[1]];
        "".length();
      }
      else
      {
        groundKit = this.mapRegion.groundToolkits2[this.objectPlane];
        // The upper kit is null when objectPlane is not below constants[4], which keeps the
        // plane-plus-one index inside the array.
        if (isLessThan(this.objectPlane, constants[4]))
        {
          upperGroundKit = this.mapRegion.groundToolkits2[this.objectPlane + constants[2]];
          "".length();
        }
        else
        {
          upperGroundKit = null;
        }

      }

      Vector3 position = getWorldPosition().position;

      return definitions.generateModelData(renderer, flags, this.objectType, this.objectRotation, groundKit, upperGroundKit, (int)position.x, this.objectTileHeight, (int)position.z, withShadow, null);
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.generateModelData()()");
    }
  }

  /**
   * True when there is no toolkit; otherwise it is the inverse of the toolkit's u() result.
   */
  @Override
  public boolean needsRenderUpdate()
  {
    try
    {
      if (isNotNull(this.modelToolkit))
      {
        int i;

        if (isNonZero(this.modelToolkit.u() ? 1 : 0))
        {
          i = constants[1];
          "".length();
        }
        else {
          i = constants[2];
        }

        return (i & 0x1) != 0;
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.needsRenderUpdate()()");
    }
    return constants[2] != 0;
  }

  @Override
  public void clearResources()
  {
    try
    {
      if (!isNotNull(this.modelToolkit))
      {
        return;
      }
      this.modelToolkit.clearResources();
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.p()");
    }

    "".length();
  }

  private static boolean isNull(Object object)
  {
    return object == null;
  }

  /**
   * The file is stored before its existence is checked, so SettingsFile.FILE stays set even when
   * the call throws; available is set only for an existing file.
   */
  static void setSettingsFile(File file)
  {
    try
    {
      SettingsFile.FILE = file;
      if (isZero(SettingsFile.FILE.exists() ? 1 : 0))
      {
        throw new RuntimeException("");
      }

      SettingsFile.available = (constants[2] != 0);
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.a()");
    }
    "".length();
  }

  /**
   * Returns null without a toolkit. Otherwise it renders the toolkit with the inherited
   * transformation matrix into the render layer at constants[1], and returns the RenderInfo chosen
   * by hasShadow.
   */
  @Override
  public RenderInfo getRenderInfo(AbstractRenderer renderer)
  {
    try
    {
      if (isNull(this.modelToolkit))
      {
        return null;
      }

      Matrix3x4f matrix = getTransformationMatrix();
      RenderInfo renderInfo = RenderInfo.getRenderInfo(this.hasShadow);
      this.modelToolkit.render(matrix, this.renderLayers[constants[1]], constants[1]);
      return renderInfo;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.getRenderInfo()()");
    }
  }

  @Override
  public boolean isDirty()
  {
    return constants[2] != 0;
  }

  /**
   * Pairs this toolkit with the other object's toolkit, whether the other is another
   * RelativeObjectWithShadows or a SimpleWorldObject. Any other type, or a missing toolkit on
   * either side, leaves everything unchanged.
   */
  @Override
  public void updateRenderInfo(AbstractRenderer renderer, WorldObject other, int offsetX, int offsetY, int offsetZ, boolean update)
  {
    try
    {
      if (isNonZero(other instanceof RelativeObjectWithShadows ? 1 : 0))
      {
        RelativeObjectWithShadows otherObject = (RelativeObjectWithShadows)other;

        if ((isNotNull(this.modelToolkit)) && (isNotNull(otherObject.modelToolkit)))
        {
          this.modelToolkit.updateRenderInfo(otherObject.modelToolkit, offsetX, offsetY, offsetZ, update);

          "".length();
        }

      }
      else
      {
        if (!isNonZero(other instanceof SimpleWorldObject ? 1 : 0))
        {
          return;
        }

        SimpleWorldObject simpleObject = (SimpleWorldObject)other;

        if ((isNotNull(this.modelToolkit)) && (isNotNull(simpleObject.toolkit)))
        {
          this.modelToolkit.updateRenderInfo(simpleObject.toolkit, offsetX, offsetY, offsetZ, update);
        }

      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.updateRenderInfo()()");
    }
    "".length();
  }

  /**
   * Fetches a toolkit for constants[14] flags through getModelToolkit, which may build one; with
   * no toolkit, the result is the constants[1] fallback.
   */
  @Override
  public boolean checkCollision(AbstractRenderer renderer, int x, int y, byte dummy)
  {
    try
    {
      AbstractModelToolkit toolkit = getModelToolkit(renderer, constants[14]);
      if (isNotNull(toolkit))
      {
        Matrix3x4f matrix = getTransformationMatrix();
        return toolkit.checkCollision(x, y, matrix, constants[1] != 0, constants[1]);
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "ExtendedObject.checkCollision()()");
    }
    return constants[1] != 0;
  }

  @Override
  public RenderDetails getRenderDetails(AbstractRenderer renderer)
  {
    try
    {
      // The position is read on every call but used only when the cached details are first
      // created.
      Vector3 position = getWorldPosition().position;

      if (isNull(this.renderDetails))
      {
        this.renderDetails = RenderDetailsFactory.createRenderDetails((int)position.x, (int)position.y, (int)position.z, getModelToolkit(renderer, constants[1]));
      }

      return this.renderDetails;
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.bc()");
    }
  }

  /**
   * Fills startRow and endRow between fromIndex and toIndex, then sets only the two end columns on
   * the rows in between, outlining a rectangle in IntGrid.rows.
   */
  static void fillTileFlags(int fromIndex, int toIndex, int startRow, int endRow, int value)
  {
    try
    {
      // The post-increment and post-decrement narrow the loop to interior rows. With startRow
      // equal to endRow, say 5, row 5 is filled twice, the bounds become 6 and 4, and the loop is
      // skipped.
      Utils.fillRange(IntGrid.rows[(startRow++)], fromIndex, toIndex, value);

      Utils.fillRange(IntGrid.rows[(endRow--)], fromIndex, toIndex, value);

      "".length();
      for (int i = startRow; !isGreaterThan(i, endRow); i++)
      {
        int[] row = IntGrid.rows[i];
        row[toIndex] = value;
        row[fromIndex] = value;
      }
    }
    catch (RuntimeException exception)
    {
      throw ExceptionWrapper.wrap(exception, "wg.v()");
    }
    "".length();
  }
}
