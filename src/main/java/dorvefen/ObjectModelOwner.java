package dorvefen;

/**
 * A scene object whose model an ObjectModel builds and keeps: the ObjectModel is handed its
 * owner.
 */
public interface ObjectModelOwner extends SceneEntity {
}
